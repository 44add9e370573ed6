/*
 * Firestore shape of a chat tied to a book and a character, with defaults so it can be built
 * without arguments.
 */
package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

/**
 * The isIntroductory accessors are pinned to the stored name isIntroductory, so the name is not
 * taken from the Kotlin getter.
 */
@IgnoreExtraProperties
data class ChatPdo(
    val id: String = "",
    val bookId: String = "",
    val bookPicture: String = "",
    val description: String = "",
    val characterName: String = "",
    val interests: List<String> = listOf(),
    @get:PropertyName("isIntroductory") @set:PropertyName("isIntroductory") var isIntroductory: Boolean = false,
    val picture: String? = null,
    val startMessageId: String? = null,
    val title: String? = null,
)
