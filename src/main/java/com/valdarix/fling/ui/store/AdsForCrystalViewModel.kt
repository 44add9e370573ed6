/*
 * Links the crystal dialog to the ads manager and the coin balance. Callers check hasLoadedAds
 * before calling watchAdForCrystal. The reward callback from the ads manager credits the coin and
 * only then notifies the caller.
 */
package com.valdarix.fling.ui.store

import androidx.lifecycle.ViewModel
import com.valdarix.fling.ads.FlingAdSequence
import com.valdarix.fling.ads.RewardType
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AdsForCrystalViewModel @Inject constructor(
    private val adsManager: FlingPaywallAdsManager,
    private val coinTransactionUseCase: CoinTransactionUseCase,
) : ViewModel() {

    fun hasLoadedAds(): Boolean = adsManager.hasLoadedAds(true)

    // One watched video gives one crystal, as the gifts page's "Get 1" says.
    fun watchAdForCrystal(onRewarded: () -> Unit) {
        adsManager.showAd("gifts", FlingAdSequence.Rewarded, RewardType.Crystal) {
            // The coin is credited before onRewarded runs, so the confirmation appears only after
            // the balance has changed.
            coinTransactionUseCase.addCoins(1)
            onRewarded()
        }
    }
}
