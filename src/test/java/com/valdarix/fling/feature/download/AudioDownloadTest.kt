/*
 * Robolectric tests that open b1's book page in MainActivity and tap the first episode's download
 * button. They check three things: the ad-gated offline sheet, that sheet coming back after
 * recreation, and a finished download. Each test gets a fresh activity from the @Before setup.
 * firstEpisodeDownloadButton lays out the chapter list so its first row exists. The download goes
 * from that button, through the ad counter in appLocalStorage, to a start request for
 * MediaDownloadService. The last test runs that service by hand and polls until the episode file
 * is listed.
 */
package com.valdarix.fling.feature.download

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.media3.exoplayer.offline.DownloadService
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.openBookPage
import com.valdarix.fling.ui.book.BookPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Downloading the first episode of the seed's b1 from its row on the book page. */
@RunWith(RobolectricTestRunner::class)
class AudioDownloadTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var page: BookPageFragment

    @Before
    fun startOnTheBookPage() {
        finishOnboarding()
        // Built only after onboarding is marked finished, so the launch does not start from the
        // first-run flow.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        page = activity.openBookPage("b1")
    }

    /**
     * Passes the label through to the shared waitFor, sleeping 40 ms between checks.
     */
    private fun waitFor(what: String, check: () -> Boolean) = com.valdarix.fling.waitFor(what, sleepMillis = 40, check = check)

    private fun firstEpisodeDownloadButton(): View {
        val list = page.requireView().findViewById<RecyclerView>(R.id.book_chapter_list)
        waitFor("the episode rows") { (list.adapter?.itemCount ?: 0) > 0 }
        // Robolectric does no real layout here. Measuring and laying out the list in a 1080 by
        // 1920 box makes it bind view holders; without that, findViewHolderForAdapterPosition(0)
        // returns null and the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.chapter_download_button)
    }

    /**
     * Takes the next queued service start from the shadow application and keeps it only if it
     * targets MediaDownloadService; any other start gives null.
     */
    private fun startedDownloadService(): Intent? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            ?.takeIf { it.component?.className == MediaDownloadService::class.java.name }

    @Test
    fun aFreeUserWatchesThreeAdsThenTheDownloadStarts() {
        firstEpisodeDownloadButton().performClick()
        var sheet: View? = null
        // The lambda also captures the sheet's view for the click that follows.
        waitFor("the offline sheet") { sheet = page.childFragmentManager.findFragmentByTag("offline for ads")?.view; sheet != null }
        sheet!!.findViewById<View>(R.id.download_button).performClick()

        // ad is 0 and then 1. Each pass waits until the stored counter equals ad + 1 and the ads
        // for download fragment has a view, then taps next. The service start is awaited only
        // after that.
        repeat(2) { ad ->
            var watchAd: View? = null
            waitFor("ad ${ad + 1} watched") {
                watchAd = activity.supportFragmentManager.findFragmentByTag("ads for download")?.view
                page.appLocalStorage.adsForDownloadWatched == ad + 1 && watchAd != null
            }
            watchAd!!.findViewById<View>(R.id.next_button).performClick()
        }
        waitFor("the download service started after the third ad") { startedDownloadService() != null }
        // Once the download starts, the stored ad counter is back at zero.
        assertEquals(0, page.appLocalStorage.adsForDownloadWatched)
    }

    @Test
    fun theOfflineSheetIsRebuiltWhenTheScreenTurns() {
        firstEpisodeDownloadButton().performClick()
        waitFor("the offline sheet") { page.childFragmentManager.findFragmentByTag("offline for ads")?.view != null }

        // Rebuilds the activity as a configuration change would, so the page field now refers to
        // the old instance.
        controller.recreate()

        // The rebuilt book page sits below the nav host's primary navigation fragment, so the
        // sheet is searched for among that fragment's children.
        val root = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.primaryNavigationFragment!!
        waitFor("the sheet again") { root.childFragmentManager.fragments.any { it.childFragmentManager.findFragmentByTag("offline for ads")?.view != null } }
    }

    @Test
    fun aDownloadedEpisodeIsStoredAndItsRowShowsDone() {
        // media3 downloads wait for a validated internet connection
        val net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Marks the active network as internet-capable and validated. The next line pushes the
        // change to every already registered callback, since those do not read the shadow on their
        // own.
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, caps)
        shadowOf(net).networkCallbacks.forEach { it.onCapabilitiesChanged(net.activeNetwork!!, caps) }
        page.appLocalStorage.adsForDownloadWatched = 3 // three ads already watched: no sheet
        firstEpisodeDownloadButton().performClick()
        var service: Intent? = null
        waitFor("the download service started") { startedDownloadService().also { service = it } != null }

        DownloadService.clearDownloadManagerHelpers() // media3 keeps an earlier test's app manager per service class
        // Robolectric does not run started services by itself. The captured intent is delivered
        // through create and startCommand with flags 0 and start id 1.
        val controller = Robolectric.buildService(MediaDownloadService::class.java, service).create().startCommand(0, 1)
        val downloads = controller.get()
        waitFor("the episode downloaded") { downloads.mediaDownloadManager.getDownloadedItems().any { it.endsWith("ep1.mp3") } }

        // A finished row's download button stops taking clicks.
        waitFor("the row showing done") { !firstEpisodeDownloadButton().isClickable }
        assertFalse(FlingMediaDownloadManager.getDownloadDirectory(activity).listFiles().isNullOrEmpty())
        // Index 0 is the first episode, the one tapped above.
        assertEquals(true, page.viewModel.checkEpisodeDownloaded(com.valdarix.fling.domain.data.EpisodeId("b1", 0)))
        controller.destroy() // media3 allows one live service of a class per process
    }
}
