package com.valdarix.fling.ui.store

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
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
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("waited in vain for $what")
    }

    private fun premium() = runBlocking {
        FirebaseUserRepo(FirebaseFirestore.getInstance(FirebaseApp.getInstance("main")))
            .loadProfile(FirebaseAuth.getInstance().currentUser!!.uid)?.isPremium == true
    }

    private fun visible(id: Int) = activity.findViewById<View>(id)?.isShown == true

    @Test
    fun theHubOpensOnThePageItsCallerAsksFor() {
        activity.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.nav_gifts, bundleOf("page" to 1))

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        waitFor("the hub on the crystals store") {
            val hub = host.childFragmentManager.primaryNavigationFragment as? GiftsFragment
            (hub?.view as? ViewPager2)?.currentItem == 1
        }
    }

    @Test
    fun theBannersCloseOffersRemoveAdsWhosePlanLeavesPremiumLocked() {
        waitFor("the banner's close") { visible(R.id.ad_close_button) }
        activity.findViewById<View>(R.id.ad_close_button).performClick()
        var sheet: DialogFragment? = null
        waitFor("the remove-ads sheet with its plan") {
            sheet = activity.supportFragmentManager.findFragmentByTag("offer for ads") as? DialogFragment
            sheet?.view?.findViewById<View>(R.id.buy_premium_button)?.hasOnClickListeners() == true
        }

        sheet!!.requireView().findViewById<View>(R.id.buy_premium_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Billing sells nothing here: no premium, the sheet and the banner stay.
        assertFalse(premium())
        assertTrue(sheet!!.dialog!!.isShowing)
        assertTrue(visible(R.id.ad_close_button))
    }

    @Test
    fun aPurchaseSetPaidByTheTestTurnsTheAppPremium() {
        waitFor("the rewards tab and the banner") {
            activity.binding.navView.menu.findItem(R.id.nav_rewards).isVisible && visible(R.id.ad_close_button)
        }

        val paid = Purchase("""{"productIds":["subscription_no_ads"],"purchaseToken":"t","purchaseState":1}""", "")
        activity.billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(paid)
        )

        waitFor("premium: the rewards tab and the banner hidden") {
            premium() && !activity.binding.navView.menu.findItem(R.id.nav_rewards).isVisible && !visible(R.id.ad_close_button)
        }
    }
}
