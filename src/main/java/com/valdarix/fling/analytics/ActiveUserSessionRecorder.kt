package com.valdarix.fling.analytics

import android.os.SystemClock
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user is active while the app is on screen or audio plays. Each active stretch, from the
 * first of the two starting until both have stopped, is added to the time spent in the app.
 */
@Singleton
class ActiveUserSessionRecorder @Inject constructor(
    private val marketingActivationAnalytics: MarketingActivationAnalytics
) {
    private var activityStarted = false
    private var playbackStarted = false
    private var activeSinceMs: Long? = null

    fun onActivityStarted() {
        activityStarted = true
        update()
    }

    fun onActivityStopped() {
        activityStarted = false
        update()
    }

    fun onPlaybackStarted() {
        playbackStarted = true
        update()
    }

    fun onPlaybackFinished() {
        playbackStarted = false
        update()
    }

    private fun update() {
        val since = activeSinceMs
        if (activityStarted || playbackStarted) {
            if (since == null) activeSinceMs = SystemClock.elapsedRealtime()
        } else if (since != null) {
            activeSinceMs = null
            marketingActivationAnalytics.onActiveTimeSpentInApp(SystemClock.elapsedRealtime() - since)
        }
    }
}
