/*
 * Unlocks book content either with crystals or by watching a rewarded ad, and reports the outcome.
 * Episode and all-episode unlocks share a crystal path that runs a use-case call on a main-thread
 * scope. Text episodes, journey images and series sections need a loaded ad and otherwise post an
 * event that shows a no-ads sheet. On a crystal shortfall the failed call is saved and
 * crystalDemandData is posted, so repeatLastUnlockSilent can replay the unlock later.
 */
package com.valdarix.fling.ui.book.helper

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.valdarix.fling.ads.FlingAdSequence
import com.valdarix.fling.ads.RewardType
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.JourneyImageId
import com.valdarix.fling.domain.data.PurchaseStatus
import com.valdarix.fling.domain.data.SectionSeriesId
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.domain.usecase.ChapterUnlockUseCase
import com.valdarix.fling.domain.usecase.FlingSeriesUseCase
import com.valdarix.fling.domain.usecase.JourneyImageUnlockUseCase
import com.valdarix.fling.domain.usecase.TextEpisodeUnlockUsecase
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.ui.free.NoAdsBottomSheet
import com.valdarix.fling.ui.store.GiftsFragmentDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class ContentUnlocker @Inject constructor(
    private val textEpisodeUnlockUseCase: TextEpisodeUnlockUsecase,
    private val unlockJourneyImagesUseCase: JourneyImageUnlockUseCase,
    private val flingSeriesUseCase: FlingSeriesUseCase,
    private val adsManager: FlingPaywallAdsManager,
    private val chapterUnlockUseCase: ChapterUnlockUseCase
) {

    companion object {
        const val unlockResultKey = "unlockResultKey"
    }

    /**
     * The main dispatcher keeps the launched unlocks and the LiveData value assignment on the main
     * thread, which setValue requires.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Set only by unlockWithCrystals on a crystal shortfall, and each later shortfall replaces the
     * earlier action.
     */
    private var unlockActionToRepeat: (suspend () -> Unit)? = null

    /**
     * Does nothing until a shortfall has stored an action. The replay reports through the onResult
     * captured at that time, so for unlockAllEpisodes its status is discarded.
     */
    fun repeatLastUnlockSilent() {
        coroutineScope.launch {
            unlockActionToRepeat?.invoke()
        }
    }

    val errorMessage = MutableLiveData<String>()
    /**
     * Posted with a demand flag of true and the book id under "bookId" whenever an unlock returns
     * NotEnoughCrystals.
     */
    val crystalDemandData = MutableLiveData<GiftsFragmentDialog.CrystalDemandData>()


    fun unlockEpisode(
        fromReader: Boolean = false,
        id: EpisodeId,
        source: String,
        onResult: (PurchaseStatus) -> Unit = {},
    ) {
        // The book id comes from the episode id, so a shortfall stores this episode's unlock for
        // replay.
        unlockWithCrystals(id.bookId, onResult) { chapterUnlockUseCase.tryToUnlockNextEpisode(id, source = source) }
    }

    fun unlockTextEpisode(
        id: EpisodeId,
        source: String,
        onResult: (PurchaseStatus) -> Unit = {},
    ) {
        // As for images: a rewarded ad unlocks the text episode; without a loaded ad the no-ads
        // sheet is shown and the unlock fails.
        if (adsManager.hasLoadedAds(true)) {
            // The unlock and the success report happen only inside the showAd callback, so
            // onResult is not called unless that callback runs.
            adsManager.showAd(source, FlingAdSequence.Rewarded, RewardType.Text) {
                coroutineScope.launch {
                    textEpisodeUnlockUseCase.setTextEpisodeUnlocked(source, id)
                    onResult(PurchaseStatus.Success())
                }
            }
        } else {
            postNoAdsEvent()
            onResult(PurchaseStatus.Error())
        }
    }

    /**
     * Unlike the text path, no result is reported back, and a missing ad only posts the sheet.
     */
    fun unlockJourneyImage(id: JourneyImageId, source: String) {
        if (adsManager.hasLoadedAds(true)) {
            adsManager.showAd(source, FlingAdSequence.Rewarded, RewardType.Image) {
                coroutineScope.launch {
                    unlockJourneyImagesUseCase.setJourneyImageUnlocked(id)
                }
            }
        } else {
            postNoAdsEvent()
        }
    }

    fun unlockSeriesSection(id: SectionSeriesId, source: String) {
        if (adsManager.hasLoadedAds(true)) {
            adsManager.showAd(source, FlingAdSequence.Rewarded, RewardType.Series) {
                coroutineScope.launch {
                    flingSeriesUseCase.setSeriesImageUnlocked(id)
                }
            }
        } else {
            postNoAdsEvent()
        }
    }

    fun unlockAllEpisodes(bookId: String, source: String) {
        // The empty callback drops the status, and the same empty callback is captured for any
        // replay.
        unlockWithCrystals(bookId, {}) { chapterUnlockUseCase.tryToUnlockAllEpisodes(bookId, source) }
    }

    /**
     * Crystals pay for audio episodes; too few asks for more (premium users never lack them, all
     * their episodes being unlocked), and the unlock is kept to be repeated once they are bought.
     */
    private fun unlockWithCrystals(
        bookId: String,
        onResult: (PurchaseStatus) -> Unit,
        unlock: suspend () -> ChapterUnlockUseCase.UnlockResult,
    ) {
        coroutineScope.launch {
            // The stored action calls unlock() again instead of reusing this result.
            val status = unlock().status
            if (status is PurchaseStatus.NotEnoughCrystals) {
                unlockActionToRepeat = { onResult(unlock().status) }
                crystalDemandData.value = GiftsFragmentDialog.CrystalDemandData(true, bundleOf("bookId" to bookId))
            }
            // Called for every outcome, including NotEnoughCrystals, so the caller gets the
            // shortfall before any replay reports a second status.
            onResult(status)
        }
    }

    private fun postNoAdsEvent() {
        // The event carries a lambda that the subscriber runs with its own argument, showing the
        // sheet under the tag "no ads".
        EventBus.getDefault().post(FragmentCommandEvent {
            NoAdsBottomSheet().show(it, "no ads")
        })
    }
}
