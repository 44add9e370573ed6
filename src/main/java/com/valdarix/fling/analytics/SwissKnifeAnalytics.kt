/*
 * Wraps the analytics sink with helpers that build events in coroutines on a main-thread scope and
 * look up book and user data for event properties. Callers pass a suspend block to log or logMany,
 * which runs with this object as receiver, so it can call bookMeta, isAlternativeVoice or
 * hasEnoughCrystals; a null result drops the event. Lookups catch exceptions, report them to
 * Crashlytics and fall back to defaults, so the event can still be built.
 */
package com.valdarix.fling.analytics

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.usecase.BookSeriesHeaderUseCase
import com.valdarix.fling.repository.FlingAuthorRepo
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.utils.createBookMeta
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * As a singleton, this one MainScope serves every caller and is never cancelled in this class.
 */
@Singleton
class SwissKnifeAnalytics @Inject constructor(
    userProfileRepo: FlingUserProfileRepo,
    private val flingRepo: FlingBookRepo,
    private val flingAuthorRepo: FlingAuthorRepo,
    val analytics: FlingAnalitycs,
    private val bookSeriesUseCase: BookSeriesHeaderUseCase,
) {
    private val scope = MainScope()
    private val userProfile = userProfileRepo.userProfileFlow

    // Returned when any part of the book data fails to load
    private val failedBookMeta: BookMeta = BookMeta(
        "unknown", "unknown", emptyList(), false, "", -1, emptyList(),
        emptyList(), "", 0, 0, emptyList(), "", false, ""
    )

    fun log(event: AnalyticsEvent) {
        analytics.logEvent(event)
    }

    /**
     * Returns at once. Blocks can suspend on lookups, so events from separate calls may be logged
     * in a different order than the calls were made.
     */
    fun log(block: suspend SwissKnifeAnalytics.() -> AnalyticsEvent?) {
        scope.launch {
            val event = block() ?: return@launch
            log(event)
        }
    }

    fun logMany(block: suspend SwissKnifeAnalytics.() -> Collection<AnalyticsEvent>?) {
        scope.launch {
            val events = block() ?: return@launch
            events.forEach { log(it) }
        }
    }

    /**
     * Takes only the first profile emission, suspending until one arrives. For example, a balance
     * of 5 against 5 required gives true.
     */
    suspend fun hasEnoughCrystals(requiredCrystals: Int): Boolean {
        val availableCrystals = userProfile.first().coinBalance
        return availableCrystals >= requiredCrystals
    }

    /**
     * All three loads must succeed. Any exception returns the shared placeholder with "unknown"
     * fields instead.
     */
    suspend fun bookMeta(bookId: String): BookMeta {
        return try {
            val book = flingRepo.loadBook(bookId).first()
            val authors = flingAuthorRepo.loadAuthorsForBook(bookId).first()
            val headerData = bookSeriesUseCase.getHeaderData(bookId)
            createBookMeta(book, authors, headerData)
        } catch (ex: Exception) {
            val exception = Exception("Failed to load book meta", ex)
            FirebaseCrashlytics.getInstance().recordException(exception)
            failedBookMeta
        }
    }

    fun reset() {
        analytics.reset()
    }

    suspend fun isAlternativeVoice(bookId: String): Boolean {
        return try {
            flingRepo.loadBook(bookId).first().resolveVoiceIsAlternative()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            false
        }
    }

    companion object {
        /**
         * Empty alternativeVoices gives false whatever is selected. With alternatives present,
         * choosing the default voice also gives false.
         */
        fun BookWithBookmark.resolveVoiceIsAlternative(): Boolean =
            alternativeVoices.isNotEmpty() && selectedVoice != defaultVoice
    }
}
