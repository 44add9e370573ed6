/*
 * Callbacks an episode list uses to ask its host to play, unlock, download or read episodes.
 */
package com.valdarix.fling.ui.book.helper

interface EpisodeListParent {
    fun tryStartPlaying(index: Int = -1)
    fun unlockChapter(episodeIndex: Int)
    fun onDownloadEpisodeClicked(index: Int)
    fun onStartReading(numberChapter: Int, fromStart: Boolean = true)
}
