package com.valdarix.fling.domain.manager

import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase

/**
 * The daily challenge, rewarded in crystals. Provided by AppDep; no screen in the tree uses it.
 */
class DailyChallengeManager(
    private val localStorage: AppLocalStorage,
    private val crystalTransactionUseCase: CoinTransactionUseCase,
)
