package com.valdarix.fling.ui.fragment

/**
 * A screen that wants to know when the system back button is pressed; MainActivity tells it
 * before its default back handling runs.
 */
interface OnBackPressedFragment {
    fun onBackPressed()
}
