package com.valdarix.fling.domain.manager

/**
 * Progress of the daily challenge, stored as JSON in AppLocalStorage: the day last completed and
 * how many days in a row (a full week earns FlingParams.dailyChallengeWeekReward).
 */
data class DailyChallengeData(
    val lastCompletedDayMs: Long,
    val daysInRow: Int
)
