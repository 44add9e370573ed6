package com.valdarix.fling.ui.book.helper

import com.valdarix.fling.domain.data.EpisodeId

/**
 * The screen that hosts the reader's episode panel built by TextBookEpisodeListUiHelper.
 */
interface TextEpisodeListParent {
    fun tryStartPlaying(index: Int)
    fun unlockChapter(episodeId: EpisodeId)
    fun onDownloadEpisodeClicked(index: Int)
    fun goToChapter(chapter: Int, progress: Float)
    fun logClick(chapter: Int)
}
