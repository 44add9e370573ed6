/*
 * Firestore-mapped chat action whose key, type and text all default to empty strings.
 */
package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class ChatAction(
    val key: String = "",
    val type: String = "",
    val text: String = ""
)
