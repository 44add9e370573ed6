/*
 * Robolectric tests that launch MainActivity with a remote config switching gifts on, act on a
 * gift entry point, and check the resulting dialog, navigation target, or seconds and coins in the
 * user's profile. @Before writes that config to a temp file and names it in a system property.
 * @After tears down the activity made by start() and clears the property. Tests seed local storage
 * before start() to steer the app, for example with the day's finished episodes or the wheel's
 * target wedge. Balances are read back through FirebaseUserRepo inside runBlocking, and each
 * expected state is awaited with waitFor. spinAndCollect, giftsPage and confirm hold the
 * multi-step flows the tests share.
 */
package com.valdarix.fling.feature.gifts

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.di.AppDep
import com.valdarix.fling.event.NoAdsForLongTimeEvent
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.repository.pdo.UserProfilePdo
import com.valdarix.fling.ui.store.GiftPageFragment
import com.valdarix.fling.ui.store.GiftsFragment
import com.valdarix.fling.widget.GiftProgressView
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * The gifts jobs from the app's start, with the free-gifts A/B group on (gifts_v1 = gifts_enabled).
 */
@RunWith(RobolectricTestRunner::class)
class GiftsJobsTest {

    /**
     * Built on the Robolectric application. Tests write to it before start() so the launched
     * activity finds those values, and read it back in assertions.
     */
    private val storage = AppDep().provideAppLocalStorage(RuntimeEnvironment.getApplication())

    @Before
    fun giftsOn() {
        finishOnboarding()
        // The JSON lives in a temp file. Only its path travels through the fling.remoteconfig
        // property, which giftsOff clears again.
        val config = File.createTempFile("remote", ".json").apply { writeText("""{"gifts_v1":"gifts_enabled"}""") }
        System.setProperty("fling.remoteconfig", config.path)
    }

    @After
    fun giftsOff() {
        // Null-safe, because a test may fail before start() sets the controller. pause, stop and
        // destroy run in lifecycle order.
        controller?.pause()?.stop()?.destroy()
        System.clearProperty("fling.remoteconfig")
    }

    private var controller: ActivityController<MainActivity>? = null

    // Destroyed after each test, so it leaves the (static) EventBus to the next test's activity.
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()

    /**
     * Same shared waitFor, with a 100 ms step between checks.
     */
    private fun waitFor(what: String, check: () -> Boolean) = com.valdarix.fling.waitFor(what, stepMillis = 100, check = check)

    /**
     * Uses the FirebaseApp registered under the name main.
     */
    private fun repo() = FirebaseUserRepo(FirebaseFirestore.getInstance(FirebaseApp.getInstance("main")))

    /**
     * Needs a signed-in user, or the !! throws. Blocks the test thread until the profile is read.
     */
    private fun profile() = runBlocking { repo().loadProfile(FirebaseAuth.getInstance().currentUser!!.uid) }

    /** Starts with the user's profile holding one second, and waits until the app has loaded it. */
    private fun startLoaded(): MainActivity {
        // The balance is seeded as 1 second rather than 0 so the wait below can tell the loaded
        // value from an empty one. Later totals include it: 1 + 1800 = 1801.
        runBlocking { repo().saveProfile(UserProfilePdo(id = FirebaseAuth.getInstance().currentUser!!.uid, seconds = 1L)) }
        return start().also { a -> waitFor("the user's profile loaded") { a.timeBalanceManager.balanceSeconds == 1L } }
    }

    /**
     * A missing profile counts as zero seconds.
     */
    private fun seconds() = profile()?.seconds ?: 0L

