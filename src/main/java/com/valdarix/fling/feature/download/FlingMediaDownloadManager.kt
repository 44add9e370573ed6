/*
 * Turns the Media3 DownloadManager into a stream of download snapshots and sends download commands
 * to it. A listener-backed flow signals each change, and each signal triggers a fresh query of the
 * download index for request ids that are downloading or completed. Starting and removing
 * downloads go through DownloadService intents aimed at MediaDownloadService, so their effect only
 * reaches downloadState once the manager reports a change.
 */
package com.valdarix.fling.feature.download

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadCursor
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.valdarix.fling.utils.toSingleLazyFlow
import com.valdarix.fling.utils.toUri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.transformLatest

class FlingMediaDownloadManager (
    val context: Context,
    val exoDownloadManager: DownloadManager,
    val cache: SimpleCache,
) {

    /**
     * Sends one Unit as soon as collection starts, so the first snapshot is built without waiting
     * for a change; the listener is removed when the collector cancels.
     */
    private fun downloadChangedFlow(): Flow<Unit> = callbackFlow {
        // Signals the producer whenever the exo download manager reports a change
        val downloadListener = object : DownloadManager.Listener {
            override fun onDownloadChanged(
                downloadManager: DownloadManager,
                download: Download,
                finalException: Exception?,
            ) {
                trySendBlocking(Unit)
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                trySendBlocking(Unit)
            }
        }
        exoDownloadManager.addListener(downloadListener)
        trySendBlocking(Unit)

        awaitClose { exoDownloadManager.removeListener(downloadListener) }
    }

    /**
     * Each signal queries both states again; a newer signal cancels any snapshot still being
     * built, so only the latest state is emitted.
     */
    val downloadState: SharedFlow<DownloadState> = downloadChangedFlow()
        .conflate()
        .transformLatest {
            val downloadState = DownloadState(
                activeDownloads = getActiveDownloads(),
                completedDownloads = getDownloadedItems(),
            )
            emit(downloadState)
            delay(1000)
        }.toSingleLazyFlow(CoroutineScope(Dispatchers.IO))

    fun startDownload(contentUri: String) {
        // The content URI string also serves as the request id, so the ids in DownloadState are
        // these strings.
        context.startDownload(contentUri, contentUri.toUri())
    }

    fun removeAllDownloads() {
        context.removeAllDownloads()
    }

    fun getDownloadedItems(): List<String> {
        // Returns request ids of completed downloads; an empty index gives an empty list.
        return exoDownloadManager.downloadIndex.getDownloads(Download.STATE_COMPLETED).toListAndClose()
    }

    private fun getActiveDownloads(): List<String> {
        return exoDownloadManager.downloadIndex.getDownloads(Download.STATE_DOWNLOADING).toListAndClose()
    }

    /**
     * Walks rows from the first to past the last and collects each request id; an empty cursor
     * yields an empty list, and the cursor is closed before returning.
     */
    private fun DownloadCursor.toListAndClose(): List<String> {
        val result = mutableListOf<String>()
        moveToFirst()
        while (!isAfterLast) {
            result.add(download.request.id)
            moveToNext()
        }
        close()
        return result
    }

    companion object {
        /**
         * Points to a folder inside the app's internal files directory; the folder is not created
         * here.
         */
        fun getDownloadDirectory(context: Context): File {
            return File(context.filesDir, "downloaded_media")
        }

        fun Context.startDownload(contentId: String, contentUri: Uri) {
            val downloadRequest = DownloadRequest.Builder(contentId, contentUri).build()
            // The final false asks the service not to start in the foreground.
            DownloadService.sendAddDownload(this, MediaDownloadService::class.java, downloadRequest, false)
        }

        fun Context.removeAllDownloads() {
            DownloadService.sendRemoveAllDownloads(this, MediaDownloadService::class.java, false)
        }
    }

    /**
     * Snapshot of request ids, split by downloading and completed state.
     */
    class DownloadState(
        val activeDownloads: List<String>,
        val completedDownloads: List<String>,
    )
}
