/*
 * Unlocks one journey image of a book. It reads the book's unlocked map (chapter index as a
 * string, mapped to image indexes) from the repository. If the image is not there yet, it spends
 * crystals through the coin use case, writes the updated map through the bookmark use case and
 * logs two analytics events. setJourneyImageUnlocked does the same write without charging or
 * logging. Each write rebuilds the whole map from one read, so the read must come first.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.FlingParams
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.Params
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.analytics.toEvenParams
import com.valdarix.fling.domain.data.JourneyImageId
import com.valdarix.fling.domain.data.PurchaseStatus
import com.valdarix.fling.repository.FlingBookRepo
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class JourneyImageUnlockUseCase @Inject constructor(
    private val analitycs: SwissKnifeAnalytics,
    private val flingRepo: FlingBookRepo,
    private val bookmarkUseCase: BookmarkUseCase,
    private val coinTransactionUseCase: CoinTransactionUseCase,
) {

    @Suppress("UNREACHABLE_CODE")
    suspend fun tryToUnlockJourneyImageForCrystals(id: JourneyImageId, source: String): PurchaseStatus =
        getUnlockedJourneyList(id.bookId).let { alreadyUnlocked ->
            when {
                // A chapter with no entry gives null, which fails the true check and goes on to
                // the charging branch.
                alreadyUnlocked[id.chapterIndex.toString()]?.contains(id.imageIndex) == true ->
                    // Already unlocked, use already seen
                    PurchaseStatus.Success()

                else -> {
                    // Unlocking costs 3 crystals
                    val leftoverOfCrystals = coinTransactionUseCase.trySpendCoins(FlingParams.journeyUnlockCrystalPrice)

                    when {
                        // A null leftover maps to Error, and nothing is saved or logged.
                        leftoverOfCrystals == null -> PurchaseStatus.Error()
                        // The shortfall is reported as a positive number: a leftover of -2 gives
                        // NotEnoughCrystals(price, 2).
                        leftoverOfCrystals < 0 ->
                            PurchaseStatus.NotEnoughCrystals(FlingParams.journeyUnlockCrystalPrice, -leftoverOfCrystals)

                        else -> {
                            // BuySuccess, update img
                            saveUnlockedJourney(id, alreadyUnlocked)
                            // Events are logged only after the save has been requested.
                            reportAnalytics(id, id.bookId, FlingParams.journeyUnlockCrystalPrice, source)
                            PurchaseStatus.Success()
                        }
                    }
                }
            }
        }

    private fun reportAnalytics(id: JourneyImageId, bookId: String, unlockPrice: Int, source: String) {
        // Inside the lambda the receiver is the analytics object. Two events are logged: a crystal
        // spend with currency "gems", and a feature unlock named "chat_image".
        analitycs.logMany({ val firebaseAnalytics = this
            listOf(logActUnlockViaCrystals(
                firebaseAnalytics,
                bookId,
                "gems",
                source,
                unlockPrice
            ),
            logEventFeatureUnlock(firebaseAnalytics, "chat_image", id.bookId))
        })
    }

    suspend fun setJourneyImageUnlocked(id: JourneyImageId) {
        // Marks the image unlocked with no crystal spend and no analytics. It still reads the
        // current map first, so earlier unlocks are kept.
        saveUnlockedJourney(id, getUnlockedJourneyList(id.bookId))
    }

    /**
     * Takes only the first emission of the book flow, a one-time snapshot and not a subscription.
     */
    private suspend fun getUnlockedJourneyList(bookId: String): Map<String, List<Int>> =
        flingRepo.loadBook(bookId).first().unlockedJourneys

    private fun saveUnlockedJourney(
        id: JourneyImageId,
        alreadyUnlocked: Map<String, List<Int>>
    ) {
        // The full map with the new index added is passed, not only the changed chapter.
        bookmarkUseCase.setBookmark(
            id.bookId,
            unlockedJourneyImages = alreadyUnlocked
                .addJourneyIndex(id.chapterIndex.toString(), id.imageIndex)
        )
    }

    /**
     * The chapter's list is always copied before adding, so no existing list object is changed.
     * Indexes already present are not checked for.
     */
    private fun Map<String, List<Int>>.addJourneyIndex(
        chapterIndex: String,
        journeyImageIndex: Int
    ): Map<String, List<Int>> =
        // an already mutable map is updated in place
        ((this as? MutableMap<String, List<Int>>) ?: toMutableMap())
            .apply {
                // Example: {"0": [1]} with chapter "0" and image 2 gives {"0": [1, 2]}; an unseen
                // chapter "3" gets [2].
                this[chapterIndex] =
                    get(chapterIndex).orEmpty().toMutableList().apply {
                        // chat can be locked again and we will
                        // call add again and again.
                        add(journeyImageIndex)
                    }
            }
}

/**
 * Crystals spent on an unlock: the currency, where it was bought and the price, with the book's meta.
 */
private suspend fun logActUnlockViaCrystals(
    analytics: SwissKnifeAnalytics,
    bookId: String,
    currency: String,
    source: String,
    price: Int
) = AnalyticsEvent(
    "Act_Unlock_Via_Crystals",
    mapOf("currency" to currency, "source" to source, "price" to price) + analytics.bookMeta(bookId).toEvenParams()
)

/**
 * A feature of a book unlocked (the feature named as the caller names it, e.g. "chat_image").
 */
private fun logEventFeatureUnlock(analytics: SwissKnifeAnalytics, feature: String, bookId: String) =
    AnalyticsEvent("Feature_Unlock", mapOf("feature" to feature, Params.Id to bookId))
