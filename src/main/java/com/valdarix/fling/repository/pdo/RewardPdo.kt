/*
 * Holds one Firestore reward; default values on all its properties give deserialization the
 * no-argument constructor it needs.
 */
package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class RewardPdo(
    val id: String = "",
    val text: String = "",
    val icon: String = "",
    val minutes: Int = 0,
    val crystals: Int = 0,
)
