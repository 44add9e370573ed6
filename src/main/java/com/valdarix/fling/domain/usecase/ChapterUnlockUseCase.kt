/*
 * Sells a book's locked episodes for crystals, either one episode at a time or every remaining
 * locked episode at a discount. Each purchase path first takes the current book-with-bookmark and
 * the premium flag from their flows. It then asks the coin transaction use case to spend the price
 * and maps the returned leftover to a PurchaseStatus. On success it logs analytics and writes the
 * new unlocked index list through the bookmark use case. The bulk offer is priced by a companion
 * function that needs no instance.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.FlingParams
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.PurchaseStatus
import com.valdarix.fling.repository.FlingBookRepo
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import kotlin.math.ceil

class ChapterUnlockUseCase @Inject constructor(
    private val analitycs: SwissKnifeAnalytics,
    private val flingRepo: FlingBookRepo,
    private val bookmarkUseCase: BookmarkUseCase,
    private val premiumFlowUseCase: PremiumFlowUseCase,
    private val coinTransactionUseCase: CoinTransactionUseCase,
) {

    /**
     * Pairs a purchase status with the episode indexes the attempt concerned, whatever the
     * outcome.
     */
    class UnlockResult(val status: PurchaseStatus, val episodeIndexList: List<Int>)
    /**
     * The price fields default to zero, which is the state used when there is no bulk offer.
     */
    class UnlockAllEpisodesInfo(
        val lockedEpisodeIndexes: List<Int>,
        val defaultCrystalPrice: Int = 0,
        val discountedCrystalPrice: Int = 0,
        val discountPercent: Int = 0
    ) {
        val lockedEpisodeCount = lockedEpisodeIndexes.size
        val hasEpisodesToUnlock = lockedEpisodeCount > 0
    }

    /**
     * Charges the discounted bulk price only when the offer has episodes; otherwise it returns
     * Success with an empty list and spends nothing.
     */
    suspend fun tryToUnlockAllEpisodes(bookId: String, source: String): UnlockResult {
        val bookmark = flingRepo.loadBook(bookId).first()
        val isPremium = premiumFlowUseCase().first()

        val info = getUnlockAllEpisodeInfo(bookmark, isPremium)
        if (info.hasEpisodesToUnlock) {
            val unlockPrice = info.discountedCrystalPrice
            // null means the transaction failed, a negative value is the missing amount
            val leftoverOfCrystals = coinTransactionUseCase.trySpendCoins(unlockPrice)
            // With a price of 90 and a leftover of -15, the status is NotEnoughCrystals(90, 15).
            // Unlike the single-episode path, no analytics are logged when crystals run short.
            val purchaseStatus: PurchaseStatus = when {
                leftoverOfCrystals == null -> PurchaseStatus.Error()
                leftoverOfCrystals < 0 -> PurchaseStatus.NotEnoughCrystals(unlockPrice, -leftoverOfCrystals)
                else -> {
                    reportAnalyticsAll(unlockPrice, bookmark.id, info.lockedEpisodeCount, source)
                    // Writes every index from 0 to chaptersCount - 1, not just the locked ones, so
                    // a four-chapter book stores [0, 1, 2, 3].
                    bookmarkUseCase.setBookmark(bookId, List(bookmark.chaptersCount) { it })
                    PurchaseStatus.Success()
                }
            }

            // The locked indexes are returned even when the status is Error or NotEnoughCrystals.
            return withEpisodes(purchaseStatus, info.lockedEpisodeIndexes)
        }

        return withEpisodes(PurchaseStatus.Success(), emptyList())
    }

    suspend fun tryToUnlockNextEpisode(id: EpisodeId, autoPlay: Boolean = false, source: String): UnlockResult {
        val bookmark = flingRepo.loadBook(id.bookId).first()
        val isPremium = premiumFlowUseCase().first()

        // The unlocked set depends on the premium flag, so the same episode may need buying for
        // one user and not for another.
        val chaptersUnlocked = bookmark.getAllUnlockedChapterIndexes(isPremium).toSet()
        val episodeIndexToUnlock = id.episodeIndex
        // An episode that is already unlocked returns Success without any charge or analytics.
        if (!chaptersUnlocked.contains(episodeIndexToUnlock)) {
            val singleUnlockPrice = FlingParams.chapterUnlockPriceCrystals

            // null means the transaction failed, a negative value is the missing amount
            val leftoverOfCrystals = coinTransactionUseCase.trySpendCoins(singleUnlockPrice)
            val purchaseStatus: PurchaseStatus = when {
                leftoverOfCrystals == null -> PurchaseStatus.Error()
                leftoverOfCrystals < 0 -> {
                    reportAnalyticsNotEnoughCrystal(source, bookmark.id, episodeIndexToUnlock)
                    PurchaseStatus.NotEnoughCrystals(singleUnlockPrice, -leftoverOfCrystals)
                }
                else -> {
                    reportAnalyticsSingle(singleUnlockPrice, bookmark.id, episodeIndexToUnlock, autoPlay, source)
                    // Appends to the existing unlocked indexes so earlier unlocks are kept. For
                    // example, {0, 1} plus 3 gives [0, 1, 3].
                    val newChaptersUnlocked = chaptersUnlocked.toMutableList() + episodeIndexToUnlock
                    bookmarkUseCase.setBookmark(bookmark.id, newChaptersUnlocked)
                    PurchaseStatus.Success()
                }
            }

            return withEpisode(purchaseStatus, episodeIndexToUnlock)
        }

        return withEpisode(PurchaseStatus.Success(), episodeIndexToUnlock)
    }

    /**
     * Passes indexes 0 to 4 to the bookmark with no crystal spending and no analytics.
     */
    suspend fun unlockWeb2AppEpisodes(bookId: String) {
        bookmarkUseCase.setBookmark(bookId, List(5) { it })
    }

    private fun reportAnalyticsNotEnoughCrystal(source: String, bookId: String, episodeIndexToUnlock: Int) =
        analitycs.log {
            AnalyticsEvent.MonetizationStoreOpenNotEnoughCrystal(source, bookMeta(bookId), episodeIndexToUnlock)
        }

    /**
     * Both events carry the number of episodes unlocked.
     */
    private fun reportAnalyticsAll(unlockPrice: Int, bookId: String, episodeCount: Int, source: String) =
        analitycs.logMany {
            listOf(
                AnalyticsEvent.CrystalsSpent(unlockPrice, bookMeta(bookId), episodeCount, "episode"),
                AnalyticsEvent.BookEpisodeUnlockDone(source, bookMeta(bookId), episodeCount, false)
            )
        }

    /**
     * Both events share one book meta value, built once inside the logging lambda.
     */
    private fun reportAnalyticsSingle(unlockPrice: Int, bookId: String, episodeIndexToUnlock: Int, autoPlay: Boolean, source: String) =
        analitycs.logMany {
            val meta = bookMeta(bookId)
            listOf(
                AnalyticsEvent.CrystalsSpent(unlockPrice, meta, episodeIndexToUnlock, "episode"),
                AnalyticsEvent.BookEpisodeUnlockDone(source, meta, episodeIndexToUnlock, autoPlay)
            )
        }

    private fun withEpisode(status: PurchaseStatus, index: Int) = UnlockResult(status, listOf(index))
    private fun withEpisodes(status: PurchaseStatus, indexList: List<Int>) = UnlockResult(status, indexList)

    companion object {
        //region unlock all
        fun getUnlockAllEpisodeInfo(book: BookWithBookmark, isPremium: Boolean): UnlockAllEpisodesInfo {
            // Passes lockedByPremium = false to the locked-episode lookup.
            val lockedEpisodes = book.getLockedEpisodeIndexes(isPremium, lockedByPremium = false)

            // Below the minimum count, the info has an empty list, so hasEpisodesToUnlock is false
            // and no price is set.
            return if (lockedEpisodes.size >= FlingParams.allChaptersUnlockMinimumSize) {
                // The per-episode price is the one tryToUnlockNextEpisode charges.
                val fullPrice = lockedEpisodes.size * FlingParams.chapterUnlockPriceCrystals
                val discount = FlingParams.allChaptersUnlockDiscount
                // The discount is a fraction, and ceil rounds the result up. With 7 episodes at 10
                // crystals and a discount of 0.25, the full price is 70, the discounted price is
                // 52.5, which rounds up to 53, and the percent is 25.
                val discountedPrice = ceil(fullPrice * (1 - discount))
                UnlockAllEpisodesInfo(
                    lockedEpisodeIndexes = lockedEpisodes,
                    defaultCrystalPrice = fullPrice,
                    discountedCrystalPrice = discountedPrice.toInt(),
                    discountPercent = (discount * 100).toInt(),
                )
            } else {
                UnlockAllEpisodesInfo(lockedEpisodeIndexes = emptyList())
            }
        }
    }
}
