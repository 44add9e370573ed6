/*
 * Keeps the app's settings, counters and one-time flags in one SharedPreferences instance. Each
 * value is a Kotlin property whose getter reads its key with a fixed default and whose setter
 * writes with apply(). The nested Keys object holds the key strings, and those strings are what
 * tie saved data to each property. Three properties are stored as JSON text that Gson parses on
 * every read. Nine properties also mirror their value into a MutableStateFlow, which is seeded
 * from prefs at construction and updated only by that property's setter.
 */
package com.valdarix.fling.domain.data

import android.content.SharedPreferences
import com.valdarix.fling.ads.AdInfo
import com.valdarix.fling.domain.manager.DailyChallengeData
import com.valdarix.fling.utils.toJson
import com.google.gson.GsonBuilder
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds no cache of its own: every getter goes back to prefs. apply() updates SharedPreferences'
 * in-memory map before its disk write finishes, so a value set here is returned by the very next
 * read.
 */
class AppLocalStorage(private val prefs: SharedPreferences) {

    /**
     * Each flow starts from its getter's value at construction. This works even though the
     * properties are declared further down, because those getters read prefs directly rather than
     * a backing field, and prefs is assigned by the constructor before these initializers run. A
     * MutableStateFlow ignores a value equal to its current one, so collectors only see changes.
     */
    val wasFirstPurchaseDoneFlow = MutableStateFlow(wasFirstPurchaseDone)
    val showBannerIllustratedStoriesFlow = MutableStateFlow(showBannerIllustratedStories)
    val showBannerFlingSeriesFlow = MutableStateFlow(showBannerFlingSeries)
    val showTipsFlingSeriesFlow = MutableStateFlow(showTipsFlingSeries)
    val isScrollToBlockFlingSeriesFlow = MutableStateFlow(isScrollToBlockFlingSeries)
    val passwordParentModeFlow = MutableStateFlow(passwordParentMode)
    val showInfoForgetPasswordFlow = MutableStateFlow(showInfoForgetPassword)
    val episodesFinishedTodayFlow = MutableStateFlow(episodesFinishedToday)
    val savedLangCodeFlow = MutableStateFlow(savedLangCode)

    var firstAppLaunchDate: Date?
        get() {
            // -1L marks "no date stored", so a fresh install returns null; any other stored value
            // is treated as epoch milliseconds and wrapped in a Date.
            val firstAppLaunchTime = prefs.getLong(Keys.firstAppLaunchDateKey, -1L)
            return if (firstAppLaunchTime == -1L) null else Date(firstAppLaunchTime)
        }
        set(value) {
            // Null is written as -1L rather than removing the key, so clearing the date reads back
            // as null through the check above.
            prefs.edit().putLong(Keys.firstAppLaunchDateKey, value?.time ?: -1L).apply()
        }

    var profileId: String?
        get() {
            return prefs.getString(Keys.profileIdKey, null)
        }
        set(value) {
            // Passing null to putString removes the key, and the getter's null default then makes
            // the property read null again.
            prefs.edit().putString(Keys.profileIdKey, value).apply()
        }

    var adsForDownloadWatched: Int
        get() = prefs.getInt(Keys.adsForDownloadWatched, 0)
        set(value) = prefs.edit().putInt(Keys.adsForDownloadWatched, value).apply()

    var crystalDiscountStartDateMs: Long
        get() = prefs.getLong(Keys.crystalDiscountStartDate, 0)
        set(value) = prefs.edit().putLong(Keys.crystalDiscountStartDate, value).apply()

    var autoplayEnabled: Boolean
        get() = prefs.getBoolean(Keys.autoplayEnabledKey, false)
        set(value) = prefs.edit().putBoolean(Keys.autoplayEnabledKey, value).apply()

    /**
     * Stored as a string set, so duplicates collapse and the read order is whatever the set
     * yields, not the order written. For example, writing [a, b, a] reads back as two entries in
     * either order.
     */
    var searchRecentList: List<String>
        get() = prefs.getStringSet(Keys.searchRecentListKey, null)?.toList() ?: emptyList()
        set(value) = prefs.edit().putStringSet(Keys.searchRecentListKey, value.toSet()).apply()

    var continueListeningBookId: String?
        get() = prefs.getString(Keys.continueListeningBookIdKey, null)
        set(value) = prefs.edit().putString(Keys.continueListeningBookIdKey, value).apply()

