/*
 * Immutable holder of a single millisecond duration, timeInMillis, with no behaviour.
 */
package com.valdarix.fling.event

class NoAdsForLongTimeEvent(val timeInMillis: Long)
