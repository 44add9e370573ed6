/*
 * Tests the clear-cache dialog under Robolectric. Each test hosts the dialog in a real activity
 * through showDialog, clicks one of its buttons, and idles the main looper so posted work runs
 * before the asserts. The keep-downloads path must delete files in the cache directory and refresh
 * the shown size without starting any service. The delete-all path must first raise a confirmation
 * AlertDialog. Only its positive button starts MediaDownloadService with the remove-all action.
 */
package com.valdarix.fling.ui.profile

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.valdarix.fling.R
import com.valdarix.fling.feature.download.MediaDownloadService
import com.valdarix.fling.feature.parent_mode.ParentModeEnterPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ClearCacheDialogTest {

    /**
     * The application context is shared by both tests: it holds the cache directory they write to
     * and the shadow that records started services.
     */
    private val context = RuntimeEnvironment.getApplication()

    private fun showDialog(): ClearCacheDialog {
        // Any Hilt activity can host the dialog; the profile shows it the same way.
        val host = Robolectric.buildActivity(
            ParentModeEnterPasswordActivity::class.java,
            ParentModeEnterPasswordActivity.newInstance(context, "app_launch")
        ).setup().get()
        val dialog = ClearCacheDialog()
        dialog.show(host.supportFragmentManager, "Clear Cache")
        // Idling runs the fragment transaction that show() committed, so callers can use
        // requireView() right away.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun clearingTheCacheKeepsDownloads() {
        // 2 * 1024 * 1024 bytes is exactly 2 MiB. The expected "Cache: 2 MB" label assumes the
        // dialog counts a megabyte as 1024 * 1024 bytes and that the cache directory holds nothing
        // else.
        val cached = File(context.cacheDir, "img.bin").apply { writeBytes(ByteArray(2 * 1024 * 1024)) }
        val dialog = showDialog()
        val root = dialog.requireView()
        assertEquals("Cache: 2 MB", root.findViewById<TextView>(R.id.clear_cache_cached_mb).text.toString())
        root.findViewById<TextView>(R.id.clear_cache_delete_all_keep_books_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The idle above lets the clearing work run, so the file is gone and the label has been
        // redrawn before these checks.
        assertFalse(cached.exists())
        assertEquals("Cache: 0 MB", root.findViewById<TextView>(R.id.clear_cache_cached_mb).text.toString())
        // No started service means the keep-books button left downloads to themselves instead of
        // going through the download service.
        assertNull(shadowOf(dialog.requireActivity().application).nextStartedService)
    }

    @Test
    fun deletingDownloadsAsksFirstThenRemovesThemThroughTheDownloadService() {
        val root = showDialog().requireView()
        root.findViewById<TextView>(R.id.clear_cache_delete_all_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest shown dialog is the confirmation. The cast fails the test if it is not an
        // AppCompat AlertDialog.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.isShowing)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Started services are recorded on the application's shadow, and nextStartedService takes
        // the next intent off that queue.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(MediaDownloadService::class.java.name, started.component?.className)
        // The action is media3's DownloadService remove-all action, checked as a literal string.
        assertEquals("androidx.media3.exoplayer.downloadService.action.REMOVE_ALL_DOWNLOADS", started.action)
    }
}
