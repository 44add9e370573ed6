/*
 * Watches every activity in the process through an Application lifecycle callback and publishes
 * their states on two StateFlows. One flow is for MainActivity. The other is for activities whose
 * class names are absent from this package's declared activities that contain the com.valdarix
 * prefix. registerLifecycleActivity must be called before either flow leaves its initial value,
 * and unregisterLifecycleActivity removes the same callback instance. The list of declared
 * activity names is read from PackageManager once and cached lazily.
 */
package com.valdarix.fling.domain.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import com.valdarix.fling.MainActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class ListenerActivityManager @Inject constructor(
    @ApplicationContext private val appContext: Context
) {
    /**
     * "com.valdarix.freefm" minus its last segment gives "com.valdarix".
     */
    var activity: Activity? = null

    /**
     * States mirror the callbacks below; save-instance-state has no entry and emits nothing.
     */
    enum class LifecycleActivity {
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED,
    }

    companion object {
        val prefixPackageName: String
            get() = "com.valdarix.freefm".substringBeforeLast(".")

        /**
         * This is a substring match, so a name counts as ours if it contains the prefix anywhere,
         * e.g. com.valdarix.fling.MainActivity passes.
         */
        fun getOurActivityNames(allActivityNames: List<String>): List<String> {
            return allActivityNames.filter {
                it.contains(prefixPackageName)
            }
        }
    }

    /**
     * The cast throws ClassCastException if the injected context is not the Application.
     */
    val app: Application = appContext as Application

    fun registerLifecycleActivity() {
        app.registerActivityLifecycleCallbacks(activityLifecycleCallback)
    }

    fun unregisterLifecycleActivity() {
        app.unregisterActivityLifecycleCallbacks(activityLifecycleCallback)
    }

    /**
     * First computed on the first lifecycle event after registration, since every event checks
     * ownership.
     */
    val allAppActivityNames: List<String> by lazy {
        getAllActivities().map { it.name }
    }

    private val _mainActivityLifeCycle = MutableStateFlow<LifecycleActivity?>(null)
    /**
     * The activity is held through a WeakReference so the flow's retained value does not keep a
     * finished activity alive.
     */
    private val _thirdPartyActivityLifeCycle = MutableStateFlow<Pair<WeakReference<Activity>?, LifecycleActivity?>>(
        null to null
    )

    private val activityLifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            updateActivityLifecycleFlow(activity, LifecycleActivity.CREATED)
        }

        override fun onActivityStarted(activity: Activity) {
            updateActivityLifecycleFlow(activity, LifecycleActivity.STARTED)
        }

        override fun onActivityResumed(activity: Activity) {
            updateActivityLifecycleFlow(activity, LifecycleActivity.RESUMED)
        }

        override fun onActivityPaused(activity: Activity) {
            updateActivityLifecycleFlow(activity, LifecycleActivity.PAUSED)
        }

        override fun onActivityStopped(activity: Activity) {
            updateActivityLifecycleFlow(activity, LifecycleActivity.STOPPED)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            updateActivityLifecycleFlow(activity, LifecycleActivity.DESTROYED)
        }
    }

    /**
     * Read-only views, so only the lifecycle callback writes the states.
     */
    fun getMainActivityLifeCycle(): StateFlow<LifecycleActivity?> = _mainActivityLifeCycle
    fun getThirdPartyActivityLifeCycle(): StateFlow<Pair<WeakReference<Activity>?, LifecycleActivity?>> = _thirdPartyActivityLifeCycle

    private fun checkMainActivity(activity: Activity): Boolean {
        return activity is MainActivity
    }

    private fun checkOurActivity(activity: Activity): Boolean {
        return getOurActivityNames(allActivityNames = allAppActivityNames).contains(activity.javaClass.name)
    }

    private fun getAllActivities(): List<ActivityInfo> {
        val packageManager: PackageManager = appContext.packageManager
        // GET_ACTIVITIES is needed for packageInfo.activities to be filled in.
        val packageInfo = packageManager.getPackageInfo(appContext.packageName, PackageManager.GET_ACTIVITIES)

        return packageInfo.activities.toList()
    }

    /**
     * A MainActivity event updates the main flow and then still goes through the third-party
     * check, so both flows can change for one event.
     */
    private fun updateActivityLifecycleFlow(activity: Activity, lifecycleStatus: LifecycleActivity) {
        if(checkMainActivity(activity)) {
            _mainActivityLifeCycle.value = lifecycleStatus
        }

        // Activities outside the app's own package (e.g. ad SDK screens) are tracked separately
        if(!checkOurActivity(activity)) {
            // A new WeakReference is built each time, and WeakReference equality is identity, so
            // every event emits even when the status repeats. The main flow is different:
            // StateFlow drops an equal value there.
            _thirdPartyActivityLifeCycle.value = WeakReference(activity) to lifecycleStatus
        }
    }
}
