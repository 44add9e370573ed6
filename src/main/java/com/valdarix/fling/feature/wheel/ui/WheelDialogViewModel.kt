/*
 * Exposes the wheel dialog's inputs as LiveData: the paid spin product from billing, the bonus
 * state, the ad status and whether the user is premium, plus today's weekday. Each property is
 * built once at construction, so every observer of it shares one upstream collection.
 */
package com.valdarix.fling.feature.wheel.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.manager.FlingBillingService
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.feature.wheel.FlingBonusManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject

@HiltViewModel
class WheelDialogViewModel @Inject constructor(
    billingService: FlingBillingService,
    bonusManager: FlingBonusManager,
    adsManager: FlingPaywallAdsManager,
    premiumFlowUseCase: PremiumFlowUseCase,
) : ViewModel() {
    val paidSpinProductInfo = billingService.paidSpinFlow.asLiveData()
    val bonusState = bonusManager.stateFlow.asLiveData()
    val adStatus = adsManager.statusFlow.asLiveData()
    /**
     * The use case is invoked once here, and its flow is collected only while this LiveData has an
     * active observer.
     */
    val isPremiumUser = premiumFlowUseCase().asLiveData()

    // Calendar's day of the week: 1 is Sunday, 7 is Saturday.
    fun getCurrentDayOfWeek(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
}
