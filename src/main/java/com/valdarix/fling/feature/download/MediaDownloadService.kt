package com.valdarix.fling.feature.download

import android.app.Notification
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Scheduler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Runs the episode downloads and removals that FlingMediaDownloadManager sends, with the app's one
 * DownloadManager. It runs without a foreground notification.
 */
@UnstableApi
@AndroidEntryPoint
class MediaDownloadService : Hilt_MediaDownloadService(FOREGROUND_NOTIFICATION_ID_NONE) {

    @Inject
    lateinit var mediaDownloadManager: FlingMediaDownloadManager

    override fun getDownloadManager(): DownloadManager = mediaDownloadManager.exoDownloadManager

    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        Notification.Builder(this, "downloads").build()
}
