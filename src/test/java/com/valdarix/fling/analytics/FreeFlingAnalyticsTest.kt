/*
 * Checks that an analytics call made before initialize is held back and delivered once initialize
 * runs. Delivery is counted from the log lines Robolectric captures under the FlingAnalytics tag.
 */
package com.valdarix.fling.analytics

import android.os.Looper
import com.valdarix.fling.di.AppDep
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FreeFlingAnalyticsTest {

    /**
     * Counts only log messages that match this exact text, so a differently formatted log line
     * reads as not delivered.
     */
    private fun delivered() = ShadowLog.getLogsForTag("FlingAnalytics").count { it.msg == "setUserProperty: {plan=free}" }

    @Test
    fun aCallMadeBeforeAnalyticsStartsIsDeliveredOnceItStarts() {
        val app = RuntimeEnvironment.getApplication()
        // The ads manager Lazy throws if it is ever read, so the test fails if analytics touches
        // ads.
        val analytics = AnalyticsDep().providerFunction(app, Lazy<FlingPaywallAdsManager> { error("no ads here") }, AppDep().provideAppLocalStorage(app))

        analytics.setUserProperty(mapOf("plan" to "free"))
        // Runs posted main-thread work, so an early delivery would show up here.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, delivered())

        analytics.initialize()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, delivered())
    }
}
