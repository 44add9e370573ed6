/*
 * Checks NetworkManager's isNetworkConnected against Robolectric's connectivity shadow. The test
 * changes the capabilities of the active network and then the active network info, in sequence on
 * the same shadow. It expects only the state with the internet capability to count as connected.
 */
package com.valdarix.fling.domain.manager

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkManagerTest {

    @Test
    fun onlyAnActiveNetworkWithInternetCountsAsConnected() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // The same shadow shadowOf would give; it lets the test set capabilities and network info.
        val shadow = Shadow.extract<ShadowConnectivityManager>(connectivity)
        val manager = NetworkManager(context)

        // Robolectric's connectivity starts with an active network, so the !! holds at the outset.
        val network = connectivity.activeNetwork!!
        // A new instance has no capabilities until one is added.
        val withInternet = ShadowNetworkCapabilities.newInstance()
        shadowOf(withInternet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadow.setNetworkCapabilities(network, withInternet)
        assertTrue(manager.isNetworkConnected())

        // The same network with empty capabilities, so having a network is not enough.
        shadow.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        assertFalse(manager.isNetworkConnected())

        // The last step clears the active network info, after the capability cases.
        shadow.setActiveNetworkInfo(null)
        assertFalse(manager.isNetworkConnected())
    }
}
