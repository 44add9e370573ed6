package com.valdarix.fling.event

/**
 * Carries no data; receiving the type alone is the signal that the time balance grew.
 */
class BalanceIncreasedEvent
