/*
 * Exposes premium status, crystal count and the premium subscription product as LiveData for the
 * free-tier paywall screens. It also tracks a five-hour ad lock from a timestamp kept in local
 * storage. It launches a subscription purchase by picking an offer for a base plan from the
 * current product value. Because launchPremiumPurchase reads premiumProduct.value, and asLiveData
 * collects only while observed, a purchase needs premiumProduct to be observed and loaded first.
 */
package com.valdarix.fling.ui.free

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.FlingBillingService
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.OfferInfo
import com.valdarix.fling.domain.manager.SubscriptionStoreItem
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.ui.data.BaseBookUi
import javax.inject.Inject

class PaywallFreeViewModel @Inject constructor(
    crystalFlowUseCase: CrystalFlowUseCase,
    private val billing: FlingBillingService,
    private val localStorage: AppLocalStorage,
    private val premiumFlowUseCase: PremiumFlowUseCase,
    private val remoteConfig: FlingRemoteConfig,
) : ViewModel() {
    val bookModel = MutableLiveData<BaseBookUi>()
    val isPremium = premiumFlowUseCase().asLiveData()
    val crystalCounter = crystalFlowUseCase().asLiveData()
    val errorMessage = MutableLiveData<String>()

    val premiumProduct: LiveData<SubscriptionStoreItem?> = billing.premiumFreeSub.asLiveData()

    /**
     * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000.
     */
    private val ONE_HOUR = 1000 * 60 * 60

    /**
     * Example: locked two hours ago gives 5h − 2h = 3h = 10,800,000 ms. The value goes negative
     * once five hours have passed, and stays far below zero while the stored time is the unset
     * marker -1.
     */
    val timeLeftForNextAd: Long
        get() =  5 * ONE_HOUR - (System.currentTimeMillis() - localStorage.timeWhenAdsLocked)

    fun setTimeAdsLocked(){
        // Only the first lock is stamped, so repeated calls keep the original start time until the
        // stored value returns to -1.
        if (localStorage.timeWhenAdsLocked == -1L) localStorage.timeWhenAdsLocked = System.currentTimeMillis()
    }
    val freeTrialUsed: Boolean get() = localStorage.freeTrialUsed

    fun launchPremiumPurchase(
        activity: Activity,
        basePlanId: String,
        source: String,
        period: String,
        price: String,
    ) {
        val offer = premiumProduct.value
        val offerInfo = getOffer(basePlanId, localStorage.freeTrialUsed)
        // If the product or a matching offer is missing, nothing is launched and no error is
        // reported.
        if (offer != null && offerInfo != null) {
            val uxDetail = FlingBillingService.PremiumUxDetails(
                source = source,
                paywallVersion = "b",
                selectedOfferPercent = -1,
                period = period,
                hasDiscount = false,
                price = price,
                hasFreePhase = offerInfo.hasFreePhase(),
            )
            billing.launchSubscriptionPurchase(
                activity = activity,
                subInfo = offer,
                offer = offerInfo,
                uxDetails = uxDetail
            )
        }
    }

    val abPaywallVersion: String
        get() {
            // A null A/B group yields an empty string.
            return remoteConfig.abTests.freeSubGroup.value?.configParamName ?: ""
        }

    private fun getOffer(basePlanId: String, freeTrialUsed: Boolean): OfferInfo? {
        // When the free trial has been used, the list comes from adjustableFreeOffers, otherwise
        // from adjustableOffers.
        val offers = if (freeTrialUsed) {
            premiumProduct.value?.adjustableFreeOffers()
        } else {
            premiumProduct.value?.adjustableOffers()
        }
        // Returns the first offer whose basePlanId matches. It returns null when the product is
        // absent, the list is empty, or nothing matches.
        return if (offers.isNullOrEmpty()) null else offers.find { it.offer.basePlanId == basePlanId }
    }
}
