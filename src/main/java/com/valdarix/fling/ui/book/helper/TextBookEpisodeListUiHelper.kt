/*
 * Keeps one binding per built row in rows, indexed like the chapter list, so each update finds a
 * chapter's row by position and skips any chapter beyond the built rows. buildUiList must run
 * before updateChaptersDynamicState, and later updates should pass chapters in the same order,
 * because the row listeners call TextEpisodeListParent with the row index or the episode id
 * captured at that update.
 */
package com.valdarix.fling.ui.book.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valdarix.fling.R
import com.valdarix.fling.databinding.ListItemBookChapterBinding
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.SimpleState
import com.valdarix.fling.domain.usecase.DownloadState
import com.valdarix.fling.feature.text_books.data.TextEpisodeUi

/**
 * The reader's side panel: one list_item_book_chapter row per chapter. A row opens its chapter,
 * a locked one offers its unlock instead; the play button switches to audio at that chapter and
 * the download button downloads it. Rows are built once by [buildUiList]; lock, download and
 * reading state are redrawn by [updateChaptersDynamicState].
 */
class TextBookEpisodeListUiHelper(
    private val context: Context,
    private val bookId: String,
    private val parent: TextEpisodeListParent,
    private val remoteConfig: FlingRemoteConfig,
) {
    /**
     * Cleared and refilled by each buildUiList, so it matches the LinearLayout's children one to
     * one.
     */
    private val rows = mutableListOf<ListItemBookChapterBinding>()

    fun buildUiList(list: LinearLayout, chapters: List<TextEpisodeUi>) {
        list.removeAllViews()
        rows.clear()
        val inflater = LayoutInflater.from(context)
        chapters.forEachIndexed { index, _ ->
            val row = ListItemBookChapterBinding.inflate(inflater, list, false)
            // The title is built from position plus one, so index 0 reads as episode 1; the seek
            // bar is display-only on a 0 to 100 scale.
            row.chapterTitle.text = context.getString(R.string.text_episode_number, index + 1)
            row.chapterAudioSeekbar.max = 100
            row.chapterAudioSeekbar.isEnabled = false
            list.addView(row.root)
            rows.add(row)
        }
        // Draws the first state with no download or reading data: every unlocked row's download
        // button starts dark grey and clickable, and no row is current.
        updateChaptersDynamicState(chapters, null, null)
    }

    fun updateChaptersDynamicState(
        chapters: List<TextEpisodeUi>,
        downloadState: List<DownloadState>?,
        readingState: SimpleState?,
    ) {
        chapters.forEachIndexed { index, episode ->
            val row = rows.getOrNull(index) ?: return@forEachIndexed
            // A non-null A/B value overrides the chapter's own lock, as in the reader.
            val isLocked = remoteConfig.abTests.adsAbTestGroup.value?.isTextEpisodeLocked ?: episode.isLocked
            // A row is current only when the reading state belongs to this book and its
            // currentEpisode equals the row index.
            val isCurrent = readingState?.bookId == bookId && readingState.currentEpisode == index

            // Play shows only for an unlocked chapter whose contentUri is non-empty.
            row.chapterPlayButton.visibility = if (!isLocked && episode.contentUri.isNotEmpty()) View.VISIBLE else View.GONE
            row.chapterReadingButton.visibility = View.GONE
            row.chapterInfo.visibility = View.GONE
            row.playingNow.visibility = View.GONE
            // A locked chapter shows either the premium lock view or the crystal price button,
            // never both.
            row.chapterLockedView.visibility = if (isLocked && episode.isLockedByPremium) View.VISIBLE else View.GONE
            row.chapterUnlockButton.visibility = if (isLocked && !episode.isLockedByPremium) View.VISIBLE else View.GONE
            // When canUnlock is false the price button stays visible but is dimmed to half alpha,
            // and tapping it does nothing.
            row.chapterUnlockButton.alpha = if (episode.canUnlock) 1f else 0.5f
            row.chapterUnlockButton.text = episode.unlockCrystalPrice.toString()
            row.chapterUnlockButton.setOnClickListener { if (episode.canUnlock) parent.unlockChapter(episode.id) }
            row.chapterPlayButton.setOnClickListener { parent.tryStartPlaying(index) }
            // logClick runs first; a locked row then asks to unlock, and an unlocked row opens its
            // chapter at 0f.
            row.root.setOnClickListener {
                parent.logClick(index)
                if (isLocked) parent.unlockChapter(episode.id) else parent.goToChapter(index, 0f)
            }

            val state = downloadState?.getOrNull(index)
            row.chapterDownloadButton.visibility = if (!isLocked) View.VISIBLE else View.GONE
            row.chapterDownloadButton.imageTintList = ColorStateList.valueOf(
                if (state?.isDownloaded == true) context.getColor(R.color.free_color) else Color.DKGRAY
            )
            // A downloaded chapter gets the free colour and no click; an active download stays
            // grey with no click; any other chapter is grey and clickable. A null listener clears
            // the old one, because listeners are reassigned on every update.
            row.chapterDownloadButton.isClickable = state?.isDownloaded != true && state?.isActive != true
            row.chapterDownloadButton.setOnClickListener(
                if (row.chapterDownloadButton.isClickable) View.OnClickListener { parent.onDownloadEpisodeClicked(index) } else null
            )

            row.chapterTitle.setTextColor(if (isCurrent) context.getColor(R.color.fling_pinkish) else Color.BLACK)
            row.chapterAudioSeekbar.visibility = if (isCurrent) View.VISIBLE else View.GONE
            // episodeProgress is read as a 0 to 1 fraction; for example 0.37 gives 37, and toInt
            // truncates, so 0.999 gives 99.
            if (isCurrent) row.chapterAudioSeekbar.progress = ((readingState?.episodeProgress ?: 0f) * 100).toInt()
        }
    }
}
