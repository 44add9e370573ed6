/*
 * Compile-time constants for rewards, prices, ad limits and other tuning values; because they are
 * const, each use site inlines the value.
 */
package com.valdarix.fling

object FlingParams {

    // Common
    const val timeForAdRewardSeconds = 5 * 60L
    /**
     * Units differ across these values: timeForAdRewardSeconds above is 5*60 = 300 seconds, while
     * timeLimitWithoutAds below is 5*60*1000 = 300000, five minutes in milliseconds.
     */
    const val pendingAdRewardTimeout = 30000L
    const val averageDurationEpisode = 15

    // Local API
    const val flingHost = "app.example"

    // Book
    const val chapterUnlockPriceCrystals = 9

    // Journey
    const val journeyUnlockCrystalPrice = 3

    // Daily Challenges
    const val dailyChallengeDayReward = 5
    const val dailyChallengeWeekReward = 50

    // User actions
    const val firstEpisodeReward = 20
    const val firstEpisodeTimeReward = 5
    const val followAuthorReward = 5
    const val followAuthorCrystalReward = 5
    const val reviewBookReward = 10
    const val reviewBookCrystalReward = 10
    const val watchAdReward = 1
    const val inviteFriendRewardCrystals = 25

    // Ads
    const val timeLimitWithoutAds = 5 * 60 * 1_000L
    const val noAdsReward = 30
    const val badAdsDialogTimeout = 180
    const val adsMaxCountPerDay = 7

    // Search
    const val searchRecentMaxSize = 5

    // Covers
    const val cover_placeholder = "file:///android_asset/img/placeholder_cover.webp"

    // Voice Variants
    const val originalVoiceId = "original"

    // Chapter unlock discount
    const val allChaptersUnlockDiscount = .15f

    /**
     * Sits with the discount fraction above, where 0.15f corresponds to 15 percent off.
     */
    const val allChaptersUnlockMinimumSize = 2

    const val freeBookTextEpisodes = 1
    const val freeBookEpisodes = 1

    const val bestsellerCountCrystals = 120
}
