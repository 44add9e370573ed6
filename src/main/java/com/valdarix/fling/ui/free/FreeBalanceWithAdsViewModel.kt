/*
 * Exposes the user's time balance, ad status, premium flag, ad button visibility and ad reward
 * length to the UI as LiveData, and credits earned seconds to the balance. The balance and ad
 * status flows are each obtained once and shared by the LiveData that read them, including the
 * combined button visibility.
 */
package com.valdarix.fling.ui.free

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.usecase.AdStatusUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceFlowUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class FreeBalanceWithAdsViewModel @Inject constructor(
    timeBalanceFlowUseCase: TimeBalanceFlowUseCase,
    adStatusUseCase: AdStatusUseCase,
    remoteConfig: FlingRemoteConfig,
    private val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
    premiumFlowUseCase: PremiumFlowUseCase,
) : ViewModel() {

    private val timeBalanceFlow = timeBalanceFlowUseCase()
    private val adStatusFlow = adStatusUseCase()

    val timeBalanceCounter = timeBalanceFlow.asLiveData()
    val adStatus = adStatusFlow.asLiveData()
    val isPremium = premiumFlowUseCase().asLiveData()

    /**
     * Recomputed whenever either the balance or the ad status emits, and produces nothing until
     * both have emitted at least once.
     */
    val furryAdsButtonVisible = combine(
        timeBalanceFlow,
        adStatusFlow,
        FurryAdsButtonVisibleTransform()
    ).asLiveData()


    // Maps the ads A/B test group to the reward duration in minutes
    val timeMinutesReward = remoteConfig.abTests.adsAbTestGroup.let { groups ->
        flow { groups.collect(MinutesRewardCollector(this)) }
    }.asLiveData()

    /**
     * The seconds value is passed straight through, with no check here for zero or negative
     * amounts.
     */
    fun addBalance(seconds: Long) {
        timeBalanceTransactionUseCase.addTime(seconds)
    }
}
