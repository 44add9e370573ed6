// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk, not served): initialising
// reaches no network; it only records that it was done.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    private var initialized = false

    @JvmStatic
    fun isInitialized(context: Context): Boolean = initialized

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }
}
