package com.valdarix.fling.feature.parent_mode

/**
 * Defines the 4 different input modes for the parent mode dialog.
 */
enum class ModeEntryPassword {
    TURN_ON,
    TURN_OFF,
    CHANGE_PASSWORD,
    ENTER_PASSWORD
}
