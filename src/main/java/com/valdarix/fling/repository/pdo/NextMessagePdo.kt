/*
 * Firestore-mapped record with a paid flag, text, label and a timegate number that defaults to
 * zero.
 */
package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class NextMessagePdo(
    val id: String = "",
    val paid: Boolean = false,
    val text: String = "",
    val label: String = "",
    val timegate: Long = 0,
)
