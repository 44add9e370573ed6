package com.valdarix.fling.feature.recommendations_after_book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.databinding.DialogRecommendationAfterBookBinding
import com.valdarix.fling.ui.free.NoTimeDialog
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shown when a book ends: a page for each recommended book. Listen opens the player, read opens
 * the reader; with no time left and no premium, listening opens NoTimeDialog instead.
 */
@AndroidEntryPoint
class RecommendationAfterBookDialog : Hilt_RecommendationAfterBookDialog() {

    private var binding: DialogRecommendationAfterBookBinding? = null
    private val viewModel: RecommendationAfterBookViewModel by viewModels()

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.getRecommendedBooks(requireArguments().getString("bookId")!!, requireArguments().getBoolean("isReading"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogRecommendationAfterBookBinding.inflate(inflater, container, false).also { binding = it }
        b.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        viewModel.recommendedBooks.observe(viewLifecycleOwner) { books ->
            b.fragmentRecsPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = books.size
                override fun createFragment(position: Int): Fragment =
                    RecommendationBookFragment.newInstance(position, viewModel.isReading)
            }
        }
        viewModel.openBookRead.observe(viewLifecycleOwner) { read -> openActiveBook(read) }
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun openActiveBook(read: Boolean) {
        val book = viewModel.activeBook.value ?: return
        when {
            read -> findNavController().navigate(
                R.id.nav_text_book,
                bundleOf("bookId" to book.id, "sourceFrom" to "recommendation_end_of_story")
            )
            viewModel.getTimeBalance() <= 0L && viewModel.canPlayPremiumBooks.value != true -> {
                NoTimeDialog().showSingle(childFragmentManager, "NoTime")
                return
            }
            else -> (requireActivity() as MainActivity).player.show("recommendation_end_of_story", true, book.id)
        }
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(bookId: String, isReading: Boolean) = RecommendationAfterBookDialog().apply {
            arguments = bundleOf("bookId" to bookId, "isReading" to isReading)
        }
    }
}
