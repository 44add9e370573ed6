package com.valdarix.fling.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * A navigation screen whose toolbar is given as the [toolbar] property; it is hosted as in
 * [ToolbarHostingFragment].
 */
abstract class BaseNavigationFragment : Fragment() {
    open val toolbar: Toolbar? get() = null

    /**
     * Called when the toolbar's up button is pressed, before navigating up.
     */
    open fun onBarNavigationUp() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostToolbar(toolbar, null, ::onBarNavigationUp)
    }
}
