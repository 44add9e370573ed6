package com.valdarix.fling

import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.valdarix.fling.di.AppDep
import com.valdarix.fling.feature.on_boarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun launch(): MainActivity {
        val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        // As on a device, an activity that finishes in onCreate goes on to onDestroy unstarted.
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aFirstLaunchHandsOverToOnboarding() {
        val activity = launch()

        assertTrue(activity.isFinishing)
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun withOnboardingFinishedTheHomeOpensAndATabChangesTheDestination() {
        AppDep().provideAppLocalStorage(app).onBoardingFinished = true
        val activity = launch()

        assertEquals(R.id.nav_home, activity.navController.currentDestination!!.id)
        assertEquals(5, activity.binding.navView.menu.size())
        activity.binding.navView.findViewById<View>(R.id.nav_discover).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_discover, activity.navController.currentDestination!!.id)
    }
}
