/*
 * Renders book data into the reader header: sets the title, logs the text-book started event
 * unless already logged, and shows the audio tab switch only for books with audio.
 */
package com.valdarix.fling.feature.text_books

import android.view.View

import com.valdarix.fling.databinding.FragmentTextBookBinding
import com.valdarix.fling.ui.data.BaseBookUi

internal class TextBookUiSubscriber(
    private val binding: FragmentTextBookBinding,
    private val fragment: TextBookFragment
) : (BaseBookUi) -> Unit {
    override fun invoke(book: BaseBookUi) {
        binding.title.text = book.bookTitle
        if (!fragment.viewModel.startedEventLogged) {
            val args = fragment.args
            // A negative numberChapter from args falls back to the current chapter, then 0; e.g.
            // -1 with current chapter 3 gives 3.
            val numberEpisode =
                if (args.numberChapter >= 0) args.numberChapter
                else fragment.viewModel.currentChapter.value ?: 0

            val sourceFrom = args.sourceFrom.ifEmpty { "recommendation_onboarding" }

            fragment.analytics.log {
                buildTextBookStartedEvent(
                    book,
                    sourceFrom = sourceFrom,
                    episodeNumber = numberEpisode
                )
            }
        }
        binding.textTabbar.tabSwitch?.visibility =
            if (book.hasAudio) View.VISIBLE
            else View.GONE
    }
}
