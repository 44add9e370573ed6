/*
 * Shows each non-empty error string collected from a flow as an error snackbar.
 */
package com.valdarix.fling.feature.text_books

import com.valdarix.fling.R
import com.valdarix.fling.ui.FlingSnackbar

import kotlinx.coroutines.flow.FlowCollector

private class TextBookErrorCollector(private val fragment: TextBookFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            // requireView throws without a view; nav_view is null when detached from an activity.
            FlingSnackbar(fragment.requireView()).showError(
                value,
                fragment.activity?.findViewById(R.id.nav_view)
            )
        }
    }
}
