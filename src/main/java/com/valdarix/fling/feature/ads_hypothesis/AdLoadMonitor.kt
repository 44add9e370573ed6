/*
 * Measures how long ads take to become ready after a screen asks for them, and logs "Ads_Loaded"
 * with the source and the duration in seconds. At construction the singleton starts collecting the
 * manager's status flow on MainScope. startMonitor records a single pending source and start time,
 * and each Ready status logs that record and clears it.
 */
package com.valdarix.fling.feature.ads_hypothesis

import com.valdarix.fling.ads.AdManagerStatus
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Singleton
class AdLoadMonitor @Inject constructor(
    private val adsManager: FlingPaywallAdsManager,
    private val analytics: FlingAnalitycs
) {
    companion object {
        const val SOURCE_WHEEL = "wheel_2nd_spin"
        const val SOURCE_HOME = "home"
        const val SOURCE_BOOK = "book"
        const val SOURCE_PLAYER = "player"
        const val SOURCE_READER = "reader"
    }

    private val scope = MainScope()
    /**
     * Only one measurement can be pending. A different source replaces it and restarts the timer.
     */
    private var activeMonitor: Pair<String, Long>? = null // source, startTime

    init {
        startAdStatusListening()
    }

    private fun onAdsReady() {
        activeMonitor?.let { (source, start) ->
            val duration = (System.currentTimeMillis() - start) / 1000
            analytics.logEvent(
                AnalyticsEvent(
                    "Ads_Loaded",
                    mapOf(
                        "source" to source,
                        "duration" to duration
                    )
                )
            )
        }
        // The field is cleared even when nothing was pending, so a later Ready with no new
        // startMonitor call logs nothing.
        activeMonitor = null
    }

    fun startMonitor(source: String) {
        // No measurement starts if ads are already loaded. Repeat calls from the same source keep
        // the original start time.
        if (adsManager.hasLoadedAds()) return

        if (activeMonitor?.first == source) return

        activeMonitor = source to System.currentTimeMillis()
    }

    private fun startAdStatusListening() {
        scope.launch {
            // Every emitted status is collected, but only Ready triggers logging.
            adsManager.statusFlow.collect { status ->
                if (status == AdManagerStatus.Ready)
                    onAdsReady()
            }
        }
    }


}
