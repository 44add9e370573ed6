package com.valdarix.fling.domain.manager

/**
 * Progress of the daily challenge on one day; stored as JSON in AppLocalStorage.
 */
data class DailyChallengeData(
    val dayMs: Long,
    val count: Int
)
