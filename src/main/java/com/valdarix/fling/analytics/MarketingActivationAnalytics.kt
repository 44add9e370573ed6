/*
 * Turns app, playback, reading and ad callbacks into marketing analytics events, keeping counters
 * and sent flags in a private SharedPreferences file so milestones survive restarts. Each counting
 * entry point reads its stored value, adds the new amount and looks the result up in a threshold
 * table. It logs any match through SwissKnifeAnalytics and then writes the new value back.
 * onActivityLaunched instead measures the hours since the first launch stored in AppLocalStorage
 * and lets reportRetention send each day event once.
 */
package com.valdarix.fling.analytics

import android.content.Context
import android.content.SharedPreferences
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.UserGender
import com.valdarix.fling.repository.FlingUserProfileRepo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Объект отвечает за логирование маркетинговых событий для аналитики.
 */
@Singleton
class MarketingActivationAnalytics @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appLocalStorage: AppLocalStorage,
    private val analytics: SwissKnifeAnalytics,
    private val userProfileRepo: FlingUserProfileRepo
) {
    /**
     * Renaming a key orphans its stored value, so that counter restarts from zero and its
     * milestones or flags fire again.
     */
    companion object {
        const val firstEpisodeSentKey = "firstEpisodeSentKey"
        const val d1SentKey = "d1SentKey"
        const val d2SentKey = "d2SentKey"
        const val d3SentKey = "d3SentKey"
        const val appSessionStartedKey = "appSessionStartedKey"

        const val audioEpisodesFinishedCountKey = "audioEpisodesFinishedCountKey"
        const val textEpisodesFinishedCountKey = "textEpisodesFinishedCountKey"
        const val adsWatchedCountKey = "adsWatchedCountKey"

        const val activeTimeSpentInAppMsKey = "activeTimeSpentInAppMsKey"
    }

    /**
     * Writes use apply, which updates the in-memory values at once and saves to disk later, so the
     * next read in this process already sees the new count.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("marketingActivation", Context.MODE_PRIVATE)

    fun onActivityLaunched() {
        // Without a recorded first launch there is no reference time, so retention is not checked.
        val firstAppLaunchDate = appLocalStorage.firstAppLaunchDate ?: return
        val now = Date()
        // Rounded down to whole hours: 30 h 59 min after the first launch gives 30, which
        // reportRetention treats as D1.
        val diffHours = TimeUnit.MILLISECONDS.toHours(now.time - firstAppLaunchDate.time)

        reportRetention(diffHours)
    }

    private val audioEpisodeFinishedCountToEvent = mapOf(
        3 to "Player_Episode_Finished_3",
        5 to "Player_Episode_Finished_5",
        7 to "Player_Episode_Finished_7",
        10 to "Player_Episode_Finished_10",
        15 to "Player_Episode_Finished_15",
    )

    private val textEpisodeFinishedCountToEvent = mapOf(
        3 to "Reader_Episode_Finished_3",
        5 to "Reader_Episode_Finished_5",
        7 to "Reader_Episode_Finished_7",
        10 to "Reader_Episode_Finished_10",
        15 to "Reader_Episode_Finished_15",
    )

    private val adViewedCountToEvent = mapOf(
        1 to "Ads_Viewed_1",
        2 to "Ads_Viewed_2",
        3 to "Ads_Viewed_3",
        5 to "Ads_Viewed_5",
        7 to "Ads_Viewed_7",
        10 to "Ads_Viewed_10",
        15 to "Ads_Viewed_15",
        20 to "Ads_Viewed_20",
    )

    private val appSessionStart = mapOf(
        3 to "Marketing_Start_Session_3",
        4 to "Marketing_Start_Session_4"
    )

    private val userAppMinutesSpentFirstDay = mapOf(
        TimeUnit.MINUTES.toMillis(30) to "Marketing_TS_30min_d0",
        TimeUnit.MINUTES.toMillis(60) to "Marketing_TS_60min_d0",
        TimeUnit.MINUTES.toMillis(90) to "Marketing_TS_90min_d0",
        TimeUnit.MINUTES.toMillis(120) to "Marketing_TS_120min_d0"
    )

    fun onActiveTimeSpentInApp(durationMs: Long) {
        val prevTimeSpent = prefs.getLong(activeTimeSpentInAppMsKey, 0)
        val newTimeSpent = prevTimeSpent + durationMs

        // A threshold fires when it lies in (prev, new], and only the first match per call is
        // logged. Going from 25 to 95 minutes logs only the 30-minute event, and 60 and 90 are
        // then never sent because later windows start above them.
        userAppMinutesSpentFirstDay.toList()
            .firstOrNull { prevTimeSpent + 1 <= it.first && it.first <= newTimeSpent }
            ?.let { analytics.log(AnalyticsEvent(it.second)) }

        prefs.edit()
            .putLong(activeTimeSpentInAppMsKey, newTimeSpent)
            .apply()
    }

    fun onAppSessionStarted() {
        // Counts from one; only the third and fourth sessions log an event, and later ones just
        // update the count.
        val sessionStartedCount = prefs.getInt(appSessionStartedKey, 0) + 1
        appSessionStart[sessionStartedCount]?.let { analytics.log(AnalyticsEvent(it)) }

        prefs.edit()
            .putInt(appSessionStartedKey, sessionStartedCount)
            .apply()
    }

    private fun reportRetention(diffHours: Long) {
        // Branches are tested in order, so 24–48 hours sends D1, 49–72 sends D2 and 73–96 sends
        // D3. A set flag returns at once, and hours outside these ranges do nothing.
        if (24 <= diffHours && diffHours < 49) {
            if (prefs.getBoolean(d1SentKey, false)) return
            analytics.log(AnalyticsEvent.RetentionD1())
            prefs.edit()
                .putBoolean(d1SentKey, true)
                .apply()
        } else if (48 <= diffHours && diffHours < 73) {
            if (prefs.getBoolean(d2SentKey, false)) return
            analytics.log(AnalyticsEvent.RetentionD2())
            prefs.edit()
                .putBoolean(d2SentKey, true)
                .apply()
        } else if (72 <= diffHours && diffHours < 97) {
            if (prefs.getBoolean(d3SentKey, false)) return
            analytics.log(AnalyticsEvent.RetentionD3())
            prefs.edit()
                .putBoolean(d3SentKey, true)
                .apply()
        }
    }

    fun onAudioEpisodeFinished(episodeId: EpisodeId) {
        // The flag is written right after the log call whatever the gender, so a user with no
        // matching gender never gets a first-episode event later.
        if (!prefs.getBoolean(firstEpisodeSentKey, false)) {
            val gender = userProfileRepo.currentUserProfile?.gender
            analytics.log {
                logFirstEpisodeFinished(episodeId, gender)
            }

            prefs.edit()
                .putBoolean(firstEpisodeSentKey, true)
                .apply()
        }

        // Counts every audio episode, the first included; events fire at 3, 5, 7, 10 and 15, and
        // higher counts only update the stored value.
        val newFinishedEpisodesCount = prefs.getInt(audioEpisodesFinishedCountKey, 0) + 1
        audioEpisodeFinishedCountToEvent[newFinishedEpisodesCount]?.let { analytics.log(AnalyticsEvent(it)) }

        prefs.edit()
            .putInt(audioEpisodesFinishedCountKey, newFinishedEpisodesCount)
            .apply()
    }

    fun onTextEpisodeFinished() {
        val newFinishedEpisodesCount = prefs.getInt(textEpisodesFinishedCountKey, 0) + 1
        textEpisodeFinishedCountToEvent[newFinishedEpisodesCount]?.let { analytics.log(AnalyticsEvent(it)) }

        prefs.edit()
            .putInt(textEpisodesFinishedCountKey, newFinishedEpisodesCount)
            .apply()
    }

    fun onAdWatched() {
        val newCount = prefs.getInt(adsWatchedCountKey, 0) + 1
        // Ad milestones begin at the very first ad, while the episode tables begin at three.
        adViewedCountToEvent[newCount]?.let { analytics.log(AnalyticsEvent(it)) }

        prefs.edit()
            .putInt(adsWatchedCountKey, newCount)
            .apply()
    }

    /**
     * The first finished episode is reported under the user's gender; without one nothing is sent.
     */
    private suspend fun SwissKnifeAnalytics.logFirstEpisodeFinished(episodeId: EpisodeId, gender: String?): AnalyticsEvent? =
        when (gender) {
            // The gender string is compared with each UserGender id; the episode index is passed
            // on unchanged.
            UserGender.Female.id -> AnalyticsEvent.FemaleFirstEpisodeFinished(bookMeta(episodeId.bookId), episodeId.episodeIndex)
            UserGender.Male.id -> AnalyticsEvent.MaleFirstEpisodeFinished(bookMeta(episodeId.bookId), episodeId.episodeIndex)
            UserGender.NonBinary.id -> AnalyticsEvent.NonBinaryFirstEpisodeFinished(bookMeta(episodeId.bookId), episodeId.episodeIndex)
            else -> null
        }
}