    var onBoardingFinished: Boolean
        get() = prefs.getBoolean(Keys.onBoardingFinished, false)
        set(value) = prefs.edit().putBoolean(Keys.onBoardingFinished, value).apply()

    val launchCount: Int
        get() = prefs.getInt(Keys.launchCountKey, 0)

    /**
     * Reads the current value through launchCount and writes it plus one. When no key exists,
     * launchCount is 0 and the stored value becomes 1.
     */
    fun incrementLaunchCount() {
        prefs.edit().putInt(Keys.launchCountKey, launchCount + 1).apply()
    }

    var adsWatchedToday: AdsWatchedTodayData?
        get() {
            // Returns null when the key is absent; otherwise a fresh Gson instance parses the
            // text, and Gson throws a JsonSyntaxException if the stored string is malformed JSON.
            val json = prefs.getString(Keys.adsWatchedTodayKey, null)
            return if (json != null) GsonBuilder().create().fromJson(json, AdsWatchedTodayData::class.java) else null
        }
        set(value) {
            // Serialization goes through the toJson extension, and the getter parses whatever
            // string that produced.
            prefs.edit().putString(Keys.adsWatchedTodayKey, value.toJson()).apply()
        }

    var dailyChallengeData: DailyChallengeData?
        get() {
            // Read the same way as adsWatchedToday: null when absent, Gson-parsed otherwise.
            val json = prefs.getString(Keys.dailyChallengeDataKey, null)
            return if (json != null) GsonBuilder().create().fromJson(json, DailyChallengeData::class.java) else null
        }
        set(value) {
            prefs.edit().putString(Keys.dailyChallengeDataKey, value.toJson()).apply()
        }

    var splashRecommendationsStartDateMs: Long
        get() = prefs.getLong(Keys.splashRecommendationsStartDate, 0)
        set(value) = prefs.edit().putLong(Keys.splashRecommendationsStartDate, value).apply()

    var showBannerIllustratedStories: Boolean
        get() = prefs.getBoolean(Keys.showBannerIllustrated, true)
        set(value) {
            prefs.edit().putBoolean(Keys.showBannerIllustrated, value).apply()
            showBannerIllustratedStoriesFlow.tryEmit(value)
        }

    var wasFirstPurchaseDone: Boolean
        get() = prefs.getBoolean(Keys.wasFirstPurchaseDoneKey, false)
        set(value) {
            prefs.edit().putBoolean(Keys.wasFirstPurchaseDoneKey, value).apply()
            wasFirstPurchaseDoneFlow.tryEmit(value)
        }

    var web2AppBook: String?
        get() = prefs.getString(Keys.web2AppBookKey, null)
        set(value) {
            prefs.edit().putString(Keys.web2AppBookKey, value).apply()
        }

    var web2AppDetails: String?
        get() = prefs.getString(Keys.web2AppDetailsKey, null)
        set(value) {
            prefs.edit().putString(Keys.web2AppDetailsKey, value).apply()
        }

    /**
     * Returns 50 when nothing has been stored.
     */
    var fontSize: Int
        get() = prefs.getInt(Keys.fontSizeKey, 50)
        set(value) = prefs.edit().putInt(Keys.fontSizeKey, value).apply()

    var textTheme: Boolean
        get() = prefs.getBoolean(Keys.textThemeKey, false)
        set(value) = prefs.edit().putBoolean(Keys.textThemeKey, value).apply()

    /**
     * Defaults to true, and unlike the flags with flows, its setter only writes prefs, so nothing
     * observes changes to it.
     */
    var autoUnlockShow: Boolean
        get() = prefs.getBoolean(Keys.autoUnlockShowKey, true)
        set(value) {
            prefs.edit().putBoolean(Keys.autoUnlockShowKey, value).apply()
        }

    /**
     * Defaults to true when the key is absent.
     */
    var screenCastDisabled: Boolean
        get() = prefs.getBoolean(Keys.screenCastKey, true)
        set(value) = prefs.edit().putBoolean(Keys.screenCastKey, value).apply()

    var showBannerFlingSeries: Boolean
        get() = prefs.getBoolean(Keys.showBannerFlingSeries, true)
        set(value) {
            prefs.edit().putBoolean(Keys.showBannerFlingSeries, value).apply()
            showBannerFlingSeriesFlow.tryEmit(value)
        }

