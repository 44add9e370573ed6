/*
 * Builds the analytics inputs. loadAnalyticsConfig reads the service keys from string resources
 * into a CoreFlingAnalyticsConfig. createBookMeta flattens a book, its authors and its series
 * header into a BookMeta payload, using resolveBookTypes for the formats and
 * resolveAudioVoiceNames for the narrators.
 */
package com.valdarix.fling.utils

import android.content.Context
import com.valdarix.fling.BuildConfig
import com.valdarix.fling.FlingParams
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.BookMeta
import com.valdarix.fling.analytics.CoreFlingAnalyticsConfig
import com.valdarix.fling.domain.data.Author
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.usecase.BookSeriesHeaderDataUi

/**
 * BuildConfig.PROD_ANALYTICS_ENV both picks the production or test Amplitude key and is passed as
 * isProductionEnv, so the key and the environment flag always agree; adjustTokenizer is handed
 * through unchanged.
 */
fun loadAnalyticsConfig(
    context: Context,
    adjustTokenizer: (AnalyticsEvent) -> String?,
): CoreFlingAnalyticsConfig {
    return CoreFlingAnalyticsConfig(
        amplitudeKey = context.getString(
            if (BuildConfig.PROD_ANALYTICS_ENV) R.string.amplitude_api_key
            else R.string.amplitude_test_api_key
        ),
        adjustToken = context.getString(R.string.adjust_app_token),
        isProductionEnv = BuildConfig.PROD_ANALYTICS_ENV,
        oneSignalAppId = context.getString(R.string.one_singnal_app_id),
        adjustTokenizer = adjustTokenizer,
    )
}

/**
 * The series position comes from activeBookIndex and the total from the size of booksInSeries;
 * hasVoiceChoice is true when at least one alternative voice exists.
 */
fun createBookMeta(
    book: BookWithBookmark,
    authors: List<Author>,
    seriesData: BookSeriesHeaderDataUi,
) = BookMeta(
    id = book.id,
    title = book.title,
    categories = book.categories,
    isPremium = book.isPremium,
    bookType = "regular",  // TODO: fill correct value here instead of hardcode
    spiciness = book.spiceLevel,
    textAuthorNames = authors.mapNotNull { if (it.isText()) it.name else null },
    audioAuthorNames = resolveAudioVoiceNames(book, authors),
    bookSeriesType = seriesData.type,
    bookSeriesNumber = seriesData.activeBookIndex,
    bookSeriesTotal = seriesData.booksInSeries.size,
    bookFormatsType = resolveBookTypes(book),
    voice = book.selectedVoice,
    hasVoiceChoice = book.alternativeVoices.isNotEmpty(),
    bookLanguage = book.language,
)

/**
 * Audio is listed before text, so a book with both yields [audio, text] and a book with neither
 * yields an empty list.
 */
fun resolveBookTypes(book: BookWithBookmark): List<String> = buildList {
    if (book.hasAudio) {
        add("audio")
    }
    if (book.hasText) {
        add("text")
    }
}

/**
 * With the original voice selected, the names of the audio authors are reported; otherwise the
 * result is a one-item list holding the selectedVoice value itself.
 */
fun resolveAudioVoiceNames(book: BookWithBookmark, authors: List<Author>): List<String> {
    return if (book.selectedVoice == FlingParams.originalVoiceId) {
        authors.mapNotNull { if (it.isAudio()) it.name else null }
    } else {
        listOf(book.selectedVoice)
    }
}
