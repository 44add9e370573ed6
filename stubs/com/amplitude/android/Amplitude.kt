// Stand-in for Amplitude Analytics (com.amplitude:analytics-android, not served): events and user properties
// are accepted and dropped; the user id is kept.
package com.amplitude.android

import android.content.Context

class Configuration(
    val apiKey: String,
    val context: Context,
    val useAdvertisingIdForDeviceId: Boolean = false,
    val trackingSessionEvents: Boolean = true,
)

class Amplitude(val configuration: Configuration) {
    var userId: String? = null
        private set

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setDeviceId(deviceId: String) = Unit

    fun identify(userProperties: Map<String, Any?>) = Unit

    fun track(eventType: String, eventProperties: Map<String, Any?>?) = Unit
}
