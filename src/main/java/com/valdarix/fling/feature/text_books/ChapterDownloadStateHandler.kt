/*
 * Passes each chapter download-state list to the view model's episode check, then publishes it in
 * chaptersDownloadState.
 */
package com.valdarix.fling.feature.text_books

import com.valdarix.fling.domain.usecase.DownloadState

class ChapterDownloadStateHandler(private val model: TextBookViewModel) {
    fun handle(list: List<DownloadState>) {
        model.checkEpisodeDownloaded(list)
        model.chaptersDownloadState.value = list
    }
}