    /**
     * Only a dialog whose view exists counts as shown; a fragment that is merely added does not.
     */
    private fun MainActivity.dialog(tag: String) =
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.view != null }

    @Test
    fun theGiftBarOnHomeOpensTheRewardsTab() {
        val activity = start()
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_main)
        var bar: View? = null
        waitFor("the gift bar on home") {
            // The gift bar is expected as the catalog's first child and must be a
            // GiftProgressView.
            bar = activity.findViewById<ViewGroup>(R.id.home_catalog)?.getChildAt(0) as? GiftProgressView
            bar != null
        }

        bar!!.performClick()

        waitFor("the rewards tab") { nav.currentDestination?.id == R.id.nav_rewards }
        // Its daily wheel banner opens the wheel (whose buttons pulse for ever: frames run only
        // as waitFor moves the clock).
        ShadowChoreographer.setPaused(true)
        activity.findViewById<View>(R.id.daily_wheel_banner).performClick()
        waitFor("the wheel") { activity.dialog("Wheel") != null }
    }

    @Test
    fun theHomesPremiumRowOpensTheHub() {
        val activity = start()
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_main)
        val home = activity.findViewById<RecyclerView>(R.id.home_catalog)
        var button: View? = null
        waitFor("the premium row") {
            // Re-evaluated on each poll because the adapter fills later. Scrolling to the row lets
            // the list bind its holder before the button is looked up.
            val row = (0 until (home.adapter?.itemCount ?: 0)).firstOrNull { home.adapter!!.getItemViewType(it) == 7 }
            row?.let { home.scrollToPosition(it) }
            button = row?.let { home.findViewHolderForAdapterPosition(it) }?.itemView?.findViewById(R.id.premium_main_buy_button)
            button != null
        }

        button!!.performClick()

        waitFor("the hub") { nav.currentDestination?.id == R.id.nav_gifts }
    }

    @Test
    fun theFloatingWheelOpensTheWheel() {
        // The floating wheel and the wheel itself turn for ever: frames run only as waitFor moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = start()
        // The overlay must exist as soon as the activity is set up, or the !! fails.
        val furry = activity.furryWheelOverlayView!!.target.view
        waitFor("the floating wheel") { furry.isShown }
        // Guards against a wheel that opens without the tap.
        assertNull(activity.dialog("Wheel"))

        furry.performClick()

        waitFor("the wheel") { activity.dialog("Wheel") != null }
    }

    @Test
    fun aDailyGiftClaimedAddsItsMinutesToTheBalance() {
        // Three episodes finished today: the first gift (10 minutes) is due.
        storage.giftsUpdatedDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        storage.episodesFinishedToday = 3
        val activity = start()
        waitFor("the gift received dialog") { activity.dialog("GiftReceived") != null }

        activity.dialog("GiftReceived")!!.requireView().findViewById<View>(R.id.continue_episode).performClick()

        // 10 minutes is 600 seconds.
        waitFor("10 minutes on the balance") { seconds() == 600L }
        // The first gift is marked received today: it cannot be collected again.
        assertEquals("100", storage.giftReceivedToday)
    }

    @Test
    fun theWheelShownAtLaunchSpinsAndGrantsItsMinutesThenAnAdBuysASecondSpin() {
        // A later launch with the day's free spin left opens the wheel; its wedge 5 is 10 minutes.
        repeat(2) { storage.incrementLaunchCount() }
        storage.wheelTargetWedgeIndex = 5
        // The wheel's buttons pulse for ever: frames run only as waitFor moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = start()
        waitFor("the wheel") { activity.dialog("Wheel") != null }
        val wheel = activity.dialog("Wheel")!!

        // Free spin on wedge 5: 600 seconds.
        spinAndCollect(activity, wheel)

        waitFor("the prize popup") { activity.dialog("Crystals") != null }
        // The free spin is used: the second spin costs an ad; the paid wheel's wedge 5 is 20 minutes.
        val paid = wheel.requireView().findViewById<View>(R.id.wheel_paid_spin_button)
        // Waits until the paid button is shown and the free spin button is hidden.
        waitFor("the ad spin offered") { paid.isShown && !wheel.requireView().findViewById<View>(R.id.wheel_spin_button).isShown }
        // The target wedge is written again before the paid spin.
        storage.wheelTargetWedgeIndex = 5
        paid.performClick()
        waitFor("the spin the ad paid for") { wheel.requireView().findViewById<View>(R.id.wheel_spin_button).isShown }
        // 600 seconds from the free spin plus 20 minutes (1200 seconds) from the paid one gives
        // 1800.
        spinAndCollect(activity, wheel, 1800L)
    }

    @Test
    fun followingATextAuthorGivesItsOneTimeRewardOnce() {
        val activity = start()
        // Opens the author page for author a1 directly through the nav controller.
        activity.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.nav_author, bundleOf("authorId" to "a1"))
        var page: Fragment? = null
        waitFor("the author page's follow button") {
            page = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
                ?.childFragmentManager?.primaryNavigationFragment
            // Waits for a click listener, not just the view, so the tap below is not lost.
            page?.view?.findViewById<View>(R.id.follow_button)?.hasOnClickListeners() == true
        }
        val follow = page!!.requireView().findViewById<TextView>(R.id.follow_button)
        // Looked up on each call so the checks below see the popup's current state, including its
        // removal.
        fun reward() = page!!.childFragmentManager.findFragmentByTag("Reward") as? DialogFragment

        follow.performClick()
        // 5 minutes is 300 seconds, credited together with the popup.
        waitFor("the reward popup and its 5 minutes") { reward()?.view != null && seconds() == 300L }
        // The profile records exactly one reward key.
        assertEquals(listOf("followAuthor"), profile()?.rewards)
        reward()!!.requireView().findViewById<View>(R.id.crystal_reward_collect).performClick()
        waitFor("the popup closed") { reward() == null }

        // Unfollowed and followed again: no second reward.
        follow.performClick()
        waitFor("Follow") { follow.text.toString() == activity.getString(R.string.author_screen_button_follow) }
        follow.performClick()
        waitFor("Following") { follow.text.toString() == activity.getString(R.string.author_screen_button_following) }
        // Advances two seconds of fake time so a late second reward would have shown up before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(reward())
        assertEquals(300L, seconds())
    }

    @Test
    fun theWheelFromTheHubsGiftsPageGrantsItsPrize() {
        // Wedge 5 again, so spinAndCollect's default of 600 seconds applies.
        storage.wheelTargetWedgeIndex = 5
        ShadowChoreographer.setPaused(true)
        val activity = start()
        val page = giftsPage(activity)

        page.requireView().findViewById<View>(R.id.daily_wheel_banner).performClick()
        var wheel: DialogFragment? = null
        waitFor("the wheel") {
            // Here the wheel is tagged wheel on the gifts page's own child manager, not Wheel on
            // the activity.
            wheel = (page.childFragmentManager.findFragmentByTag("wheel") as? DialogFragment)?.takeIf { it.view != null }
            wheel != null
        }
        spinAndCollect(activity, wheel!!)
    }

    @Test
    fun withNoAdReadyForLongTheCompensationScreenGivesHalfAnHour() {
        val activity = startLoaded()

        // What the ads manager posts after five minutes online with no ad ready, handed to this
        // activity alone (the EventBus is static: earlier tests' activities may still listen).
        activity.onEvent(NoAdsForLongTimeEvent(5 * 60 * 1000L))

        waitFor("the compensation screen") { activity.dialog("No Ads Reward") != null }
        // 1 seeded second plus 1800 seconds for the half hour.
        waitFor("30 minutes on the balance") { seconds() == 1801L }
        // Turned, the screen comes back without crediting the half hour again.
        val turned = controller!!.recreate().get()
        waitFor("the compensation screen turned") { turned.dialog("No Ads Reward") != null }
        // Lets any pending work run before checking that the balance is still 1801, not credited
        // twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1801L, seconds())
        turned.dialog("No Ads Reward")!!.requireView().findViewById<View>(R.id.reward_collect).performClick()
        // Closed means the tag is gone from the manager, not just the view.
        waitFor("the screen closed") { turned.supportFragmentManager.findFragmentByTag("No Ads Reward") == null }
    }

    private fun giftsPage(activity: MainActivity): GiftPageFragment {
        // Opens the hub with page argument 0.
        activity.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.nav_gifts, bundleOf("page" to 0))
        var page: GiftPageFragment? = null
        waitFor("the hub's gifts page") {
            // The gifts page is a child of GiftsFragment, which is the nav host's primary
            // fragment. The first GiftPageFragment that has a view wins.
            page = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
                ?.childFragmentManager?.primaryNavigationFragment as? GiftsFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<GiftPageFragment>()?.firstOrNull { it.view != null }
            page != null
        }
        return page!!
    }

    /** Taps a gifts-page entry and then its dialog's OK. */
    private fun confirm(page: GiftPageFragment, entry: Int, tag: String) {
        page.requireView().findViewById<View>(entry).performClick()
        var dialog: AlertDialog? = null
        waitFor("the $tag dialog") {
            // The AlertDialog is the one held by the tagged DialogFragment; isShowing confirms it
            // is on screen.
            dialog = (page.childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog as? AlertDialog
            dialog?.isShowing == true
        }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the work posted by the OK button run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun inviteAFriendSharesTheUsersInviteLink() {
        val activity = start()
        confirm(giftsPage(activity), R.id.gift_page_invite_friend, "Invite")

        // The invite is shared through a chooser. The intent it wraps carries the text.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must contain the current user's uid.
        assertTrue(shared, shared.contains(FirebaseAuth.getInstance().currentUser!!.uid))
    }

    @Test
    fun aVideoFromTheGiftsPageAddsACrystal() {
        val page = giftsPage(startLoaded())
        confirm(page, R.id.gift_page_video_ad, "Ads")

        // One video adds exactly one coin.
        waitFor("a crystal on the balance") { profile()?.coins == 1 }
        waitFor("the prize popup") { page.childFragmentManager.findFragmentByTag("Crystals") != null }
    }

    /** Spins, collects the prize from its sheet and waits for the balance (a free spin's wedge 5: 10 minutes). */
    private fun spinAndCollect(activity: MainActivity, wheel: DialogFragment, balance: Long = 600L) {
        wheel.requireView().findViewById<View>(R.id.wheel_spin_button).performClick()
        waitFor("the prize sheet") { activity.dialog("WheelPrizeReceivedBottomSheet") != null }
        val sheet = activity.dialog("WheelPrizeReceivedBottomSheet")!!.requireView() as ViewGroup
        (0 until sheet.childCount).map { sheet.getChildAt(it) }.filterIsInstance<Button>().single().performClick()

        // The default of 600 is the free wheel's wedge 5.
        waitFor("$balance seconds on the balance") { seconds() == balance }
    }
}
