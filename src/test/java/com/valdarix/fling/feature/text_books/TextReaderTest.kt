/*
 * Robolectric tests of the text-book reader, reached by navigating MainActivity's nav host to
 * nav_text_book. Before each test, onboarding is finished and MainActivity is set up. openReader
 * then navigates and polls until the nav host's primary fragment is a TextBookFragment. Because
 * the repositories work on other threads, the tests wait through idleUntil on the reader's view
 * model before asserting. The checks cover shown text, stored reading settings, chapter locking,
 * the spending of time balance, downloads, bookmarks, the switch to the player and FLAG_SECURE.
 */
package com.valdarix.fling.feature.text_books

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.findNavController
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.waitFor
import com.valdarix.fling.databinding.FragmentTextBookBinding
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.ui.free.NoTimeDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The reader opened as the book page opens it (nav_text_book on the seed's book b1: chapter 1
 * free, chapter 2 locked).
 */
@RunWith(RobolectricTestRunner::class)
class TextReaderTest {

    /**
     * A getter, so each access asks the current test's application for the preferences file.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("appStorage", Context.MODE_PRIVATE)
    /**
     * Built fresh in startApp before each test.
     */
    private lateinit var activity: MainActivity

    @Before
    fun startApp() {
        finishOnboarding()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the main looper on (fake time, for the app's delays) while the repositories work on their own threads. */
    private fun idleUntil(condition: () -> Boolean) =
        runCatching { waitFor("", sleepMillis = 20, tries = 150, check = condition) }.isSuccess

    private fun openReader(chapter: Int): TextBookFragment {
        // numberChapter is zero-based. 0 opens the first chapter, as the currentChapter check in
        // theReaderOpensOnChapterOneWithItsText shows.
        activity.findNavController(R.id.nav_host_fragment_activity_main).navigate(
            R.id.nav_text_book,
            bundleOf("bookId" to "b1", "numberChapter" to chapter, "sourceFrom" to "book_episodes")
        )
        lateinit var reader: TextBookFragment
        // The nav host's primaryNavigationFragment is the current destination. also() captures it
        // once it is a TextBookFragment. If that never happens within the polling, the assertion
        // fails.
        assertTrue(idleUntil {
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
            (host?.childFragmentManager?.primaryNavigationFragment as? TextBookFragment)?.also { reader = it } != null
        })
        return reader
    }

    private fun shownText(reader: TextBookFragment): String {
        val recycler = FragmentTextBookBinding.bind(reader.requireView()).textRecycler
        // Forces a measure and layout at 1080×1920, so the RecyclerView binds its visible rows
        // before they are read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // Only TextView rows are kept, joined with newlines, so the result can be searched with
        // contains.
        return recycler.children.filterIsInstance<TextView>().joinToString("\n") { it.text }
    }

    /** The size in pixels of a shown line of the chapter's body text. */
    private fun bodyTextSize(reader: TextBookFragment): Float {
        // Called for its layout side effect, so that rows exist.
        shownText(reader)
        val recycler = FragmentTextBookBinding.bind(reader.requireView()).textRecycler
        // Selects the first row tagged as a TextSection that is neither a title nor a chapter
        // string. If there is no such row, first throws.
        return recycler.children.filterIsInstance<TextView>()
            .first { (it.tag as? TextSection)?.let { line -> !line.isTitle && !line.isChapterString } == true }.textSize
    }

    @Test
    fun theReaderOpensOnChapterOneWithItsText() {
        val reader = openReader(0)

        // Waits for the chapter body to load; the title line is then checked separately.
        assertTrue(idleUntil { shownText(reader).contains("The lamp at the top of the lighthouse") })
        assertTrue(shownText(reader).contains("Episode 1"))
        assertEquals(0, reader.viewModel.currentChapter.value)
    }

    @Test
    fun fontSizeAndDayNightAreKeptInStorage() {
        val reader = openReader(0)
        idleUntil { shownText(reader).isNotEmpty() }
        val b = FragmentTextBookBinding.bind(reader.requireView())
        // Read before toggling, so the test holds whichever theme was stored before.
        val themeBefore = prefs.getBoolean("textThemeKey", false)

        // The binding field is nullable, so !! fails the test if this layout has no mode tab.
        b.textTabbar.tabMode!!.performClick()
        // Setting progress in code fires the seekbar listener, which stores fontSizeKey and
        // resizes the text.
        b.fontSeekbar.progress = 80
        shadowOf(Looper.getMainLooper()).idle()

        assertNotEquals(themeBefore, prefs.getBoolean("textThemeKey", false))
        // The default of 50 differs from 80, so this proves a write happened.
        assertEquals(80, prefs.getInt("fontSizeKey", 50))
        val large = bodyTextSize(reader)
        b.fontSeekbar.progress = 10
        shadowOf(Looper.getMainLooper()).idle()
        // Progress 10 must render body text smaller than progress 80 did.
        assertTrue(large > bodyTextSize(reader))
    }

    @Test
    fun aLockedChapterIsShownOnlyOnceUnlocked() {
        val reader = openReader(1)

        // Opening the locked chapter starts its unlock at once; it stays locked while the rewarded
        // ad (the stand-in has one loaded) has not given its reward (code 0).
        assertTrue(idleUntil { reader.viewModel.chapters.value != null })
        assertEquals(0, reader.viewModel.initialEpisodeUnlockCode.value)
        // Index 1 is the second chapter, which the seed keeps locked.
        assertTrue(reader.viewModel.chapters.value!![1].isLocked)
        // Waits for the unlock code to move to 2, and then for chapter 1 to unlock.
        assertTrue(idleUntil { reader.viewModel.initialEpisodeUnlockCode.value == 2 })
        assertTrue(idleUntil { reader.viewModel.chapters.value?.get(1)?.isLocked == false })
    }

    @Test
    fun withoutTimeTheNextChapterOpensTheNoTimeDialog() {
        val reader = openReader(0)
        idleUntil { reader.viewModel.chapters.value != null }
        // Takes an amount far beyond any balance, so the reader sees no time left.
        reader.timeBalanceManager.takeTimeIfAnyCheckHasMore(Long.MAX_VALUE / 2)

        reader.goToNext()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(reader.childFragmentManager.findFragmentByTag("NoTime") is NoTimeDialog)
        // The chapter stays at 0 because the dialog opened instead of the next chapter.
        assertEquals(0, reader.viewModel.currentChapter.value)
    }

    @Test
    fun readingSpendsOneSecondOfBalancePerSecond() {
        val reader = openReader(0)
        idleUntil { reader.viewModel.chapters.value != null }
        // Grants time first, so there is a balance to spend.
        reader.timeBalanceManager.giveFreeTimeReward()
        val before = reader.viewModel.timeBalance

        // idleFor moves the fake clock forward 4 s and runs the ticks due in that time. The range
        // 2..4 allows for a tick falling just outside either end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))

        assertTrue(before - reader.viewModel.timeBalance in 2..4)
    }

    @Test
    fun aDownloadedChapterReadsWithoutSpendingBalance() {
        val reader = openReader(0)
        idleUntil { reader.viewModel.chapters.value != null }
        reader.timeBalanceManager.giveFreeTimeReward()

        // the episode's audio comes with its text: media3 waits for a validated connection
        val net = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        // Marks the active network as having internet and as validated, so media3 starts the
        // download.
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, caps)

        // EpisodeId("b1", 0) is the chapter that is open.
        reader.viewModel.downloadEpisode(EpisodeId("b1", 0))

        var service: android.content.Intent? = null
        // The download starts as a service intent, which is captured here so it can be delivered
        // by hand.
        assertTrue(idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.also { service = it } != null })
        androidx.media3.exoplayer.offline.DownloadService.clearDownloadManagerHelpers() // an earlier test's app manager
        // Delivers the captured intent with flags 0 and startId 1, so the media download actually
        // runs.
        val downloads = Robolectric.buildService(com.valdarix.fling.feature.download.MediaDownloadService::class.java, service).create().startCommand(0, 1)
        assertTrue(idleUntil { reader.viewModel.chapterIsDownloaded.value })
        val before = reader.viewModel.timeBalance
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        // A downloaded chapter must leave the balance unchanged over 4 s of fake time.
        assertEquals(before, reader.viewModel.timeBalance)
        downloads.destroy() // media3 allows one live service of a class per process
    }

