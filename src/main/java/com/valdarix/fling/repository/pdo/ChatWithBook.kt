/*
 * Firestore-mapped record of an id, a paid flag and text; the all-default constructor lets
 * Firestore build it.
 */
package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class ChatWithBook(
    val id: String = "",
    val paid: Boolean = false,
    val text: String = "",
)
