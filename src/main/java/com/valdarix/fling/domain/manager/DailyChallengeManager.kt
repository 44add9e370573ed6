package com.valdarix.fling.domain.manager

import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase

/**
 * Progress of the daily challenge on one day; stored as JSON in AppLocalStorage.
 */
data class DailyChallengeData(
    val dayMs: Long,
    val count: Int
)

/**
 * The daily challenge, rewarded in crystals. Provided by AppDep; no screen in the tree uses it.
 */
class DailyChallengeManager(
    private val localStorage: AppLocalStorage,
    private val crystalTransactionUseCase: CoinTransactionUseCase,
)