    @Test
    fun switchingToAudioLeavesTheReaderForThePlayer() {
        val reader = openReader(0)
        // Waits for the book model before switching.
        idleUntil { reader.viewModel.bookModel.value != null }

        FragmentTextBookBinding.bind(reader.requireView()).textTabbar.tabSwitch!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotEquals(R.id.nav_text_book, activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id)
        // The player view must be visible after leaving the reader.
        assertFalse(activity.player.isHidden())
    }

    @Test
    fun theReadPlaceIsSavedInTheBookmark() {
        // getInstance("main") works only because MainActivity's start-up in startApp registered
        // the app of that name.
        val users = FirebaseUserRepo(FirebaseFirestore.getInstance(FirebaseApp.getInstance("main")))
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val reader = openReader(0)
        assertTrue(idleUntil { reader.viewModel.chapters.value != null })

        // Saves chapter 0 at progress 1f, which the bookmark's textProgress must then show.
        reader.viewModel.saveProgress(0, 1f)
        // Leaving at once, so no later scroll of the reader saves another place over this one.
        activity.findNavController(R.id.nav_host_fragment_activity_main).popBackStack()

        // Each poll reads the bookmark from Firestore again, since the write completes
        // asynchronously.
        assertTrue(idleUntil { runBlocking { users.loadBookmark(uid, "b1") }?.textProgress == 1f })
    }

