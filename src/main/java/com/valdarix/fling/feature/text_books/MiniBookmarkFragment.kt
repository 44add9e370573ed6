/*
 * Shows a small bookmark card for a text book, with its cover, title and the chapter to continue
 * from the view model's book. setBookId must run first: it stores the id and starts loading the
 * book. A tap on the card or on the continue button hides the activity's mini bookmark and
 * navigates to the text book screen with the id and source "miniplayer". A free user with no time
 * left gets a dialog instead, unless the chapter is downloaded.
 */
package com.valdarix.fling.feature.text_books

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentMiniTextbookBookmarkBinding
import com.valdarix.fling.ui.free.NoTimeDialog
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MiniBookmarkFragment : Hilt_MiniBookmarkFragment() {

    private lateinit var bookId: String
    private val viewModel: MiniBookmarkViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMiniTextbookBookmarkBinding.inflate(inflater, container, false)
        setup(binding)
        subscribeUi(binding)
        return binding.root
    }

    /**
     * Until this runs, taps never navigate, because navigateToBook checks that bookId is
     * initialized.
     */
    fun setBookId(bookId: String) {
        this.bookId = bookId
        viewModel.loadBook(bookId)
    }

    private fun setup(b: FragmentMiniTextbookBookmarkBinding) {
        b.miniBookmarkLayout.setOnClickListener { navigateToBook() }
        b.miniBookmarkContinue.setOnClickListener { navigateToBook() }
    }

    /**
     * Example: timeBalance 0, isPremium null and chapter not downloaded shows the dialog.
     * Otherwise, if bookId is set, it navigates, and if bookId is unset the tap does nothing.
     */
    private fun navigateToBook() {
        // Free users without time left may only open a downloaded chapter
        if (viewModel.timeBalance <= 0 &&
            viewModel.isPremium.value != true && !viewModel.chapterIsDownloaded.value
        ) {
            NoTimeDialog().showSingle(childFragmentManager, "NoTime")
        } else if (this::bookId.isInitialized) {
            (requireActivity() as MainActivity).miniBookmark.hide()
            findNavController().navigate(
                R.id.nav_text_book, bundleOf(
                    "bookId" to bookId,
                    "sourceFrom" to "miniplayer"
                )
            )
        }
    }

    private fun subscribeUi(b: FragmentMiniTextbookBookmarkBinding) {
        // Observed with an empty body only so the LiveData has an active observer while the view
        // lives. navigateToBook reads its value.
        viewModel.isPremium.observe(viewLifecycleOwner) {}
        viewModel.book.observe(viewLifecycleOwner) { book ->
            loadImage(b.miniBookmarkImage, book.imageRef)
            b.miniBookmarkTitle.text = book.title
            // The bookmark chapter is shown plus one, so chapter 0 appears as number 1.
            b.miniBookmarkInfo.text =
                getString(R.string.text_episode_number, book.bookmark.chapter + 1)
        }
    }
}
