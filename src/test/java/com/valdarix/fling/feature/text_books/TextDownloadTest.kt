/*
 * Tests FlingTextBookDownloadManager with file: URIs, so no network is involved. A seed chapter
 * text must end up copied under filesDir/DOWNLOAD_FOLDER and be returned by getDownloadedFile for
 * its URL. A missing source must leave neither a file nor an active download. Progress is followed
 * through downloadState while the main looper is idled.
 */
package com.valdarix.fling.feature.text_books

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TextDownloadTest {

    private val seedText = File("stubs/seed/media/ep1.txt").absoluteFile

    /**
     * Polls up to 100 × 20 ms. A download counts as done only when its URL is in
     * completedDownloads and no longer in activeDownloads. Returns null on timeout.
     */
    private fun awaitDownloaded(manager: FlingTextBookDownloadManager, url: String): File? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = manager.downloadState.value
            if (state.completedDownloads.contains(url) && url !in state.activeDownloads) return manager.getDownloadedFile(url)
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun aSeedChapterTextIsCopiedIntoFilesDirAndFoundByItsLink() {
        val manager = FlingTextBookDownloadManager(RuntimeEnvironment.getApplication())
        val url = seedText.toURI().toString()
        // Before the download starts, nothing is found for the URL.
        assertNull(manager.getDownloadedFile(url))

        manager.startDownload(url)

        val file = awaitDownloaded(manager, url)!!
        assertEquals(File(RuntimeEnvironment.getApplication().filesDir, FlingTextBookDownloadManager.DOWNLOAD_FOLDER), file.parentFile)
        assertEquals(seedText.readText(), file.readText())
        assertEquals(emptyList<String>(), manager.downloadState.value.activeDownloads)
    }

    @Test
    fun aMissingTextLeavesNoDownloadedFile() {
        val manager = FlingTextBookDownloadManager(RuntimeEnvironment.getApplication())
        val url = File("stubs/seed/media/missing.txt").absoluteFile.toURI().toString()

        manager.startDownload(url)
        // A failure gives no completion to wait for, so this simply idles for a fixed 50 rounds,
        // about 1 s.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertNull(manager.getDownloadedFile(url))
        assertEquals(emptyList<String>(), manager.downloadState.value.activeDownloads)
    }
}