    var showTipsFlingSeries: Boolean
        get() = prefs.getBoolean(Keys.showTipsFlingSeries, true)
        set(value) {
            prefs.edit().putBoolean(Keys.showTipsFlingSeries, value).apply()
            showTipsFlingSeriesFlow.tryEmit(value)
        }

    var isScrollToBlockFlingSeries: Boolean
        get() = prefs.getBoolean(Keys.isScrollToBlockFlingSeries, true)
        set(value) {
            prefs.edit().putBoolean(Keys.isScrollToBlockFlingSeries, value).apply()
            isScrollToBlockFlingSeriesFlow.tryEmit(value)
        }



    var appReviewRequestedCount: Int
        get() = prefs.getInt(Keys.appReviewRequestedKey,  0)
        set(value) = prefs.edit().putInt(Keys.appReviewRequestedKey, value).apply()

    /**
     * Returns -1 when nothing has been stored, while most counters here fall back to 0.
     */
    var blockOfTimeAdWatched: Int
        get() = prefs.getInt(Keys.blockOfTimeAdWatchedKey,  -1)
        set(value) = prefs.edit().putInt(Keys.blockOfTimeAdWatchedKey, value).apply()

    var onSurveyFinished: Boolean
        get() = prefs.getBoolean(Keys.onSurveyFinishedKey, false)
        set(value) = prefs.edit().putBoolean(Keys.onSurveyFinishedKey, value).apply()

    /**
     * Returns -1L when nothing has been stored.
     */
    var paywallOfferTimeSeconds: Long
        get() = prefs.getLong(Keys.paywallOfferTimeStartedAtKey, -1L)
        set(value) = prefs.edit().putLong(Keys.paywallOfferTimeStartedAtKey, value).apply()


    var interChatWasShown: Boolean
        get() = prefs.getBoolean(Keys.interChatWasShownKey, false)
        set(value) = prefs.edit().putBoolean(Keys.interChatWasShownKey, value).apply()

    var showMoreChatWasShown: Boolean
        get() = prefs.getBoolean(Keys.showMoreChatWasShownKey, false)
        set(value) = prefs.edit().putBoolean(Keys.showMoreChatWasShownKey, value).apply()

    var showUnlockChatTipWasShown: Boolean
        get() = prefs.getBoolean(Keys.showUnlockChatTipWasShownKey, false)
        set(value) = prefs.edit().putBoolean(Keys.showUnlockChatTipWasShownKey, value).apply()

    var interChatBubbleWasShown: Boolean
        get() = prefs.getBoolean(Keys.interChatBubbleWasShownKey, false)
        set(value) = prefs.edit().putBoolean(Keys.interChatBubbleWasShownKey, value).apply()

    /**
     * Returns -1 when nothing has been stored, the same default as wheelTargetWedgeIndex below.
     */
    var timeWhenAdsLocked: Long
        get() = prefs.getLong(Keys.timeWhenAdsLockedKey,  -1)
        set(value) = prefs.edit().putLong(Keys.timeWhenAdsLockedKey, value).apply()

    var freeTrialUsed: Boolean
        get() = prefs.getBoolean(Keys.freeTrialUsedKey, false)
        set(value) = prefs.edit().putBoolean(Keys.freeTrialUsedKey, value).apply()

    /**
     * Returns -1 when no index has been stored.
     */
    var wheelTargetWedgeIndex: Int
        get() = prefs.getInt(Keys.wheelTargetWedgeIndexKey, -1)
        set(value) {
            prefs.edit().putInt(Keys.wheelTargetWedgeIndexKey, value).apply()
        }

    var passwordParentMode: String?
        get() = prefs.getString(Keys.passwordParentModeKey, null)
        set(value) {
            prefs.edit()
                .putString(Keys.passwordParentModeKey, value)
                .apply()
            passwordParentModeFlow.tryEmit(value)
        }

    var startTimeUnsuccessfulAttempts: Long
        get() = prefs.getLong(Keys.remainingTimeUnsuccessfulAttemptsKey, 0)
        set(value) {
            prefs.edit()
                .putLong(Keys.remainingTimeUnsuccessfulAttemptsKey, value)
                .apply()
        }

