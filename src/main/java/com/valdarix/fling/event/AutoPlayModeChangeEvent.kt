/*
 * Carries no data; receiving this type alone is the signal.
 */
package com.valdarix.fling.event

class AutoPlayModeChangeEvent
