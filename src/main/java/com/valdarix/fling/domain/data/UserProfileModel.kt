/*
 * Converts the user's profile between its stored form, UserProfilePdo, and the model the app works
 * with. toPdo writes every field back and stores each reward as its string name.
 * toUserProfileModel reads the stored form and turns missing numbers into 0, missing flags into
 * false and missing lists into empty ones. Gender stays null when it is missing.
 */
package com.valdarix.fling.domain.data

import com.valdarix.fling.repository.pdo.UserProfilePdo

/**
 * The user's profile, the users/{uid} document: coinBalance is its "coins" (crystals),
 * timeBalance its "seconds" (listening time), favouriteCategories its "onbTopics".
 */
data class UserProfileModel(
    val userId: String,
    val coinBalance: Int = 0,
    val timeBalance: Long = 0,
    val tokens: Int = 0,
    val secondsUntilNextToken: Long = 0,
    val onbTopics: List<String> = emptyList(),
    val isPremium: Boolean = false,
    val lastFreeTokenDay: List<Long> = emptyList(),
    val v: Int = 0,
    val spicyLevel: List<Int> = emptyList(),
    val gender: String? = null,
    val categoryOrder: List<String> = emptyList(),
    val rewards: List<RewardType> = emptyList(),
) {
    /**
     * These are other names for userId and onbTopics and read the same stored values, so there is
     * nothing separate to keep in step.
     */
    val id: String get() = userId
    val favouriteCategories: List<String> get() = onbTopics

    /**
     * Every field is passed a non-null value, so a default model writes zeros and empty lists
     * rather than nulls.
     */
    fun toPdo() = UserProfilePdo(
        id = userId,
        coins = coinBalance,
        seconds = timeBalance,
        tokens = tokens,
        secondsUntilNextToken = secondsUntilNextToken,
        onbTopics = onbTopics,
        isPremium = isPremium,
        lastFreeTokenDay = lastFreeTokenDay,
        v = v,
        spicyLevel = spicyLevel,
        gender = gender,
        categoryOrder = categoryOrder,
        rewards = rewards.map { it.stringName },
    )
}

/**
 * Any reward name for which RewardType.fromString returns null is dropped by mapNotNull. For
 * example, a document with no coins and rewards ["x"] gives coinBalance 0 and, if "x" is unknown,
 * an empty rewards list.
 */
fun UserProfilePdo.toUserProfileModel() = UserProfileModel(
    userId = id,
    coinBalance = coins ?: 0,
    timeBalance = seconds ?: 0,
    tokens = tokens ?: 0,
    secondsUntilNextToken = secondsUntilNextToken ?: 0,
    onbTopics = onbTopics.orEmpty(),
    isPremium = isPremium ?: false,
    lastFreeTokenDay = lastFreeTokenDay.orEmpty(),
    v = v ?: 0,
    spicyLevel = spicyLevel.orEmpty(),
    gender = gender,
    categoryOrder = categoryOrder.orEmpty(),
    rewards = rewards.orEmpty().mapNotNull { RewardType.fromString(it) },
)
