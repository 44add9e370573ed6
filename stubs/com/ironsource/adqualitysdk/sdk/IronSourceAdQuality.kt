// Stand-in for the ironSource Ad Quality SDK (com.ironsource.adqualitysdk:adqualitysdk, vendor repository
// only): initialising is accepted and nothing is monitored.
package com.ironsource.adqualitysdk.sdk

import android.content.Context

enum class ISAdQualityLogLevel { DEBUG }

class ISAdQualityConfig private constructor(val isTestMode: Boolean, val logLevel: ISAdQualityLogLevel?) {
    class Builder {
        private var testMode = false
        private var logLevel: ISAdQualityLogLevel? = null

        fun setTestMode(testMode: Boolean) = apply { this.testMode = testMode }
        fun setLogLevel(logLevel: ISAdQualityLogLevel) = apply { this.logLevel = logLevel }
        fun build() = ISAdQualityConfig(testMode, logLevel)
    }
}

class IronSourceAdQuality private constructor() {

    /**
     * Every argument is ignored here, so the test mode and log level set on the config change
     * nothing, unlike the SDK, which applies them when it starts.
     */
    fun initialize(context: Context, appKey: String, config: ISAdQualityConfig) = Unit

    companion object {
        private val instance = IronSourceAdQuality()

        @JvmStatic
        fun getInstance(): IronSourceAdQuality = instance
    }
}
