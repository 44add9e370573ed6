/*
 * Watches activity lifecycles while ads show. A main-activity stop or destroy marks the app as
 * collapsed in local storage, and a third-party activity that stays resumed for three minutes gets
 * a close-ad dialog with analytics events. start must run first: it launches both collectors on a
 * main scope and then registers the lifecycle callbacks. unregisterLifecycleActivity undoes this
 * and drops pending dialogs. checkBadAds later reads the collapsed flag once, reporting it and
 * resetting it.
 */
package com.valdarix.fling.domain.usecase

import android.app.Activity
import android.os.Handler
import android.util.Log
import com.valdarix.fling.ads.toEvenParams
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.ListenerActivityManager
import com.valdarix.fling.domain.manager.ListenerActivityManager.LifecycleActivity
import com.valdarix.fling.widget.CloseAdDialog
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BadAdsUseCase @Inject constructor(
    private val listenerActivityManager: ListenerActivityManager,
    private val localStorage: AppLocalStorage,
    private val analytics: FlingAnalitycs
) {
    private var mainActivityLifeCycleJob: Job? = null
    private var thirdPartyActivityLifeCycleJob: Job? = null
    private val mainScope = MainScope()

    /**
     * Handler() with no Looper binds to the creating thread's looper, so this class must be built
     * on a thread that has one. The delayed dialog runnables are posted here.
     */
    private val handlerCloseAd = Handler()

    fun start() {
        mainActivityLifeCycleJob = listenerActivityManager.getMainActivityLifeCycle().onEach {
            changeLifecycleMainActivity(it)
        }.launchIn(mainScope)

        thirdPartyActivityLifeCycleJob = listenerActivityManager.getThirdPartyActivityLifeCycle().onEach {
            changeLifecycleThirdPartyActivity(it)
        }.launchIn(mainScope)

        listenerActivityManager.registerLifecycleActivity()
    }

    /**
     * The flag is cleared first so a later checkBadAds sees no stale collapse. Removing all
     * handler callbacks drops any pending dialog.
     */
    fun unregisterLifecycleActivity() {
        setDefaultStatusCollapsedApp()
        listenerActivityManager.unregisterLifecycleActivity()
        mainActivityLifeCycleJob?.cancel()
        thirdPartyActivityLifeCycleJob?.cancel()
        handlerCloseAd.removeCallbacksAndMessages(null)
    }

    private fun changeLifecycleMainActivity(activityLifecycle: LifecycleActivity?) {
        // Any other state, including null, clears the flag, so a return to the foreground before
        // checkBadAds runs erases the mark.
        localStorage.collapsedAppWhenAdsShow =
            activityLifecycle == LifecycleActivity.STOPPED || activityLifecycle == LifecycleActivity.DESTROYED
    }

    private fun changeLifecycleThirdPartyActivity(
        activityWithLifecycle: Pair<WeakReference<Activity>?, LifecycleActivity?>
    ) {
        // Shows the close-ad dialog over the ad activity once it has stayed resumed for the timeout.
        val runnableCloseAdDialog = Runnable {
            activityWithLifecycle.first?.let { wActivity ->
                val target = localStorage.lastViewedAd
                // Without a last viewed ad there is nothing to attach the events to, so no dialog
                // is shown.
                if (target != null) {
                    // The activity may have been collected since the runnable was posted, in which
                    // case nothing happens.
                    wActivity.get()?.let { activity ->
                        analytics.logEvent(
                            AnalyticsEvent.AdsTimeoutPopupViewed(
                                CLOSE_AD_TIME_SECONDS,
                                target.toEvenParams()
                            )
                        )
                        CloseAdDialog().showDialog(activity) {
                            analytics.logEvent(
                                AnalyticsEvent.AdsTimeoutCloseClicked(
                                    CLOSE_AD_TIME_SECONDS,
                                    target.toEvenParams()
                                )
                            )
                        }
                    }
                }
            }
        }

        val lifecycle = activityWithLifecycle.second

        Log.e("CloseAdTag", "It's $lifecycle")

        // Every listed transition clears pending dialogs, so only an unbroken resume of 180
        // seconds shows one (a 180 * 1000 = 180000 ms delay).
        when (lifecycle) {
            LifecycleActivity.STOPPED,
            LifecycleActivity.DESTROYED -> handlerCloseAd.removeCallbacksAndMessages(null)
            LifecycleActivity.RESUMED -> {
                // A resume with a null reference has no activity to show over, and it leaves any
                // earlier pending dialog in place.
                if (activityWithLifecycle.first != null) {
                    handlerCloseAd.removeCallbacksAndMessages(null)
                    handlerCloseAd.postDelayed(runnableCloseAdDialog, CLOSE_AD_TIME_SECONDS * 1000L)
                }
            }
            LifecycleActivity.PAUSED -> handlerCloseAd.removeCallbacksAndMessages(null)
            else -> Unit
        }
    }

    /**
     * Returns true and logs once per collapse. The flag is cleared right after reporting, so a
     * second call returns false.
     */
    fun checkBadAds(): Boolean {
        return if (localStorage.collapsedAppWhenAdsShow) {
            reportBadAds()
            setDefaultStatusCollapsedApp()
            true
        } else {
            false
        }
    }

    private fun reportBadAds() {
        // Logs nothing when no ad has been recorded.
        localStorage.lastViewedAd?.toEvenParams()?.let { params ->
            analytics.logEvent(AnalyticsEvent.AdAppMinimized(params))
        }
    }

    private fun setDefaultStatusCollapsedApp() {
        localStorage.collapsedAppWhenAdsShow = false
    }

    companion object {
        private const val CLOSE_AD_TIME_SECONDS = 180
    }
}
