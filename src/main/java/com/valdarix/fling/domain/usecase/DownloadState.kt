/*
 * Holds whether an episode's download is running or finished.
 */
package com.valdarix.fling.domain.usecase

data class DownloadState(
    val isActive: Boolean,
    val isDownloaded: Boolean
)
