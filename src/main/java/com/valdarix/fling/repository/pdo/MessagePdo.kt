/*
 * Firestore-mapped message holding text, a sender string, an optional ChatAction and a
 * NextMessagePdo list that is empty when absent.
 */
package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class MessagePdo(
    val id: String = "",
    val text: String = "",
    val action: ChatAction? = null,
    val nextMessage: List<NextMessagePdo> = listOf(),
    val sender: String = "",
)
