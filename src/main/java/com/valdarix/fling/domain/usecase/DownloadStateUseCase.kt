/*
 * Reports the download status of a book's episodes by merging the audio and text download
 * managers' states with the book's episode list. A new list of DownloadState, one for each episode
 * that flow gives, is computed whenever any of the three sources emits, and distinctUntilChanged
 * drops a list equal to the previous one. An episode can have audio content, text content or both,
 * and each check only considers the URIs that are non-empty.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookChapterModel
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.feature.download.FlingMediaDownloadManager
import com.valdarix.fling.feature.text_books.FlingTextBookDownloadManager

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class DownloadStateUseCase @Inject constructor(
    private val downloadManager: FlingMediaDownloadManager,
    private val textDownloadManager: FlingTextBookDownloadManager,
    private val episodeVoicesIseCase: EpisodeVoicesIseCase
) {


    /**
     * Only the first id's bookId is used, so the result covers every episode of that book; an
     * empty list makes "unknown" the book id. The lambda's episodes shadows this parameter.
     */
    fun getDownloadState(
        episodes: List<EpisodeId>
    ): Flow<List<DownloadState>> = combine(
        downloadManager.downloadState,
        textDownloadManager.downloadState,
        episodeVoicesIseCase.getEpisodesFlow(episodes.firstOrNull()?.bookId ?: "unknown")
    ) { audioState, textState, episodes ->

        episodes.map {
            DownloadState(
                isActive(
                    it,
                    audioState,
                    textState
                ),
                isDownloaded(
                    it,
                    audioState,
                    textState
                )
            )
        }

    }.distinctUntilChanged()

    /**
     * Each part passes if its URI is empty or is in that manager's completed set. For example,
     * audio done with no text URI gives true, while an episode whose URIs are both empty also
     * counts as downloaded.
     */
    private fun isDownloaded(
        episode: BookChapterModel,
        audioState: FlingMediaDownloadManager.DownloadState,
        textState: FlingMediaDownloadManager.DownloadState
    ) = (episode.contentUri.isEmpty() || (episode.contentUri.isNotEmpty() && audioState.completedDownloads.contains(
        episode.contentUri
    ))) &&
            (episode.contentTextUri.isEmpty() || (episode.contentTextUri.isNotEmpty() && textState.completedDownloads.contains(
                episode.contentTextUri
            )))

    /**
     * True if either non-empty URI is in its manager's active set; the two parts are joined with
     * the non-short-circuiting or, so both are evaluated.
     */
    private fun isActive(
        episode: BookChapterModel,
        audioState: FlingMediaDownloadManager.DownloadState,
        textState: FlingMediaDownloadManager.DownloadState
    ) = (episode.contentUri.isNotEmpty() && audioState.activeDownloads.contains(episode.contentUri)) or
            (episode.contentTextUri.isNotEmpty() && textState.activeDownloads.contains(episode.contentTextUri))
}
