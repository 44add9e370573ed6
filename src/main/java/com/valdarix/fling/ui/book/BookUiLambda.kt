/*
 * Refreshes the book page from one book value. It fills the bound views and sets the button states
 * using the fragment's unlock, read and play listeners. It also feeds both adapters, lays out
 * episodes and makes the expandable description report read-more taps.
 */
package com.valdarix.fling.ui.book

import android.view.View

import com.valdarix.fling.databinding.FragmentBookBinding
import com.valdarix.fling.ui.data.BaseBookUi


class BookUiLambda (
    private val binding: FragmentBookBinding,
    private val fragment: BookPageFragment
) : (
    BaseBookUi?
) -> Unit {

    override fun invoke(book: BaseBookUi?) {
        // A null book leaves the page as it is.
        if (book == null) return
        binding.updateBookUi(book)
        binding.updateStateBookButtons(
            book,
            fragment.viewModel,
            false,
            View.OnClickListener(fragment.unlockOnClickListener),
            View.OnClickListener(fragment.readOnClickListener),
            View.OnClickListener(fragment.playOnClickListener)
        )
        fragment.reviewsAdapter?.submitList(book.topReviews)
        // Theme rows are built by the view model, not taken from the book argument, and the update
        // is skipped while an adapter is null.
        fragment.themeAdapter?.submitList(fragment.viewModel.createBookCategoryWithTags())
        fragment.updateEpisodesLayout(binding, book)
        if (book.isSeries) fragment.viewModel.hideBanner("flingseries")
        binding.setupExpandableInfoBlock(binding.bookLongInfoLayout, ReadMoreClickedLambda(fragment))
    }
}
