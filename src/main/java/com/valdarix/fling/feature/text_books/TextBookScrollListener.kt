/*
 * Drives chapter completion and the reading timer from the text reader's scroll events. Each
 * scroll refreshes progress; reaching the bottom or a visible chapter end triggers completion,
 * which the view model's completed-episode check keeps to once per chapter. Drag starts reset and
 * restart the no-scroll timer.
 */
package com.valdarix.fling.feature.text_books

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdarix.fling.databinding.FragmentTextBookBinding
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.event.TextEpisodeFinishedEvent
import com.valdarix.fling.event.TextEpisodeForChatFinishedEvent

import org.greenrobot.eventbus.EventBus

internal class TextBookScrollListener(
    private val binding: FragmentTextBookBinding, private val fragment: TextBookFragment,
    private val manager: GridLayoutManager,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // canScrollVertically(1) is false when no more content lies below, e.g. at the very
        // bottom.
        if (!binding.textRecycler.canScrollVertically(1) || fragment.checkVisibleEndChapter()) {
            processOnScrolledAtEnd()
        }
        // Change progress bar
        fragment.changeProgress(manager)
    }

    private fun processOnScrolledAtEnd() {
        val bookId = fragment.viewModel.bookModel.value?.bookId
        val chapter = fragment.viewModel.currentChapter.value ?: 0
        // Chapters 5 and up also post the chat-finished event; a missing chapter defaults to 0.
        val forChat = chapter >= 5

        // Skips when the book is not loaded or this chapter is already marked completed, so events
        // are not posted twice.
        if (bookId != null && !fragment.viewModel.checkCompletedEpisode(chapter)) {
            fragment.viewModel.checkAndCompleteFirstEpisode()
            fragment.viewModel.saveCompleteEpisode(
                EpisodeId(
                    bookId,
                    chapter
                )
            )
            fragment.reportEpisodeFinished(bookId, chapter)
            if (forChat) {
                EventBus.getDefault().post(TextEpisodeForChatFinishedEvent(bookId))
            }
            EventBus.getDefault().post(TextEpisodeFinishedEvent(bookId))
            fragment.marketingActivationAnalytics.onTextEpisodeFinished()
            // Book end is flagged only when the view model says so after this chapter was saved.
            val isEnd: Boolean = fragment.viewModel.checkChangeBookEnded()
            if (isEnd) {
                fragment.viewModel.changeBookEnded(true)
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.viewModel.resetTimeWithoutScroll()
            fragment.viewModel.changeTimerRunning(true)
        }
    }
}
