package com.valdarix.fling.event

/**
 * Carries the action string of the notification button that was pressed.
 */
class AudioMediaButtonEvent(val action: String)
