package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * users/{uid}. coins and seconds are changed by increments, so a write never overwrites a
 * balance another device changed.
 */
@IgnoreExtraProperties
data class UserProfilePdo(
    val id: String = "",
    val coins: Int? = null,
    val seconds: Long? = null,
    val tokens: Int? = null,
    val secondsUntilNextToken: Long? = null,
    val onbTopics: List<String>? = null,
    val isPremium: Boolean? = null,
    val lastFreeTokenDay: List<Long>? = null,
    val v: Int? = null,
    val spicyLevel: List<Int>? = null,
    val gender: String? = null,
    val categoryOrder: List<String>? = null,
    val rewards: List<String>? = null,
) {
    /**
     * Names of the fields whose values differ from other, as stored in the document.
     */
    fun fieldsToUpdate(other: UserProfilePdo): List<String> = listOfNotNull(
        "coins".takeIf { coins != other.coins },
        "seconds".takeIf { seconds != other.seconds },
        "tokens".takeIf { tokens != other.tokens },
        "secondsUntilNextToken".takeIf { secondsUntilNextToken != other.secondsUntilNextToken },
        "onbTopics".takeIf { onbTopics != other.onbTopics },
        "isPremium".takeIf { isPremium != other.isPremium },
        "lastFreeTokenDay".takeIf { lastFreeTokenDay != other.lastFreeTokenDay },
        "v".takeIf { v != other.v },
        "spicyLevel".takeIf { spicyLevel != other.spicyLevel },
        "gender".takeIf { gender != other.gender },
        "categoryOrder".takeIf { categoryOrder != other.categoryOrder },
        "rewards".takeIf { rewards != other.rewards },
    )
}
