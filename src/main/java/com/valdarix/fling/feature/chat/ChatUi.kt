/*
 * Immutable display state for one chat: unlock flag, unread count, message ids, and optional user
 * name, picture and book references.
 */
package com.valdarix.fling.feature.chat

/**
 * Nothing here limits the range of unreadMessages or episodesLeft.
 */
data class ChatUi(
    val id: String,
    val title: String,
    val subtitle: String,
    val text: String,
    val userName: String?,
    val unlocked: Boolean,
    val unreadMessages: Int,
    val waitingForUser: Boolean,
    val currentMessageId: String,
    val lastViewedMessageId: String,
    val picture: String?,
    val bookId: String?,
    val bookPicture: String?,
    val isIntroductory: Boolean,
    val episodesLeft: Int,
    val deleted: Boolean
)
