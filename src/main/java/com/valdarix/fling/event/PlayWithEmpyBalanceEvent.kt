package com.valdarix.fling.event

/**
 * Carries no data; receiving the type alone is the signal that play was pressed with no time left.
 */
class PlayWithEmpyBalanceEvent
