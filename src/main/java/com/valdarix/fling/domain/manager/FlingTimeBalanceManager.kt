/*
 * Converts watched rewarded ads and free grants into seconds on a time balance held by
 * TimeBalanceTransactionUseCase, and lets callers spend that balance. Reward amounts come from the
 * remote-config A/B ads group when one is present, otherwise from
 * FlingParams.timeForAdRewardSeconds with a fixed RewardedAndInterstitial sequence. Ads are shown
 * through FlingPaywallAdsManager only after it reports loaded ads. The credit, the watched-ad
 * counter in AppLocalStorage and the caller's callback all run inside the ad's completion lambda.
 * A spin variant credits FlingBonusManager instead of time.
 */
package com.valdarix.fling.domain.manager

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.valdarix.fling.FlingParams
import com.valdarix.fling.abtest.AdProviderGroup
import com.valdarix.fling.abtest.AdsGroup
import com.valdarix.fling.abtest.FreeSubGroup
import com.valdarix.fling.ads.AdManagerStatus
import com.valdarix.fling.ads.FlingAdSequence
import com.valdarix.fling.ads.RewardType
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.feature.wheel.FlingBonusManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class FlingTimeBalanceManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
    private val adsManager: FlingPaywallAdsManager,
    private val bonusManager: FlingBonusManager,
    private val remoteConfig: FlingRemoteConfig,
    private val localStorage: AppLocalStorage
) {
    /**
     * Fallback sequence and reward, used when no A/B ads group is available.
     */
    private val adTimeType = FlingAdSequence.RewardedAndInterstitial
    private val adTimeRewardSec = FlingParams.timeForAdRewardSeconds

    val balanceSeconds: Long
        get() = timeBalanceTransactionUseCase.getBalance()
    val balanceFlow: Flow<Long>
        get() = timeBalanceTransactionUseCase.getBalanceFlow()

    /**
     * Each read goes to remote config's current value, so the group can change between calls; null
     * selects the fallback reward and sequence in the methods below.
     */
    val abGroup: AdsGroup?
        get() = remoteConfig.abTests.adsAbTestGroup.value
    val abProviderGroup: AdProviderGroup?
        get() = remoteConfig.abTests.adProviderGroup.value
    val abSubGroup: FreeSubGroup?
        get() = remoteConfig.abTests.freeSubGroup.value

    fun watchAdForReward(
        fm: FragmentManager,
        onComplete: (Boolean, Long, AdManagerStatus) -> Unit,
    ) {
        // Read before any ad is shown, so onComplete reports the status at call time, not the
        // status after the ad.
        val status = adsManager.statusFlow.value

        if (adsManager.hasLoadedAds(true, true)) {
            // Copied to a local so the null check and later uses see one value, since the property
            // re-reads remote config on each access.
            val abGroup = abGroup
            if(abGroup != null) {
                val monetization = abGroup.monetization
                adsManager.setAbTestInfo(
                    abGroup.testName,
                    abGroup.configParamName
                )
                val adSequence = abGroup.monetization.adSequence
                val timeSecondsForReward = monetization.timeSecondsForReward

                adsManager.showAd(
                    fm = fm,
                    abGroup = abSubGroup,
                    source = "home",
                    adType = adSequence,
                    rewardType = RewardType.Time
                ) {
                    // Runs only when the ads manager invokes the completion lambda; the reward
                    // seconds were captured above, so a config change during the ad does not alter
                    // the credit.
                    timeBalanceTransactionUseCase.addTime(timeSecondsForReward)
                    // Counter of watched time ads cycles through 0..9
                    localStorage.blockOfTimeAdWatched = (localStorage.blockOfTimeAdWatched + 1).rem(10)

                    onComplete(true, timeSecondsForReward, status)
                }

            } else {

                adsManager.showAd(
                    fm = fm,
                    abGroup = abSubGroup,
                    source = "home",
                    adType = adTimeType,
                    rewardType = RewardType.Time
                ) {
                    timeBalanceTransactionUseCase.addTime(adTimeRewardSec)
                    // Same wrap as the other branch: a stored 9 becomes 0.
                    localStorage.blockOfTimeAdWatched = (localStorage.blockOfTimeAdWatched + 1).rem(10)

                    onComplete(true, adTimeRewardSec, status)
                }
            }
        } else {
            // No ad ready, so nothing is credited and the caller gets false with 0 seconds.
            onComplete(false, 0, status)
        }
    }

    fun watchAdForSpin(
        onComplete: (Boolean, Long, AdManagerStatus) -> Unit,
    ) {
        val status = adsManager.statusFlow.value

        if (adsManager.hasLoadedAds(true)) {
            adsManager.showAd(
                source = "home",
                adType = FlingAdSequence.RewardedAndInterstitial,
                rewardType = RewardType.Spin
            ) {
                // The credit goes to the bonus wheel as a paid spin; the time balance is not
                // touched.
                bonusManager.addPaidSpin()
            }
        } else {
            onComplete(false, 0, status)
        }
    }

    /**
     * && short-circuits: if takeTimeIfAny returns false the balance is not read and the result is
     * false; otherwise the result is true only while seconds remain, e.g. a take that leaves a
     * balance of 0 yields false.
     */
    fun takeTimeIfAnyCheckHasMore(seconds: Long): Boolean {
        return timeBalanceTransactionUseCase.takeTimeIfAny(seconds) && timeBalanceTransactionUseCase.getBalance() > 0
    }

    fun checkIfHasMore(): Boolean {
        return timeBalanceTransactionUseCase.getBalance() > 0
    }

    /**
     * Returns the credited seconds so callers can show the amount; uses the same group-or-fallback
     * choice as watchAdForReward, e.g. with no group the credit is
     * FlingParams.timeForAdRewardSeconds.
     */
    fun giveFreeTimeReward(): Long {
        val abGroup = abGroup
        val monetization = abGroup?.monetization
        val time: Long = if(abGroup != null && monetization != null) {
            monetization.timeSecondsForReward
        } else {
            adTimeRewardSec
        }

        timeBalanceTransactionUseCase.addTime(seconds = time)
        return time
    }
}
