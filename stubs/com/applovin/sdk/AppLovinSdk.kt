// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served): no ad network is reached and no
// consent flow is shown; the user's region is not a GDPR one.
package com.applovin.sdk

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

internal val mainHandler: Handler
    get() = Handler(Looper.getMainLooper())

class AppLovinSdkSettings(context: Context) {
    class TermsAndPrivacyPolicyFlowSettings internal constructor() {
        var isEnabled = false
        var privacyPolicyUri: Uri? = null
        var termsOfServiceUri: Uri? = null
    }

    val termsAndPrivacyPolicyFlowSettings = TermsAndPrivacyPolicyFlowSettings()
    var initializationAdUnitIds: List<String> = emptyList()
    fun setExtraParameter(key: String, value: String?) = Unit
}

class AppLovinSdkConfiguration internal constructor(val consentFlowUserGeography: ConsentFlowUserGeography) {
    enum class ConsentFlowUserGeography { UNKNOWN, GDPR, OTHER }
}

class AppLovinCmpError internal constructor(val code: Int, val message: String)

class AppLovinCmpService internal constructor() {
    fun interface OnCompletedListener {
        fun onCompleted(error: AppLovinCmpError?)
    }

    /** There is no consent form to show: it completes at once. */
    fun showCmpForExistingUser(activity: Activity, listener: OnCompletedListener) {
        mainHandler.post { listener.onCompleted(null) }
    }
}

class AppLovinSdk private constructor() {

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    var mediationProvider: String? = null
    /**
     * The geography is fixed as OTHER even before initialisation. The real SDK learns it from its
     * server once initialised.
     */
    val configuration = AppLovinSdkConfiguration(AppLovinSdkConfiguration.ConsentFlowUserGeography.OTHER)
    val cmpService = AppLovinCmpService()
    var isInitialized = false
        private set

    fun initializeSdk(listener: SdkInitializationListener) {
        mainHandler.post {
            isInitialized = true
            listener.onSdkInitialized(configuration)
        }
    }

    /**
     * This does nothing here. The real SDK opens its mediation debugger screen.
     */
    fun showMediationDebugger() = Unit

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(settings: AppLovinSdkSettings, context: Context): AppLovinSdk = instance

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}

object AppLovinPrivacySettings {
    private var ageRestrictedUser = false

    @JvmStatic
    fun setIsAgeRestrictedUser(isAgeRestrictedUser: Boolean, context: Context) {
        ageRestrictedUser = isAgeRestrictedUser
    }

    @JvmStatic
    fun isAgeRestrictedUser(context: Context): Boolean = ageRestrictedUser
}
