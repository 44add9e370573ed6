/*
 * Wraps one ad provider chosen from the config, forwards show, banner, consent and debug calls to
 * it, and publishes provider status through statusFlow and show progress through showAdStatusFlow.
 * initialize builds the provider once, passes it the last attached activity, and when the provider
 * reports ready it initializes Audience Network, starts the status reporter and calls onComplete.
 * The activity is held weakly, so attachActivity may be called before or after initialize. Most
 * forwarding methods do nothing while no provider exists.
 */
package com.valdarix.fling.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View

import com.valdarix.fling.ads.provider.AdProvider
import com.valdarix.fling.ads.provider.AdProviderType
import com.valdarix.fling.ads.provider.AdmobAdProvider
import com.valdarix.fling.ads.provider.ApplovingAdProvider
import com.valdarix.fling.ads.utils.AdStatusReporter
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.FlingAnalitycs
import com.facebook.ads.AudienceNetworkAds

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Suppress("MemberVisibilityCanBePrivate")
class AdsManager(
    private val context:               Context,
    internal  val analytics:           FlingAnalitycs,
    private   val onAdWatchedAction:   () -> Unit,
    private   val onAdDisplayedAction: (AdInfo) -> Unit,
    private   val privacyPolicy:       String,
    private   val termsOfService:      String
) {

    private val TAG = "AdsManager"

    /**
     * Starts as Loading and is handed to the provider as a mutable flow, so the provider writes
     * status updates that callers read through statusFlow.
     */
    private val _statusFLow              = MutableStateFlow<AdManagerStatus>(AdManagerStatus.Loading)
    val statusFlow: StateFlow<AdManagerStatus>
        get() = _statusFLow

    /**
     * Set to true when a request is passed to the provider, and reset to false when the ad is
     * watched, when it fails, or when showAd rejects the request.
     */
    val showAdStatusFlow = MutableStateFlow(false)

    private var adProvider:    AdProvider? = null
    /**
     * Receives this manager and is started only from the provider's initialize callback.
     */
    private var adStatusReporter = AdStatusReporter(this)

    /**
     * A weak reference lets the activity be collected after it is destroyed; initialize replays it
     * to a provider created later.
     */
    private var activityWeakRef: WeakReference<Activity>? = null

    /**
     * Set only by hasLoadedAds(fromUser = true) when no ads are loaded; nothing here resets it.
     */
    private var userHadNoAdsFlag: Boolean = false

    /**
     * The setter forwards the value to the current provider, and resolveAdProvider copies it into
     * a new one, so the value reaches the provider whether it is set before or after initialize.
     */
    var abTestInfo : ExperimentInfo? = null
       set(info) {
            field = info
            adProvider?.abTestInfo = info
        }

    fun initialize(
        config      : AdsManagerConfig,
        gdprDebugMode: Boolean,
        onComplete   : (() -> Unit)
    ) {
        // Later calls do nothing while a provider exists, and their onComplete is never invoked.
        if(adProvider == null) {
            val provider = resolveAdProvider(config, gdprDebugMode)
            _statusFLow.value = AdManagerStatus.Loading

            activityWeakRef?.get()?.let {
                provider.onNewActivity(it)
            }

            provider.initialize {
                // initialize facebook ads
                if(!AudienceNetworkAds.isInitialized(context)) {
                    AudienceNetworkAds.initialize(context)
                }

                adStatusReporter.start()
                onComplete()
                Log.v(TAG, "initialize completed")
            }
            // The field is assigned only after provider.initialize returns, so a completion
            // callback that runs synchronously still sees adProvider as null.
            this.adProvider = provider
        }
    }

    fun attachActivity(activity: Activity) {
        keepNewActivity(activity)
    }

    private fun resolveAdProvider(
        config      : AdsManagerConfig,
        gdprDebugMode: Boolean
    ): AdProvider {
        Log.d(TAG, "Requested provider: ${config.adProvider}")
        // Both branches wrap onAdWatchedAction so that showAdStatusFlow is cleared before the
        // caller's action runs; only Applovin receives the policy URLs, and only Admob receives
        // gdprDebugMode.
        return when(config.adProvider) {
            AdProviderType.Applovin -> ApplovingAdProvider(
                context            = context,
                config             = config,
                analytics          = analytics,
                statusFlow         = _statusFLow,
                onAdWatchedAction  = {
                    showAdStatusFlow.value = false
                    onAdWatchedAction()
                },
                onAdDisplayedAction= onAdDisplayedAction,
                privacyPolicy      = privacyPolicy,
                termsOfService     = termsOfService
            )
            AdProviderType.Admob -> AdmobAdProvider(
                context             = context,
                config              = config,
                analytics           = analytics,
                statusFlow          = _statusFLow,
                onAdWatchedAction   = {
                    showAdStatusFlow.value = false
                    onAdWatchedAction()
                },
                onAdDisplayedAction = onAdDisplayedAction,
                gdprDebugMode       = gdprDebugMode
            )
        }.apply {
            // The this@AdsManager qualifier is needed because inside apply the bare name would
            // refer to the provider's own abTestInfo.
            abTestInfo = this@AdsManager.abTestInfo
        }

    }

    fun showDebugUi() {
        adProvider?.showDebugUi()
    }

    fun isGDPRUser(): Boolean? {
        return adProvider?.isGDPRUser
    }

    fun showAd(
        source        : String,
        adType        : FlingAdSequence,
        rewardType    : RewardType,
        onReward      : () -> Unit
    ) {
        Log.d(TAG, "ShowAd: $source, $adType $rewardType")
        // Each rejection path (no provider, nothing loaded, or an unsupported sequence) sets
        // showAdStatusFlow to false and logs without calling onReward, so callers should check
        // hasLoadedAds first.
        adProvider?.let {
            if(it.hasLoadedAds()) {
                if(it.isAdSupported(adType)) {
                    showAdStatusFlow.value = true
                    val request = AdRequest(
                        source      = source,
                        adSequence  = adType,
                        rewardType  = rewardType,
                        onReward    = onReward,
                        onFailed    = { showAdStatusFlow.value = false }
                    )
                    it.show(request)
                } else {
                    showAdStatusFlow.value = false
                    Log.e(TAG, "Trying to show unsupported ad type: $adType, with: $it")
                }
            } else {
                // Ads have to be loaded before calling this method. Call `hasLoadedAds` first
                showAdStatusFlow.value = false
                Log.e(TAG, "Showing ads but provider hasn't any loaded: $adType, with: $it")
            }
        } ?: run {
            showAdStatusFlow.value = false
            Log.w(TAG, "Requesting $rewardType but active provider is null")
        }
    }

    /**
     * Returns whether the provider has loaded ads; flags the case when the user needed an ad but none was loaded
     *
     * @param fromUser true if this check was made by user action
     */
    fun hasLoadedAds(fromUser: Boolean = false): Boolean {

        // Comparing with true turns a missing provider into false.
        val hasAds = adProvider?.hasLoadedAds() == true

        if(!hasAds && fromUser) {
            // this is user's action
            userHadNoAdsFlag = true
        }

        return hasAds
    }

    private fun keepNewActivity(activity: Activity) {
        activityWeakRef = WeakReference(activity)
        adProvider?.onNewActivity(activity)
    }

    fun initializeBanner(banner: View) {
        adProvider?.initializeBanner(banner)
    }

    fun showGdprConsentFlow(activity: Activity) {
        adProvider?.showGdprConsentFlow(activity)
    }

}
