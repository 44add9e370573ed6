/*
 * Holds state shared by both providers: a main-thread coroutine scope, the current activity, the
 * active ad context, A/B test info and the last shown ad, which subclass callbacks read and
 * update.
 */
package com.valdarix.fling.ads.provider

import android.app.Activity
import android.util.Log
import com.valdarix.fling.ads.AdContext
import com.valdarix.fling.ads.AdInfo
import com.valdarix.fling.ads.AdRequest
import com.valdarix.fling.ads.AdsManagerConfig
import com.valdarix.fling.ads.FlingAdSequence
import com.valdarix.fling.analytics.ExperimentInfo
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope

internal abstract class BaseAdProvider(protected val config: AdsManagerConfig) : AdProvider {
    protected val scope = MainScope()
    /**
     * Weak so the provider never keeps a finished activity alive; readers must handle a cleared
     * reference.
     */
    protected var activity: WeakReference<Activity>? = null

    override var abTestInfo: ExperimentInfo? = null
    protected var currentAdContext: AdContext? = null
    override var lastShowedAdInfo: AdInfo = AdInfo("", "", "", "", "", null)

    override fun onNewActivity(activity: Activity) {
        this.activity = WeakReference<Activity>(activity)
    }

    override fun isAdSupported(adType: FlingAdSequence): Boolean {
        return config.supportedAdSequences.contains(adType)
    }

    /**
     * The new context requests its first ad before it is stored; later callbacks reading
     * currentAdContext see this context.
     */
    override fun show(adRequest: AdRequest) {
        Log.d("AdProvider", "show: $adRequest")
        val context = AdContext(adProvider = this, adRequest)
        context.showNextAd()
        currentAdContext = context
    }
}
