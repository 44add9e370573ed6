/*
 * Answers whether the device has a network that reports internet access. The check runs on every
 * call and keeps no state between calls.
 */
package com.valdarix.fling.domain.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * True when the active network can reach the internet.
     */
    fun isNetworkConnected(): Boolean {
        // A missing service returns false, and so do null capabilities, as when there is no active
        // network.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        // This capability means the network claims internet access; it does not mean that access
        // was validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
