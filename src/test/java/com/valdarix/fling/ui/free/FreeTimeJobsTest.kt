/*
 * Finishes onboarding before each test, and some tests first set remote config or local-storage
 * flags. Remote config comes from a temp JSON file named by the fling.remoteconfig system
 * property, and flags are set through AppDep's local storage. Each test then starts MainActivity
 * and works a time entry point: home's get time button, the out-of-time dialog, the floating
 * bubble, or just the start itself. Outcomes are read as the seconds on the stored Firestore
 * profile, where a missing profile counts as 0, and as dialogs found by tag. clearConfig removes
 * the property after each test, so the next one starts on default config.
 */
package com.valdarix.fling.ui.free

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdView
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.di.AppDep
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.openBookPage
import com.valdarix.fling.waitFor
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.ui.home.HomeFragment
import com.valdarix.fling.widget.TimeForAdsView
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Free listening time from the app's start: a new user has no balance; an ad watched (the stand-in
 * grants at once) earns the control group's 300 seconds.
 */
@RunWith(RobolectricTestRunner::class)
class FreeTimeJobsTest {

    @Before
    fun onboarded() = finishOnboarding()

    @After
    fun clearConfig() {
        System.clearProperty("fling.remoteconfig")
    }

    /**
     * setup drives the activity through create, start and resume, and the activity is returned for
     * fragment and view lookups.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun seconds() = runBlocking {
        FirebaseUserRepo(FirebaseFirestore.getInstance(FirebaseApp.getInstance("main")))
            .loadProfile(FirebaseAuth.getInstance().currentUser!!.uid)?.seconds ?: 0L
    }

    private fun MainActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
            ?.childFragmentManager?.primaryNavigationFragment

    private fun homeGetTime(activity: MainActivity): View {
        var button: View? = null
        waitFor("home's get time button") {
            // The button is looked up again on each try until home is in front and the button is
            // shown.
            button = (activity.screen() as? HomeFragment)?.view?.findViewById(R.id.get_time_button)
            button?.isShown == true
        }
        return button!!
    }

    @Test
    fun getTimeOnHomeShowsAnAdAndAddsFiveMinutes() {
        val activity = start()

        homeGetTime(activity).performClick()

        // One ad adds 300 seconds to a balance that starts at 0.
        waitFor("five minutes on the balance") { seconds() == 300L }
    }

    @Test
    fun withNoTimeReadingOpensTheOutOfTimeScreenWhichClosesOnceTimeIsEarned() {
        val activity = start()
        val page = activity.openBookPage("b1")

        page.requireView().findViewById<View>(R.id.book_read_button).performClick()
        var noTime: DialogFragment? = null
        waitFor("the out-of-time screen") {
            noTime = page.childFragmentManager.findFragmentByTag("NoTime") as? DialogFragment
            noTime?.view?.findViewById<View>(R.id.get_time_button)?.isShown == true
        }
        noTime!!.requireView().findViewById<View>(R.id.get_time_button).performClick()

        waitFor("time earned and the screen closed") {
            // The NoTime dialog must also be gone from the page's fragment manager once the
            // balance reaches 300.
            seconds() == 300L && page.childFragmentManager.findFragmentByTag("NoTime") == null
        }
    }

    @Test
    fun theSlotAfterABlockOfAdsOffersRemoveAdsInsteadOfAnAd() {
        // With the weekly subscription type and blockOfTimeAdWatched at 0, the get time tap shows
        // RemoveAdsDialog, tagged offer for ads, instead of an ad.
        config("""{"subscription_type":"weekly"}""")
        AppDep().provideAppLocalStorage(RuntimeEnvironment.getApplication()).blockOfTimeAdWatched = 0
        val activity = start()

        homeGetTime(activity).performClick()

        waitFor("the remove-ads offer") { activity.supportFragmentManager.findFragmentByTag("offer for ads") is RemoveAdsDialog }
        // Two seconds of looper time let any late grant run before the balance is checked to still
        // be 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0L, seconds())
    }

    /**
     * Searches the view tree depth first for the first TimeForAdsView, checking each view before
     * its children.
     */
    private fun View.bubble(): TimeForAdsView? = this as? TimeForAdsView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).bubble() } }

    @Test
    fun theFloatingBubbleShowsWithNoTimeAndATapEarnsTime() {
        val activity = start()
        var bubble: TimeForAdsView? = null
        waitFor("the get time bubble") {
            bubble = activity.binding.root.bubble()
            bubble?.isShown == true
        }

        bubble!!.performClick()

        // The same bubble must stop being shown once 300 seconds are on the balance.
        waitFor("five minutes earned and the bubble gone") { seconds() == 300L && !bubble!!.isShown }
    }

    @Test
    fun anAdRewardLostWhenTheAppWasLeftIsGrantedOnComingBack() {
        val storage = AppDep().provideAppLocalStorage(RuntimeEnvironment.getApplication())
        // A non-zero pending reward id left in storage is granted as 300 seconds after start, once
        // 31 seconds of looper time have passed, and the id is reset to 0.
        storage.pendingAdTimeRewardId = 1
        start()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor("the lost reward granted") { seconds() == 300L }
        assertEquals(0, storage.pendingAdTimeRewardId)
    }

    private fun config(json: String) =
        System.setProperty("fling.remoteconfig", File.createTempFile("remote", ".json").apply { writeText(json) }.path)

    @Test
    fun theBottomBannerLeavesInChatModeAndComesBackOnHome() {
        ShadowChoreographer.setPaused(true) // the intro chat's typing dots loop for ever
        val activity = start()
        fun banner() = activity.findViewById<View>(R.id.bottomAdBannerView)?.isShown == true
        // The bottom banner shows on home, is hidden while the chats tab is in front, and shows
        // again on return to home.
        waitFor("the banner") { banner() }

        activity.findViewById<View>(R.id.nav_chats).performClick()
        waitFor("no banner in chat") { !banner() }
        activity.findViewById<View>(R.id.nav_home).performClick()
        waitFor("the banner back") { banner() }
    }

    @Test
    fun theAdProviderTheAbGroupNamesServesTheBannerAndTheTimeAds() {
        config("""{"ad_provider":"admob"}""")
        val activity = start()
        // With admob named, the bottom banner is an AdMob AdView, and the get time ad still adds
        // 300 seconds.
        waitFor("an AdMob banner") { activity.findViewById<View>(R.id.bottomAdBannerView) is AdView }

        homeGetTime(activity).performClick()

        waitFor("five minutes from an AdMob ad") { seconds() == 300L }
    }

    @Test
    fun anAppLeftWhileAnAdShowedAsksOnceWhatWasWrong() {
        // Setting collapsedAppWhenAdsShow before start makes the first activity ask through
        // BadAdsDialog; after the too-long answer, the thanks layout shows.
        AppDep().provideAppLocalStorage(RuntimeEnvironment.getApplication()).collapsedAppWhenAdsShow = true
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        var dialog: DialogFragment? = null
        waitFor("the bad-ads question") {
            dialog = first.get().supportFragmentManager.findFragmentByTag("BadAdsDialog") as? DialogFragment
            dialog?.view != null
        }
        dialog!!.requireView().findViewById<View>(R.id.btn_too_long).performClick()
        assertTrue(dialog!!.requireView().findViewById<View>(R.id.layout_thanks).isShown)
        first.pause().stop().destroy()

        val second = start()
        // A second start, after one second of looper time, must not ask again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(second.supportFragmentManager.findFragmentByTag("BadAdsDialog"))
    }

    @Test
    fun theColossalBalanceGroupGetsItsHoursOnce() {
        config("""{"time_earned_v3":"colossal_time_balance"}""")
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The colossal group's grant is 999 hours plus 10 seconds: 3600 × 999 + 10 = 3596410.
        waitFor("999 hours on the balance") { seconds() == 3600 * 999 + 10L }
        // Listened down to a minute: the next start grants nothing more.
        first.get().timeBalanceManager.takeTimeIfAnyCheckHasMore(3600 * 999 - 50L)
        // Taking 3596350 seconds, 50 short of 999 hours, leaves 3596410 − 3596350 = 60.
        waitFor("a minute left") { seconds() == 60L }
        first.pause().stop().destroy()

        start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The grant is given only once, so after the restart the balance stays at 60.
        assertEquals(60L, seconds())
    }
}
