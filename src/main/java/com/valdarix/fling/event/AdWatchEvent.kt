package com.valdarix.fling.event

/**
 * Sent when an ad has been watched; playerWasPaused tells whether playback was paused for it.
 */
class AdWatchEvent(val completed: Boolean, val playerWasPaused: Boolean)
