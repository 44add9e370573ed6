package com.valdarix.fling

import com.google.firebase.FirebaseApp
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric builds a new App for each test in the same class loader, and FirebaseApp keeps its
 * named apps in a static map: without this, the second App's FirebaseConfig.init finds "main" taken.
 */
class FirebaseAppsReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = FirebaseApp.clearInstancesForTest()
}
