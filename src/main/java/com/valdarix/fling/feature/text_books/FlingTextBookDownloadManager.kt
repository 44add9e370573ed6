/*
 * Downloads text-book content into app-private storage and publishes which URLs are in progress
 * and which are on disk through a state flow. Each download gets a random UUID key:
 * SharedPreferences maps the key to its source URL, and the file is saved under that key in the
 * download folder. Remote URLs are fetched with OkHttp's asynchronous enqueue, and file: URLs are
 * copied on an IO coroutine. Each finish, whether it succeeds or fails, drops the URL from the
 * active list and rebuilds the completed list by scanning the folder. Construction runs the same
 * scan.
 */
package com.valdarix.fling.feature.text_books

import android.content.Context
import android.util.Log
import com.valdarix.fling.feature.download.FlingMediaDownloadManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.sink

@Singleton
class FlingTextBookDownloadManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Active entries are URLs added when a download starts. Completed entries are URLs resolved
     * from files found on disk, so a URL counts as completed only while its file exists.
     */
    val downloadState = MutableStateFlow(FlingMediaDownloadManager.DownloadState(emptyList(), emptyList()))

    /**
     * State updates launched from the OkHttp callback threads and the IO copy are posted onto this
     * main-thread scope.
     */
    private val scope = MainScope()
    private val httpClient: OkHttpClient by lazy { OkHttpClient() }
    /**
     * Keys are file names (UUIDs) and values are source URLs. One URL can have several keys if it
     * is started more than once.
     */
    private val contentMap =
        context.getSharedPreferences("textDownloadManager", Context.MODE_PRIVATE)

    private val downloadFolder: File
        get() = File(context.filesDir, DOWNLOAD_FOLDER)

    init {
        updateDownloadState()
    }

    /**
     * Every key mapped to this URL is checked; returns null if none of their files exists.
     */
    fun getDownloadedFile(contentUrl: String): File? =
        contentMap.all.filterValues { it == contentUrl }
            .keys
            .map { contentUri -> File(this.downloadFolder, contentUri) }
            .firstOrNull { it.exists() }

    fun startDownload(contentUrl: String) {
        this.onDownloadStart(contentUrl)
        // A fresh key on every call means a repeated download writes a new file rather than
        // overwriting the earlier one.
        val contentKey = UUID.randomUUID().toString()
        // apply() updates the in-memory map at once, so a later folder scan can already resolve
        // this key to its URL.
        this.contentMap.edit().putString(contentKey, contentUrl).apply()
        // OkHttp takes http(s) only; a local file:// text (the seed catalogue's) is copied here.
        if (contentUrl.startsWith("file:")) return copyLocalText(contentUrl, contentKey)

        this.httpClient.newCall(Request.Builder().url(contentUrl).build()).enqueue(
            object : Callback {
                private val folder: File = downloadFolder
                // Removes any partial file. The finally block still clears the URL from the active
                // list if the delete throws.
                override fun onFailure(call: Call, e: IOException) {
                    try {
                        val file = File(folder, contentKey)
                        if (file.exists()) file.delete()
                    } catch (e: Exception) {
                        Log.e("DownloadUtils", e.message.toString())
                    } finally {
                        onDownloadFinished(contentUrl)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // A non-2xx response is turned into an exception so the catch block
                        // deletes the file instead of keeping an error body.
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        if (!this.folder.exists()) this.folder.mkdir()

                        val file = File(this.folder, contentKey)
                        // Creates the file empty first, so a response with a null body still
                        // leaves an empty file under the key.
                        file.createNewFile()

                        // use() closes the sink even when writing throws. writeAll streams the
                        // whole body into the file.
                        file.sink().buffer().use { sink: BufferedSink ->
                            response.body?.let { sink.writeAll(it.source()) }
                        }
                    } catch (e: Exception) {
                        Log.e("DownloadUtils", e.message.toString())
                        File(this.folder, contentKey).delete()
                    } finally {
                        // Closing the response releases the connection. Clearing the active state
                        // comes last, after the file is complete or deleted.
                        response.close()
                        onDownloadFinished(contentUrl)
                    }
                }
            }
        )
    }

    private fun copyLocalText(contentUrl: String, contentKey: String) {
        // URL.openStream blocks, so the copy runs on the IO dispatcher and not on the main scope's
        // thread.
        this.scope.launch(Dispatchers.IO) {
            try {
                if (!downloadFolder.exists()) downloadFolder.mkdir()
                URL(contentUrl).openStream().use { input -> File(downloadFolder, contentKey).outputStream().use { input.copyTo(it) } }
            } catch (e: IOException) {
                Log.e("DownloadUtils", e.message.toString())
            } finally {
                onDownloadFinished(contentUrl)
            }
        }
    }

    private fun onDownloadStart(contentUri: String) {
        // Appends the URL as a new list. If the same URL is started twice, it appears twice here.
        this.downloadState.value = this.downloadState.value.let {
            FlingMediaDownloadManager.DownloadState(
                it.activeDownloads + listOf(contentUri),
                it.completedDownloads
            )
        }
    }

    private fun onDownloadFinished(contentUrl: String) {
        this.scope.launch {
            // List minus list removes every occurrence of the URL, then the completed list is
            // recomputed from disk.
            this@FlingTextBookDownloadManager.downloadState.value = this@FlingTextBookDownloadManager.downloadState.value.let {
                FlingMediaDownloadManager.DownloadState(
                    it.activeDownloads - listOf(contentUrl),
                    this@FlingTextBookDownloadManager.collectDownloadedFiles()
                )
            }
        }
    }

    private fun updateDownloadState() {
        // Runs from init so files from earlier sessions show as completed. Any active entries
        // already present are kept.
        this.scope.launch {
            val files = collectDownloadedFiles()
            this@FlingTextBookDownloadManager.downloadState.value = FlingMediaDownloadManager.DownloadState(
                this@FlingTextBookDownloadManager.downloadState.value.activeDownloads,
                files
            )
        }
    }

    private suspend fun collectDownloadedFiles() = withContext(Dispatchers.IO) {
        // Folder files without a preference entry are dropped. For example, files "a" (mapped to
        // url1) and "b" (no entry) give [url1]. A missing folder makes listFiles return null,
        // which gives an empty list.
        return@withContext this@FlingTextBookDownloadManager.downloadFolder.listFiles()?.mapNotNull {
            contentMap.getString(it.name, null)
        } ?: emptyList()
    }

    companion object {
        const val DOWNLOAD_FOLDER = "downloaded_text"
    }
}
