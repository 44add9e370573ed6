/*
 * Holds one user's chat record from Firestore, with the stored message history as nested
 * SavedMessage entries.
 */
package com.valdarix.fling.repository.pdo

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * Every field except id defaults to null, so a field missing from the document stays distinct from
 * false, zero or empty.
 */
@IgnoreExtraProperties
data class UserChatPdo(
    val id: String = "",
    val bookId: String? = null,
    val unlocked: Boolean? = null,
    val title: String? = null,
    val bookPicture: String? = null,
    val currentMessageId: String? = null,
    val lastViewedMessageId: String? = null,
    val characterName: String? = null,
    val userName: String? = null,
    val unreadMessages: Int? = null,
    val waitingForUser: Boolean? = null,
    val chatHistory: List<SavedMessage>? = null,
    val picture: String? = null,
    val introductory: Boolean? = null,
    val deleted: Boolean? = null,
    val createdAt: Timestamp? = null,
)
