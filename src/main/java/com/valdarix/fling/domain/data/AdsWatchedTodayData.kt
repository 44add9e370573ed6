package com.valdarix.fling.domain.data

/**
 * Ads watched on one day; stored as JSON in AppLocalStorage.
 */
data class AdsWatchedTodayData(
    val dayMs: Long,
    val count: Int
)
