package com.valdarix.fling.domain.manager

import android.util.Log
import com.valdarix.fling.R
import com.valdarix.fling.abtest.AbTests
import com.valdarix.fling.repository.utils.asCoroutine
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote Config of the Firebase app "main" (registered by FirebaseConfig). Defaults come from
 * R.xml.remote_config_defaults; fetched values are activated at once and handed to [abTests].
 */
class FlingRemoteConfig {

    val remoteConfig: FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance("main"))

    val abTests = AbTests(remoteConfig)

    init {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (!task.isSuccessful) Log.w("FlingRemoteConfig", "fetch failed", task.exception)
            // Defaults alone are enough to assign the groups when nothing was fetched.
            abTests.onRemoteConfigUpdated()
        }
    }

    /**
     * Fetches with no cache interval and applies what arrived.
     */
    suspend fun refreshNow() {
        remoteConfig.fetch(0).asCoroutine()
        remoteConfig.activate().asCoroutine()
        abTests.onRemoteConfigUpdated()
    }

    fun isVideoPaywallEnabled(): Boolean = remoteConfig.getBoolean("video_paywall_enabled")

    val isOnboardingOver18PageEnabled: Boolean
        get() = remoteConfig.getBoolean("onboarding_over18_page_enabled")

    val isOnboardingPaywallAllowed: Boolean
        get() = remoteConfig.getBoolean("onboarding_paywall_allowed")

    fun isFervorPaywallCancellable(): Boolean = remoteConfig.getBoolean("fervor_paywall_cancellable")
}
