/*
 * Exercises the store's purchase entry points end to end from MainActivity: the ad banner's
 * remove-ads sheet, the profile's no-ads row, the hub's premium page and paywall, the
 * missing-crystals paywall and subscription cancellation. @Before finishes onboarding and points
 * "fling.remoteconfig" at a temp JSON before building the activity, so every launch reads that
 * config; @After clears the property. Two tests turn premium on by passing a purchased item
 * straight to the activity's billing listener. Results are checked through the Firestore profile's
 * isPremium, the saved details of the last launched flow, and what is visible on screen.
 */
package com.valdarix.fling.ui.store

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentPaywallWithBookBinding
import com.valdarix.fling.di.AppDep
import com.valdarix.fling.feature.paywall_with_offers.ui.PaywallWithBookDialog
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.waitFor
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.ui.free.RemoveAdsDialog
import com.valdarix.fling.ui.home.HomeFragment
import com.valdarix.fling.ui.store.video_paywall.PremiumVideoPage
import com.valdarix.fling.utils.showBuyMissingCrystals
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The store jobs from the app's start, for a user in the weekly remove-ads group with gifts on.
 * Billing is the stand-in: every purchase flow ends unpaid unless a test hands it a paid purchase.
 */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {

    private lateinit var activity: MainActivity

    @Before
    fun startTheApp() {
        // Order matters here: onboarding and the config property are both set before
        // buildActivity, so the launch sees them.
        finishOnboarding()
        val config = File.createTempFile("remote", ".json")
        config.writeText("""{"subscription_type":"weekly","gifts_v1":"gifts_enabled"}""")
        System.setProperty("fling.remoteconfig", config.path)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun clearConfig() {
        System.clearProperty("fling.remoteconfig")
    }

    /**
     * Reads isPremium from the signed-in user's Firestore profile. A missing profile or a null
     * flag counts as not premium.
     */
    private fun premium() = runBlocking {
        FirebaseUserRepo(FirebaseFirestore.getInstance(FirebaseApp.getInstance("main")))
            .loadProfile(FirebaseAuth.getInstance().currentUser!!.uid)?.isPremium == true
    }

    /**
     * A missing view counts as not visible, and isShown is also false when any ancestor is hidden.
     */
    private fun visible(id: Int) = activity.findViewById<View>(id)?.isShown == true

    /**
     * Polls find until it yields a fragment with a view, then returns it with an unchecked cast. A
     * wrong T only fails where the caller uses the result.
     */
    private fun <T : Fragment> shown(what: String, find: () -> Fragment?): T {
        waitFor(what) { find()?.view != null }
        @Suppress("UNCHECKED_CAST") return find() as T
    }

    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

    /**
     * Navigates to the gifts hub with the page argument and returns the hub's child fragments.
     * These hold only the pages ViewPager2 has created so far.
     */
    private fun hubPage(page: Int): List<Fragment> {
        activity.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.nav_gifts, bundleOf("page" to page))
        val hub = shown<GiftsFragment>("the hub") { host.childFragmentManager.primaryNavigationFragment as? GiftsFragment }
        return hub.childFragmentManager.fragments
    }

    /**
     * Waits for home to be the nav host's primary fragment before triggering the profile item. The
     * profile is added to home's child manager.
     */
    private fun openProfile(): Fragment {
        val home = shown<HomeFragment>("home") { host.childFragmentManager.primaryNavigationFragment as? HomeFragment }
        home.getToolbar()!!.menu.performIdentifierAction(R.id.mi_profile, 0)
        return shown("the profile") { home.childFragmentManager.findFragmentByTag("Profile") }
    }

    /** What the app keeps of the subscription flow it launched last. */
    private fun launchedFlow() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("FlingBillingService", Context.MODE_PRIVATE).getString("premiumUxDetails", null)

    @Test
    fun theHubOpensOnThePageItsCallerAsksFor() {
        activity.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.nav_gifts, bundleOf("page" to 1))

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // Polls until the hub's root ViewPager2 sits on item 1, which the wait names the crystals
        // store.
        waitFor("the hub on the crystals store") {
            val hub = host.childFragmentManager.primaryNavigationFragment as? GiftsFragment
            (hub?.view as? ViewPager2)?.currentItem == 1
        }
    }

    @Test
    fun theBannersCloseOffersRemoveAdsWhosePlanLeavesPremiumLocked() {
        // The banner's close control is polled for because it only shows once the banner is up.
        waitFor("the banner's close") { visible(R.id.ad_close_button) }
        activity.findViewById<View>(R.id.ad_close_button).performClick()
        var sheet: DialogFragment? = null
        // The sheet counts as ready once its buy button has a click listener. Waiting for the
        // listener instead of the view avoids clicking before the plan is wired.
        waitFor("the remove-ads sheet with its plan") {
            sheet = activity.supportFragmentManager.findFragmentByTag("offer for ads") as? DialogFragment
            sheet?.view?.findViewById<View>(R.id.buy_premium_button)?.hasOnClickListeners() == true
        }

        sheet!!.requireView().findViewById<View>(R.id.buy_premium_button).performClick()
        // Two seconds of looper time let the launched flow save its details and let any result
        // reach the sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The plan's billing flow is launched, but billing sells nothing here: no premium, the sheet and the banner stay.
        assertTrue(launchedFlow() != null)
        assertFalse(premium())
        assertTrue(sheet!!.dialog!!.isShowing)
        assertTrue(visible(R.id.ad_close_button))
    }

    @Test
    fun aPurchaseSetPaidByTheTestTurnsTheAppPremium() {
        waitFor("the rewards tab and the banner") {
            activity.binding.navView.menu.findItem(R.id.nav_rewards).isVisible && visible(R.id.ad_close_button)
        }

        // A purchased subscription_no_ads item with an empty signature, reported to the billing
        // listener as an OK update.
        val paid = Purchase("""{"productIds":["subscription_no_ads"],"purchaseToken":"t","purchaseState":1}""", "")
        activity.billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(paid)
        )

        waitFor("premium: the rewards tab and the banner hidden") {
            premium() && !activity.binding.navView.menu.findItem(R.id.nav_rewards).isVisible && !visible(R.id.ad_close_button)
        }
        // Handling the purchase also marks the free trial as used in local storage.
        assertTrue(AppDep().provideAppLocalStorage(RuntimeEnvironment.getApplication()).freeTrialUsed)
    }

    @Test
    fun aRemoveAdsPlanFromTheProfileRunsTheBillingFlowWhichEndsUnpaid() {
        val profile = openProfile()
        waitFor("the no-ads row") { profile.requireView().findViewById<View>(R.id.no_ads).isShown }
        profile.requireView().findViewById<View>(R.id.no_ads).performClick()
        val offer = shown<RemoveAdsDialog>("the remove-ads offer") { profile.childFragmentManager.findFragmentByTag("offer for ads") }
        val buy = offer.requireView().findViewById<View>(R.id.buy_premium_button)
        // The subtitle's price shows the plan's details have loaded. No flow has been saved yet
        // because nothing was clicked.
        waitFor("the plan's price") { offer.requireView().findViewById<TextView>(R.id.sub_text).text.startsWith("\$9.99") }
        assertNull(launchedFlow())

        buy.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Trial offer first: the weekly plan launched with its free phase; unpaid, premium stays off.
        assertTrue(launchedFlow()!!.contains("\"hasFreePhase\":true"))
        assertFalse(premium())
        assertTrue(offer.dialog!!.isShowing)

        // Once the trial is used, the same button launches the base plan, which has no free phase.
        AppDep().provideAppLocalStorage(RuntimeEnvironment.getApplication()).freeTrialUsed = true
        // With freeTrialUsed set, the same button launches the plan without a free phase. The
        // saved flow details are replaced by the new launch.
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(launchedFlow()!!.contains("\"hasFreePhase\":false"))
        assertFalse(premium())
    }

    @Test
    fun thePremiumPageOpensThePaywallWithItsPlansAndOneHourOfferCountdown() {
        var page: PremiumVideoPage? = null
        waitFor("the premium page") {
            // hubPage navigates again on each poll. The premium page is index 2 and may not exist
            // until ViewPager2 creates it.
            page = hubPage(2).filterIsInstance<PremiumVideoPage>().firstOrNull { it.view != null }
            page != null
        }
        (page!!.requireView() as ViewGroup).getChildAt(0).performClick()
        val paywall = shown<PaywallWithBookDialog>("the paywall") { page!!.parentFragmentManager.findFragmentByTag("Paywall") }
        val b = FragmentPaywallWithBookBinding.bind(paywall.requireView())

        // The countdown starts at one hour, so during its first ten seconds the text reads 00:59:5
        // followed by a digit.
        waitFor("the offer counting down from an hour") { b.offerTimeLayout.isShown && b.offerTimer.text.startsWith("00:59:5") }
        b.weeklySub.performClick()
        assertTrue(b.checkboxWeekly.isChecked && b.bgSelectedWeek.isShown && !b.checkboxYearly.isChecked)
        b.yearlySub.performClick()
        assertTrue(b.checkboxYearly.isChecked && !b.checkboxWeekly.isChecked)

        b.closeButton.performClick()
        waitFor("the paywall closed") { page!!.parentFragmentManager.findFragmentByTag("Paywall") == null }
        assertFalse(premium())
    }

    @Test
    fun closingThePaywallOfMissingCrystalsOpensTheGifts() {
        // Raises a missing-crystals demand for a book on the activity's manager. The paywall
        // appears as "NewPaywall", and closing it must open "GiftsDialog".
        GiftsFragmentDialog.CrystalDemandData(true, bundleOf()).showBuyMissingCrystals("book", activity.supportFragmentManager)
        val paywall = shown<PaywallWithBookDialog>("the paywall") { activity.supportFragmentManager.findFragmentByTag("NewPaywall") }

        paywall.requireView().findViewById<View>(R.id.close_button).performClick()

        shown<GiftsFragmentDialog>("the gifts") { activity.supportFragmentManager.findFragmentByTag("GiftsDialog") }
    }

    @Test
    fun aPremiumUserCancelsTheSubscriptionOnTheStoresSubscriptionsPage() {
        // Making the user premium first is what the profile needs before it shows the cancel row.
        val paid = Purchase("""{"productIds":["subscription_no_ads"],"purchaseToken":"t","purchaseState":1}""", "")
        activity.billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(paid)
        )
        waitFor("premium") { premium() }
        val profile = openProfile()
        val cancel = profile.requireView().findViewById<View>(R.id.profile_cancel_subs)
        waitFor("the cancel subscription row") { cancel.isShown }

        cancel.performClick()

        // The cancel row opens the store's subscription management page as an activity intent on
        // the application.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://play.google.com/store/account/subscriptions", started.dataString)
    }
}
