/*
 * Replaces the chapters' download states with the given list, publishing it through
 * chaptersDownloadState.
 */
package com.valdarix.fling.domain.manager

import com.valdarix.fling.domain.usecase.DownloadState

fun AudioPlayerManager.updateChaptersDownloadState(downloadStates: List<DownloadState>) {
    chaptersDownloadState.value = downloadStates
}