    @Test
    fun theContinueStripReopensTheReaderWhereTheUserStopped() {
        val reader = openReader(0)
        idleUntil { reader.viewModel.chapters.value != null }
        reader.timeBalanceManager.giveFreeTimeReward()
        // Leaves the reader so the continue strip can take over.
        activity.findNavController(R.id.nav_host_fragment_activity_main).popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // Points the strip at b1 before showing it.
        activity.miniBookmark.target.bookId = "b1"
        activity.miniBookmark.show()
        // Waits for the strip to load the book's title, so the continue button acts on b1.
        idleUntil { activity.findViewById<TextView>(R.id.mini_bookmark_title).text == "The Lighthouse Keeper" }
        activity.findViewById<View>(R.id.mini_bookmark_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The continue button must navigate back to the reader.
        assertEquals(R.id.nav_text_book, activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id)
    }

    @Test
    fun theTimeWidgetWatchesAnAdForTime() {
        val reader = openReader(0)
        idleUntil { reader.viewModel.chapters.value != null }
        val before = reader.viewModel.timeBalance
        val widget = FragmentTextBookBinding.bind(reader.requireView()).freeBalanceFragmentContainerView

        // Clicking get_time_button shows a rewarded ad, whose reward raises the balance.
        widget.findViewById<View>(R.id.get_time_button).performClick()

        assertTrue(idleUntil { reader.viewModel.timeBalance > before })
    }

    @Test
    fun screenshotsAreBlockedWhileReadingWhenTheSettingSaysSo() {
        openReader(0)
        // The reader sets FLAG_SECURE on the window while it is open.
        assertTrue(activity.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_SECURE != 0)

        activity.findNavController(R.id.nav_host_fragment_activity_main).popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // The flag must be cleared again once the reader is left.
        assertEquals(0, activity.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_SECURE)
    }
}
