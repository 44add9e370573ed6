/*
 * Checks the listening-time and crystal balances through the use cases on the repository graph.
 * Each test signs in a fresh anonymous user, changes a balance, then polls the stored profile
 * until the background write shows the expected value.
 */
package com.valdarix.fling.domain.usecase

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BalanceUseCasesTest {

    private val graph = OwnCoreGraph()

    @Test
    fun listeningTimeEarnedAndSpentIsKeptInTheProfileAndNeverGoesBelowZero() = runBlocking {
        val uid = graph.signedInUser()
        val time = TimeBalanceTransactionUseCase(graph.profileRepo)

        assertTrue(time.addTime(300L)) // an ad's reward (FlingTimeBalanceManager.adTimeRewardSec)
        // storedProfile polls up to 100 times and returns null if the value never appears, so
        // assertNotNull fails instead of hanging.
        assertNotNull(graph.storedProfile(uid) { it.seconds == 300L })

        assertTrue(time.takeTimeIfAny(200L))
        assertTrue(time.takeTimeIfAny(250L)) // only 100 left: the balance stops at zero
        assertFalse(time.takeTimeIfAny(10L))
        assertEquals(0L, time.getBalance())
        assertNotNull(graph.storedProfile(uid) { it.seconds == 0L })
    }

    @Test
    fun aCrystalSpendLargerThanTheBalanceIsRefusedAndLeavesItUnchanged() = runBlocking {
        val uid = graph.signedInUser()
        val coins = CoinTransactionUseCase(graph.profileRepo)
        coins.addCoins(5)

        // The result is the would-be balance. 5 − 8 = −3 is refused, and the balance stays 5. 5 −
        // 3 = 2 is applied and stored.
        assertEquals(-3, coins.trySpendCoins(8))
        assertEquals(5, CrystalFlowUseCase(graph.profileRepo).getCrystalBalanceNowOr0())
        assertEquals(2, coins.trySpendCoins(3))
        assertNotNull(graph.storedProfile(uid) { it.coins == 2 })
    }
}
