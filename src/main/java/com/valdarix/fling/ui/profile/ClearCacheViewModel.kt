package com.valdarix.fling.ui.profile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valdarix.fling.feature.download.FlingMediaDownloadManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

/**
 * Storage numbers for the clear-cache dialog and its two actions: deleting the cache only, or the
 * cache together with every downloaded episode.
 */
class ClearCacheViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val downloadManager: FlingMediaDownloadManager,
) : ViewModel() {

    val storage = MutableLiveData(readStorage())

    fun deleteCache() {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        storage.value = readStorage()
    }

    fun deleteAll() {
        // Downloads are removed through the download service, so the index and the cache stay in step.
        downloadManager.removeAllDownloads()
        deleteCache()
    }

    private fun readStorage(): Storage {
        val downloaded = FlingMediaDownloadManager.getDownloadDirectory(context).sizeInBytes()
        val cached = context.cacheDir.sizeInBytes()
        return Storage(downloaded.toMb(), cached.toMb(), context.filesDir.usableSpace.toMb())
    }

    private fun File.sizeInBytes(): Long = walkTopDown().filter { it.isFile }.sumOf { it.length() }

    private fun Long.toMb(): Long = this / (1024 * 1024)

    class Storage(val downloadedMb: Long, val cachedMb: Long, val freeMb: Long)
}