    var showInfoForgetPassword: Boolean
        get() = prefs.getBoolean(Keys.showInfoForgetPasswordKey, true)
        set(value) {
            prefs
                .edit()
                .putBoolean(Keys.showInfoForgetPasswordKey, value)
                .apply()
            showInfoForgetPasswordFlow.tryEmit(value)
        }

    var visibleEnterPassword: Boolean
        get() = prefs.getBoolean(Keys.visibleEnterPasswordKey, true)
        set(value) {
            prefs
                .edit()
                .putBoolean(Keys.visibleEnterPasswordKey, value)
                .apply()
        }

    var episodesFinishedToday: Int
        get() = prefs.getInt(Keys.episodesFinishedTodayKey, 0)
        set(value) {
            prefs.edit()
                .putInt(Keys.episodesFinishedTodayKey, value)
                .apply()
            episodesFinishedTodayFlow.tryEmit(value)
        }

    var giftsUpdatedDate: String?
        get() = prefs.getString(Keys.giftsUpdatedDateKey, "")
        set(value) {
            prefs.edit()
                .putString(Keys.giftsUpdatedDateKey, value)
                .apply()
        }

    var giftStopShownToday: Boolean
        get() = prefs.getBoolean(Keys.giftStopShownTodayKey, false)
        set(value) {
            prefs.edit()
                .putBoolean(Keys.giftStopShownTodayKey, value)
                .apply()
        }

    var giftReceivedToday: String?
        get() = prefs.getString(Keys.giftReceivedTodayKey, "000")
        set(value) {
            prefs.edit()
                .putString(Keys.giftReceivedTodayKey, value)
                .apply()
        }

    var googleIdToken: String?
        get() = prefs.getString(Keys.googleIdTokenKey, "")
        set(value) {
            prefs.edit()
                .putString(Keys.googleIdTokenKey, value)
                .apply()
        }


    /**
     * Removes every key in this SharedPreferences file, including values other code wrote to the
     * same file, after which each getter returns its own default.
     */
    fun clearAllData() {
        prefs.edit().clear().apply()
    }

    var audioPlayerSwitchVoicesHintShown: Boolean
        get() = prefs.getBoolean(Keys.audioPlayerSwitchVoicesHintShownKey, false)
        set(value) {
            prefs.edit()
                .putBoolean(Keys.audioPlayerSwitchVoicesHintShownKey, value)
                .apply()
        }

    var voiceSwitchDialogHintShown: Boolean
        get() = prefs.getBoolean(Keys.voiceSwitchDialogHintShownKey, false)
        set(value) {
            prefs.edit()
                .putBoolean(Keys.voiceSwitchDialogHintShownKey, value)
                .apply()
        }

    var savedLangCode: String?
        get() = prefs.getString(Keys.savedLangCodeKey, "")
        set(value) {
            prefs.edit()
                .putString(Keys.savedLangCodeKey, value)
                .apply()
            savedLangCodeFlow.tryEmit(value)
        }

    var collapsedAppWhenAdsShow: Boolean
        get() = prefs.getBoolean(Keys.collapsedAppWhenAdsShowKey, false)
        set(value) {
            prefs.edit()
                .putBoolean(Keys.collapsedAppWhenAdsShowKey, value)
                .apply()
        }

    var pendingAdTimeRewardId: Int
        get() = prefs.getInt(Keys.pendingAdTimeReward, 0)
        set(value) {
            prefs.edit().putInt(Keys.pendingAdTimeReward, value).apply()
        }

    var lastViewedAd: AdInfo?
        get() {
            val json = prefs.getString(Keys.lastViewedAdKey, null)
            return if (json != null) GsonBuilder().create().fromJson(json, AdInfo::class.java) else null
        }
        set(value) {
            prefs.edit().putString(Keys.lastViewedAdKey, value.toJson()).apply()
        }

    var timeForNoAdsGetDate: String?
        get() = prefs.getString(Keys.timeForNoAdsGetDateKey, "")
        set(value) {
            prefs.edit().putString(Keys.timeForNoAdsGetDateKey, value).apply()
        }

    var matureContentEnabled: Boolean
        get() = prefs.getBoolean(Keys.matureContentEnabledKey, false)
        set(value) = prefs.edit().putBoolean(Keys.matureContentEnabledKey, value).apply()

