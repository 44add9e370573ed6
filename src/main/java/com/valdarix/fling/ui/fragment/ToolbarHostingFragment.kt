package com.valdarix.fling.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * A screen with its own toolbar in its layout. When the view is created the toolbar gets the
 * title override, if one was set, and its navigation button reports [onBarNavigationUp] and then
 * goes up in the navigation graph.
 */
abstract class ToolbarHostingFragment : Fragment() {
    private var toolbarTitleOverride: CharSequence? = null

    /**
     * The toolbar of the current view; null when the screen has none or has no view.
     */
    open fun getToolbar(): Toolbar? = null

    /**
     * Called when the toolbar's up button is pressed, before navigating up.
     */
    open fun onBarNavigationUp() {}

    /**
     * A fixed title for the toolbar, which may be set before the view exists.
     */
    fun setToolbarTitleOverride(title: CharSequence?) {
        toolbarTitleOverride = title
        title?.let { getToolbar()?.title = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostToolbar(getToolbar(), toolbarTitleOverride, ::onBarNavigationUp)
    }
}

internal fun Fragment.hostToolbar(toolbar: Toolbar?, title: CharSequence?, onUp: () -> Unit) {
    toolbar ?: return
    title?.let { toolbar.title = it }
    toolbar.setNavigationOnClickListener {
        onUp()
        findNavController().navigateUp()
    }
}
