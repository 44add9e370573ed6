/*
 * Extension functions that map stored chat data into a per-user record and a displayable message.
 */
@file:JvmName("ChatPdoKt")

package com.valdarix.fling.repository.pdo

import com.valdarix.fling.feature.chat.ChatMessage
import com.google.firebase.Timestamp

/**
 * Any per-user value the caller leaves out stays null in the result, and isIntroductory is carried
 * over as introductory.
 */
fun ChatPdo.toUserChat(unlocked: Boolean? = null, currentMessageId: String? = null, lastViewedMessageId: String? = null, chatHistory: List<SavedMessage>? = null, unreadMessages: Int? = null): UserChatPdo {

    return UserChatPdo(
        id,
        bookId,
        unlocked,
        title = title,
        bookPicture = bookPicture,
        currentMessageId = currentMessageId,
        lastViewedMessageId = lastViewedMessageId,
        characterName = characterName,
        unreadMessages = unreadMessages,
        chatHistory = chatHistory,
        picture = picture,
        introductory = isIntroductory,
    )

}

/**
 * Any sender other than "character" counts as the user, and a missing createdAt becomes the
 * current time.
 */
fun SavedMessage.toChatUiMessage(): ChatMessage {
    return ChatMessage(
        id = id,
        text = text,
        label = "",
        fromUser = sender != "character",
        isTyping = false,
        createdAt = createdAt ?: Timestamp.now()
    )
}
