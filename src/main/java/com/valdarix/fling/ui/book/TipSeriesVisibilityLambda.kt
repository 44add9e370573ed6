package com.valdarix.fling.ui.book

import androidx.core.view.isVisible

import com.valdarix.fling.databinding.FragmentBookBinding

class TipSeriesVisibilityLambda(
    private val binding: FragmentBookBinding,
    private val fragment: BookPageFragment
) : (
    Boolean
) -> Unit {

    /**
     * While no book is loaded, the requested visibility is applied exactly as passed.
     */
    override fun invoke(visible: Boolean) {
        // The tip is never shown for a loaded book that is not a series
        binding.tipSeriesFirstEpisode.isVisible =
            if (fragment.viewModel.bookModel.value?.isSeries == false) false else visible
    }
}
