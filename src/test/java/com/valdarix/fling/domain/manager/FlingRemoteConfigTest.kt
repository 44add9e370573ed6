/*
 * Feeds one remote value to FlingRemoteConfig through a JSON file named by a system property. It
 * checks that the matching A/B test takes that group while a test with no remote value keeps its
 * default.
 */
package com.valdarix.fling.domain.manager

import android.os.Looper
import com.valdarix.fling.abtest.AdsGroup
import com.valdarix.fling.abtest.SuperbookGroup
import com.valdarix.fling.di.AppDep
import com.valdarix.fling.repository.firebase.mainFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlingRemoteConfigTest {

    @After
    fun noRemoteValues() {
        System.clearProperty(FirebaseRemoteConfig.PROPERTY)
    }

    @Test
    fun aRemoteValueAssignsTheAbGroupAndTheDefaultsTheOthers() {
        val remote = File.createTempFile("remote", ".json").apply {
            deleteOnExit()
            // Only time_earned_v3 is set, so superbooks has no remote value.
            writeText("""{"time_earned_v3": "colossal_time_balance"}""")
        }
        System.setProperty(FirebaseRemoteConfig.PROPERTY, remote.path)
        mainFirestore() // registers the Firebase app "main", as FirebaseConfig does

        val abTests = AppDep().provideFlingRemoteConfig().abTests
        // Lets the values reach the groups' observable values before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The remote string colossal_time_balance maps to AdsGroup.ColossalTimeBalance.
        assertEquals(AdsGroup.ColossalTimeBalance, abTests.adsAbTestGroup.value)
        assertEquals(SuperbookGroup.Default, abTests.superbooksGroup.value)
    }
}
