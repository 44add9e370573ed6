/*
 * Starts downloads for a single episode and looks up finished text files. The episode is looked up
 * by book id and index, then its audio URI goes to the media manager and its text URI to the text
 * manager.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.feature.download.FlingMediaDownloadManager
import com.valdarix.fling.feature.text_books.FlingTextBookDownloadManager
import com.valdarix.fling.repository.FlingBookRepo

import java.io.File

import javax.inject.Inject

class EpisodeDownloadUseCase @Inject constructor(
    private val mediaDownloadManager: FlingMediaDownloadManager,
    private val textDownloadManager: FlingTextBookDownloadManager,
    private val bookRepo: FlingBookRepo,
    private val episodeVoicesIseCase: EpisodeVoicesIseCase
) {

    /**
     * Each URI is started independently and only when non-empty, so a text-only episode starts
     * just the text download.
     */
    suspend fun startDownload(episodeId: EpisodeId) {
        episodeVoicesIseCase.getEpisode(episodeId.bookId, episodeId.episodeIndex)
            .let { episode ->
                if (episode.contentUri.isNotEmpty())
                    mediaDownloadManager.startDownload(episode.contentUri)
                if (episode.contentTextUri.isNotEmpty())
                    textDownloadManager.startDownload(episode.contentTextUri)
            }
    }


    /**
     * Returns whatever the text manager holds for this URI, or null.
     */
    fun getDownloadedTextFile(contentTextUri: String): File? {
        return textDownloadManager.getDownloadedFile(contentTextUri)
    }
}
