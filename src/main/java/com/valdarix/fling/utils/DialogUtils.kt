package com.valdarix.fling.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog only if no fragment with this tag is already added, so repeated calls never
 * stack copies.
 */
fun showSingle(fragment: DialogFragment, fm: FragmentManager, tag: String) {
    if (fm.findFragmentByTag(tag) == null) {
        fragment.show(fm, tag)
    }
}

@JvmName("showSingleDialog")
fun DialogFragment.showSingle(fm: FragmentManager, tag: String) = showSingle(this, fm, tag)