    /**
     * The string values are the names under which data is saved on the device. Changing one makes
     * its property fall back to its default on existing installs, because the old data stays under
     * the old name; renaming only the Kotlin constant has no effect on stored data.
     */
    object Keys {
        const val firstAppLaunchDateKey = "firstAppLaunchDateKey"
        const val profileIdKey = "profileIdKey"
        const val adsForDownloadWatched = "adsForDownloadWatchedKey"
        const val crystalDiscountStartDate = "crystalDiscountStartDateKey"
        const val autoplayEnabledKey = "autoplayKey"
        const val searchRecentListKey = "searchRecentListKey"
        const val continueListeningBookIdKey = "continueListeningBookIdKey"
        const val onBoardingFinished = "onBoardingFinished"
        const val launchCountKey = "launchCountKey"
        const val adsWatchedCountKey = "adsWatchedCountKey"
        const val adsWatchedTodayKey = "adsWatchedTodayKey"
        const val dailyChallengeDataKey = "dailyChallengeDataKey"
        const val splashRecommendationsStartDate = "splashRecommendationsStartDateKey"
        const val showBannerIllustrated = "showBannerIllustratedKey"
        const val showBannerFlingSeries = "showBannerFlingSeriesKey"
        const val showTipsFlingSeries = "showTipsFlingSeriesKey"
        const val isScrollToBlockFlingSeries = "isScrollToBlockFlingSeriesKey"

        const val appReviewRequestedKey = "appReviewRequestedKey"
        const val blockOfTimeAdWatchedKey = "blockOfTimeAdWatchedKey"
        // The stored names are case-sensitive, so this value must keep its exact spelling for
        // earlier data to be found.
        const val onSurveyFinishedKey = "OnSurveyFinishedKey"
        const val paywallOfferTimeStartedAtKey = "paywallOfferTimeStartedAtKey"
        const val interChatWasShownKey = "interChatWasShownKey"
        const val showMoreChatWasShownKey = "showMoreChatWasShownKey"
        const val showUnlockChatTipWasShownKey = "showUnlockChatTipWasShownKey"
        const val interChatBubbleWasShownKey = "interChatBubbleWasShownKey"
        const val timeWhenAdsLockedKey = "timeWhenAdsLockedKey"
        const val freeTrialUsedKey = "freeTrialUsedKey"
        const val wasFirstPurchaseDoneKey = "wasFirstPurchaseDoneKey"
        const val web2AppBookKey = "web2AppBookKey"
        const val web2AppDetailsKey = "web2AppDetailsKey"
        const val fontSizeKey = "fontSizeKey"
        const val textThemeKey = "textThemeKey"
        const val autoUnlockShowKey = "AutoUnlockShowKeyKey"
        const val screenCastKey = "screenCastKey"
        const val passwordParentModeKey = "passwordParentModeKey"
        const val showInfoForgetPasswordKey = "showInfoForgetPasswordKey"
        const val wheelTargetWedgeIndexKey = "wheelTargetWedgeIndexKey"
        const val remainingTimeUnsuccessfulAttemptsKey = "remainingTimeUnsuccessfulAttemptsKey"
        const val visibleEnterPasswordKey = "visibleEnterPasswordKey"
        const val episodesFinishedTodayKey = "episodesFinishedTodayKey"
        const val giftsUpdatedDateKey = "giftsUpdatedDateKey"
        const val giftStopShownTodayKey = "giftStopShownTodayKey"
        const val giftReceivedTodayKey = "giftReceivedTodayKey"
        const val googleIdTokenKey = "googleIdTokenKey"
        const val audioPlayerSwitchVoicesHintShownKey = "audioPlayerSwitchVoicesHintShownKey"
        const val voiceSwitchDialogHintShownKey = "voiceSwitchDialogHintShownKey"
        const val savedLangCodeKey = "savedLangCodeKey"
        const val collapsedAppWhenAdsShowKey = "collapsedAppWhenAdsShowKey"
        // The constant name and the stored string differ here; only the string matters for saved
        // data.
        const val pendingAdTimeReward = "pendingAdTimeRewardKey"
        const val lastViewedAdKey = "lastViewedAdKey"
        const val timeForNoAdsGetDateKey = "timeForNoAdsGetDateKey"
        const val matureContentEnabledKey = "matureContentEnabledKey"
    }
}
