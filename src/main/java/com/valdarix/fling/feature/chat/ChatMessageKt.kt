/*
 * Maps a ChatMessage onto a SavedMessage.
 */
@file:JvmName("ChatMessageKt")

package com.valdarix.fling.feature.chat

import com.valdarix.fling.repository.pdo.SavedMessage

/**
 * The label, isTyping and isOffline values are not carried over; fromUser set to true becomes the
 * sender "user", and anything else becomes "character".
 */
fun ChatMessage.toSavedMessage() : SavedMessage {
    return SavedMessage(
        id = this.id,
        text = this.text,
        sender = if (this.fromUser) "user" else "character",
        createdAt = this.createdAt
    )
}
