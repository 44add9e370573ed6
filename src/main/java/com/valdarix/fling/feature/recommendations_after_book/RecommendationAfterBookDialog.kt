package com.valdarix.fling.feature.recommendations_after_book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.ui.free.NoTimeDialog
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shown when the reader is left at the end of a book: the recommended books as pages of
 * RecommendationBookFragment. Reading or listening to one closes this dialog and opens the reader
 * or the player at that book, or the no-time dialog when a free user has no time left.
 */
@AndroidEntryPoint
class RecommendationAfterBookDialog : Hilt_RecommendationAfterBookDialog() {

    private val viewModel: RecommendationAfterBookViewModel by viewModels()

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val isReading = requireArguments().getBoolean("isReading")
        val pager = ViewPager2(requireContext()).apply { id = View.generateViewId() }
        if (viewModel.recommendedBooks.value == null) {
            viewModel.getRecommendedBooks(requireArguments().getString("bookId").orEmpty(), isReading)
        }
        viewModel.canPlayPremiumBooks.observe(viewLifecycleOwner) {}
        // The pages read the list when they are made, so the adapter is set once it has arrived.
        viewModel.recommendedBooks.observe(viewLifecycleOwner) { books ->
            if (books.isEmpty()) dismissAllowingStateLoss()
            pager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = books.size
                override fun createFragment(position: Int): Fragment =
                    RecommendationBookFragment.newInstance(position, isReading)
            }
        }
        viewModel.openBookRead.observe(viewLifecycleOwner) { read ->
            val book = viewModel.activeBook.value ?: return@observe
            openBook(book.id, read)
        }
        return pager
    }

    private fun openBook(bookId: String, read: Boolean) {
        val activity = requireActivity() as MainActivity
        if (viewModel.getTimeBalance() <= 0 && viewModel.canPlayPremiumBooks.value != true) {
            NoTimeDialog().showSingle(childFragmentManager, "NoTime")
            return
        }
        dismissAllowingStateLoss()
        if (read) {
            activity.findNavController(R.id.nav_host_fragment_activity_main).navigate(
                R.id.nav_text_book,
                bundleOf("bookId" to bookId, "sourceFrom" to "recommendation_end_of_story")
            )
        } else {
            activity.player.show("recommendation_end_of_story", bookId = bookId)
        }
    }

    companion object {
        fun newInstance(bookId: String, isReading: Boolean) = RecommendationAfterBookDialog().apply {
            arguments = bundleOf("bookId" to bookId, "isReading" to isReading)
        }
    }
}
