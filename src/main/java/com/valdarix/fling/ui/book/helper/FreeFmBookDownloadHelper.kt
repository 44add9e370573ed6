/*
 * Gates episode downloads behind a stored count of watched rewarded ads, unless the caller marks
 * the episode as free-premium. A click records the episode id and either starts the download or
 * shows an offline-mode sheet, whose result leads to onDownloadButtonClicked. That method plays
 * the next loaded ad, or shows a watch-ad dialog through an EventBus fragment command. Each
 * finished ad raises the stored count, and once the count reaches the threshold the download
 * starts and the threshold is subtracted. Playback is paused before an ad, and resumeAfterAds
 * records whether it had been playing.
 */
package com.valdarix.fling.ui.book.helper

import android.os.Handler
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valdarix.fling.ads.FlingAdSequence
import com.valdarix.fling.ads.RewardType
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.ui.free.DownloadStartedForAdsBottomSheet
import com.valdarix.fling.ui.free.OfflineModeForAdsBottomSheet
import com.valdarix.fling.ui.free.WatchAdForDownloadFragment
import com.valdarix.fling.utils.showSingle
import org.greenrobot.eventbus.EventBus

class FreeFmBookDownloadHelper(
    private val fragment: Fragment,
    private val adsManager: FlingPaywallAdsManager,
    private val localStorage: AppLocalStorage,
    private val audioManager: AudioPlayerManager? = null,
    private val startDownloadListener: (episodeId: EpisodeId) -> Unit
) {

    val adsWatchedFragmentTag = "ads for download"

    /**
     * Number of watched ads one download costs; with a stored count of 4, a download leaves 1
     * toward the next.
     */
    private val adsForDownload = 3
    /**
     * Set on each click and passed to startDownloadListener only when non-null.
     */
    private var episodeId: EpisodeId? = null
    /**
     * True once pausePlayer has paused a playing player, until resumePlayer plays it again.
     */
    private var resumeAfterAds = false
    private val handler = Handler()

    fun onDownloadEpisodeClicked(
        fm: FragmentManager,
        episodeId: EpisodeId,
        isFreePremium: Boolean
    ) {
        this.episodeId = episodeId
        // The free-premium path skips both the ad check and the count deduction in startDownload.
        if (isDownloadCanBeStarted() || isFreePremium) startDownload(isFreePremium)
        else {
            // Bound to the fragment's view lifecycle, so the result is delivered only while that
            // view exists.
            fm.setFragmentResultListener(
                OfflineModeForAdsBottomSheet.resultKey,
                fragment.viewLifecycleOwner
            ) { _, bundle ->
                if (bundle.getBoolean("downloadClicked"))
                    onDownloadButtonClicked(isFreePremium)
            }
            OfflineModeForAdsBottomSheet().showSingle(fm, "offline for ads")
        }
    }

    private fun pausePlayer() {
        audioManager?.run {
            // Keeps an earlier pause recorded; without this a second call would see the paused
            // player and reset the flag to false.
            if (resumeAfterAds) return
            if (isPlaying() == true) {
                resumeAfterAds = true
                pause()
            } else resumeAfterAds = false
        }
    }

    private fun resumePlayer() {
        audioManager?.run {
            if (resumeAfterAds) {
                play()
                resumeAfterAds = false
            }
        }
    }

    private fun startDownload(isFreePremium: Boolean = false) {
        if (!isFreePremium) {
            // Subtracts rather than resets, so extra ads carry over: a count of 5 becomes 2.
            localStorage.adsForDownloadWatched = localStorage.adsForDownloadWatched - adsForDownload
        }
        episodeId?.run { startDownloadListener(this) }
        // The sheet is shown by whichever receiver handles the command and supplies a
        // FragmentManager.
        EventBus.getDefault().post(FragmentCommandEvent { fm ->
            DownloadStartedForAdsBottomSheet().show(fm, "download for ads")
        })
    }

    fun onDownloadButtonClicked(isFreePremium: Boolean) {
        if (checkDownloadCanBeStarted(isFreePremium)) startDownload(isFreePremium)
        else if (adsManager.hasLoadedAds(true)) {
            pausePlayer()
            showNextAd()
        } else {
            EventBus.getDefault().post(FragmentCommandEvent { fm ->
                fm.setFragmentResultListener(
                    "WatchAdForDownloadFragment",
                    fragment.viewLifecycleOwner
                ) { _, bundle ->
                    if (bundle.getBoolean("nextButtonClicked")) {
                        // When this ad is expected to reach the threshold, the dialog is dismissed
                        // after one second.
                        if (showNextAd()) handler.postDelayed({
                            (fm.findFragmentByTag(adsWatchedFragmentTag) as? DialogFragment)?.dismissAllowingStateLoss()
                        }, 1000)
                    }
                }
                WatchAdForDownloadFragment().show(fm, adsWatchedFragmentTag)
            })
        }
    }

    private fun checkDownloadCanBeStarted(isFreePremium: Boolean): Boolean {
        return localStorage.adsForDownloadWatched >= adsForDownload || isFreePremium
    }

    fun showNextAd(): Boolean {
        // Read before showAd so the result predicts the count after this ad: with 2 watched and a
        // threshold of 3, 2 + 1 >= 3 returns true.
        val watchedAds = localStorage.adsForDownloadWatched
        adsManager.showAd(
            "book",
            FlingAdSequence.Rewarded,
            RewardType.Offline,
            this::onAdFinishedListener
        )
        return watchedAds + 1 >= adsForDownload
    }

    /**
     * Passed to showAd as its callback; it increments the count, then either starts the download
     * or shows the dialog again for the next ad.
     */
    internal fun onAdFinishedListener() {
        localStorage.adsForDownloadWatched = localStorage.adsForDownloadWatched.inc()
        if (isDownloadCanBeStarted()) {
            startDownload()
        } else EventBus.getDefault().post(FragmentCommandEvent { fm ->
            fm.findFragmentByTag(adsWatchedFragmentTag).let { fr ->
                if (fr == null) {
                    // Shows the dialog and registers its result listener only when it is not
                    // already present; an existing dialog is refreshed with update instead.
                    fm.setFragmentResultListener(
                        "WatchAdForDownloadFragment",
                        fragment.viewLifecycleOwner
                    ) { _, bundle ->
                        if (bundle.getBoolean("nextButtonClicked") && showNextAd()) {
                            handler.postDelayed({
                                (fm.findFragmentByTag(adsWatchedFragmentTag) as? DialogFragment)?.dismissAllowingStateLoss()
                            }, 1000)
                        }
                    }
                    WatchAdForDownloadFragment().show(fm, adsWatchedFragmentTag)
                } else (fr as? WatchAdForDownloadFragment)?.update()
            }
        })
    }

    /**
     * Same check as checkDownloadCanBeStarted without the free-premium case.
     */
    private fun isDownloadCanBeStarted() =
        localStorage.adsForDownloadWatched >= adsForDownload
}
