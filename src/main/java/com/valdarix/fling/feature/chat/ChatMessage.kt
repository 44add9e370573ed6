/*
 * Immutable value for one chat message: its text, label, sender side, timestamp and display flags.
 */
package com.valdarix.fling.feature.chat

import com.google.firebase.Timestamp

data class ChatMessage(
    val id: String,
    val text: String,
    val label: String,
    val fromUser: Boolean,
    val isTyping: Boolean,
    val createdAt: Timestamp,
    val isOffline: Boolean = false,
)
