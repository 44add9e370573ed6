package com.valdarix.fling.feature.wheel

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.valdarix.fling.domain.manager.FlingBillingService
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase
import com.valdarix.fling.domain.usecase.OwnCoreGraph
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.domain.usecase.UserProfileUseCase
import com.valdarix.fling.repository.pdo.UserProfilePdo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftsStoreTest {

    private val graph = OwnCoreGraph()

    private fun bonusManager() = FlingBonusManager(
        graph.app, graph.analytics, CoinTransactionUseCase(graph.profileRepo),
        TimeBalanceTransactionUseCase(graph.profileRepo), graph.storage
    )

    // Profile writes may run on the main looper, so it is idled while waiting.
    private fun stored(uid: String, done: (UserProfilePdo) -> Boolean) = (1..100).firstNotNullOfOrNull {
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { graph.userRepo.loadProfile(uid) }?.takeIf(done) ?: run { Thread.sleep(20); null }
    }

    @Test
    fun theDailyFreeSpinGivesItsMinutesAndASecondFreeSpinTheSameDayIsRefused() = runBlocking {
        val uid = graph.signedInUser()
        val wheel = bonusManager()
        assertTrue(wheel.hasSpin)

        wheel.addFreeSpinSpinned()
        wheel.receiveBonus("gifts", BonusType.Minutes(10))

        assertNotNull(stored(uid) { it.seconds == 600L })
        assertFalse(wheel.hasSpin)
        // The app started again the same day still has no free spin.
        assertFalse(bonusManager().hasSpin)
    }

    @Test
    fun billingEndsUnpaidAndOnlyAPurchaseSetPaidByTheTestTurnsThePremium() = runBlocking {
        val uid = graph.signedInUser()
        val billing = FlingBillingService(
            graph.app, graph.analytics, CoinTransactionUseCase(graph.profileRepo),
            UserProfileUseCase(graph.profileRepo), bonusManager(), graph.storage
        )
        billing.connect()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        billing.launchPurchaseFlow(activity, billing.subscriptionFlow.first().first())
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(stored(uid) { it.isPremium != true })
        assertFalse(graph.storage.freeTrialUsed)

        val paid = Purchase(
            """{"productIds":["subscription_no_ads"],"purchaseToken":"t","purchaseState":1}""", ""
        )
        billing.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(paid)
        )
        assertNotNull(stored(uid) { it.isPremium == true })
        assertTrue(graph.storage.freeTrialUsed)
    }
}
