package com.valdarix.fling.ads.utils

import com.valdarix.fling.ads.AdManagerStatus
import com.valdarix.fling.ads.AdsManager
import com.valdarix.fling.analytics.AnalyticsEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Reports status of ads manager to analytics,
 * like initial readiness timeout
 */
internal class AdStatusReporter constructor(private val adsManager: AdsManager) {

    companion object {
        // time period for start to wait for Ads availability
        const val ADS_AVAILABLE_TIMEOUT_MS = 15_000L
    }

    /**
     * Sticky flag: never reset, so a later drop out of Ready still reports ads as available.
     */
    private var adsWereInReadyState: Boolean = false

    private val mainScope = MainScope()

    /**
     * Each call adds another collector and another timer, so the launch event would be logged
     * again.
     */
    fun start() {
        adsManager
            .statusFlow
            .onEach { onAdStateChanged(it) }
            .launchIn(mainScope)

        // Collection starts first so a Ready status during the wait is seen.
        launchAppStartTimeout()
    }

    private fun onAdStateChanged(status: AdManagerStatus) {
        if (status == AdManagerStatus.Ready) {
            adsWereInReadyState = true
        }
    }

    /**
     * Waits ADS_AVAILABLE_TIMEOUT_MS after start, then reports
     * to analytics whether ads have reached the ready state
     */
    private fun launchAppStartTimeout() {
        mainScope.launch {
            delay(ADS_AVAILABLE_TIMEOUT_MS)
            adsManager.analytics.logEvent(
                AnalyticsEvent(
                    eventName = "Ads_AppLaunch_Status",
                    argsMap = mapOf(
                        "ads_is_available" to adsWereInReadyState,
                        "time_out" to ADS_AVAILABLE_TIMEOUT_MS / 1000
                    )
                )
            )
        }
    }
}
