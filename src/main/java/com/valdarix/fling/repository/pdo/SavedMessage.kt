/*
 * Holds one saved chat message; createdAt stays null when the stored document has no timestamp.
 */
package com.valdarix.fling.repository.pdo

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class SavedMessage(
    val id: String = "",
    val text: String = "",
    val sender: String = "",
    val createdAt: Timestamp? = null
)
