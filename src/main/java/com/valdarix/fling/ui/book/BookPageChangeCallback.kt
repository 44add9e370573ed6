package com.valdarix.fling.ui.book

import androidx.viewpager2.widget.ViewPager2
import com.valdarix.fling.databinding.FragmentBookRootBinding

/**
 * Keeps the chosen page in the view model and brings its cover to the middle of the header.
 */
class BookPageChangeCallback(
    private val binding: FragmentBookRootBinding,
    private val fragment: BookRootFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.viewModel.currentItemIndex = position
        binding.bookCoverRecycler.smoothScrollToPosition(position)
    }
}
