/*
 * Watches the ads experiment group and, whenever a group arrives, updates the overlay view, tags
 * the ads object with the test name and group, and logs the assignment. The ColossalTimeBalance
 * group also tops up the time balance, guarded by a flag kept in shared preferences.
 */
package com.valdarix.fling.abtest

import android.content.Context
import android.view.View

import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.valdarix.fling.MainActivity
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.SwissKnifeAnalytics

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun setupAdsAbTest(
    activity: MainActivity,
    adsAbTestGroup: MutableStateFlow<AdsGroup?>,
    analytics: SwissKnifeAnalytics,
) {
    // Collection lasts until the activity's lifecycle scope is cancelled, and a null value,
    // meaning no group yet, is skipped.
    activity.lifecycleScope.launch {
        adsAbTestGroup.collect {
            if (it != null) {
                applyAbTestConfig(it, activity)
                activity.ads.setAbTestInfo(it.testName, it.configParamName)
                analytics.log(AnalyticsEvent.ABGroupSet(ExperimentInfo(it.testName, it.configParamName)))
            }
        }
    }
}

fun applyAbTestConfig(abGroup: AdsGroup, activity: MainActivity) {
    // Every group hides the overlay and sets its reward seconds.
    activity.furryTimeForAdsOverlayView?.target?.view?.apply {
        visibility = View.GONE
        setReward(abGroup.monetization.timeSecondsForReward)
    }
    val balanceWithAdsModel = activity.balanceWithAdsModel
    if (abGroup == AdsGroup.ColossalTimeBalance) {
        val prefs = activity.applicationContext.getSharedPreferences("AbTests", Context.MODE_PRIVATE)
        val didApply = prefs.getBoolean("colossalTimeBalanceApplier", false)
        if (didApply) return
        balanceWithAdsModel.viewModelScope.launch {

            // This waits for the counter's first value. For example, a balance of 100 adds
            // 3596310, which ends at 3596410.
            val balance = balanceWithAdsModel.timeBalanceCounter.asFlow().first()
            // Top the balance up to 999 hours plus 10 seconds
            balanceWithAdsModel.addBalance(3600 * 999 - balance + 10)
            // The flag is written only after the top-up, so later calls return at the check above.
            prefs.edit().putBoolean("colossalTimeBalanceApplier", true).apply()
        }
    }
}
