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

    @Test
    fun everyStartCountsALaunch() {
        val storage = AppDep().provideAppLocalStorage(app)
        storage.onBoardingFinished = true
        val before = storage.launchCount

        // the user leaves the app and opens it again
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java).setup()

        assertEquals(before + 2, storage.launchCount)
    }

    private fun findDialog(fm: androidx.fragment.app.FragmentManager, tag: String): androidx.fragment.app.DialogFragment? =
        fm.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment
            ?: fm.fragments.firstNotNullOfOrNull { findDialog(it.childFragmentManager, tag) }

    private fun waitForDialog(activity: MainActivity, tag: String): androidx.fragment.app.DialogFragment {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            findDialog(activity.supportFragmentManager, tag)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $tag dialog")
    }

    @Test
    fun fromTheThirdLaunchTheWheelOpensThenTheDailyRecommendation() {
        finishOnboarding()
        val storage = AppDep().provideAppLocalStorage(app)
        while (storage.launchCount < 2) storage.incrementLaunchCount()
        // the wheel turns for ever: frames run only as the waits move the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = launch()

        waitForDialog(activity, "Wheel").dismiss()

        waitForDialog(activity, "SplashRecommendations")
    }
}
