package com.valdarix.fling.domain.usecase

import com.valdarix.fling.repository.FlingUserProfileRepo
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The crystal balance (users/{uid}.coins).
 */
@Singleton
class CoinTransactionUseCase @Inject constructor(
    private val userProfileRepo: FlingUserProfileRepo,
) {
    fun addCoins(count: Int) {
        userProfileRepo.updateUserProfile { it.copy(coinBalance = it.coinBalance + count) to Unit }
    }

    fun spendCoins(count: Int) {
        trySpendCoins(count)
    }

    /**
     * @return the balance left after the spend; a negative value is the missing amount, and then
     * nothing is spent; null when no profile is loaded.
     */
    fun trySpendCoins(price: Int): Int? =
        userProfileRepo.updateUserProfile {
            val left = it.coinBalance - price
            (if (left < 0) it else it.copy(coinBalance = left)) to left
        }
}
