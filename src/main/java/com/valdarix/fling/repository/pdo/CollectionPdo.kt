/*
 * Firestore-mapped collection record: a title, optional display fields, book id strings and an
 * optional banner; unknown document fields are ignored during mapping.
 */
package com.valdarix.fling.repository.pdo

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class CollectionPdo(
    val id: String = "",
    val title: String = "",
    val subtitle: String? = null,
    val emoji: String? = null,
    val color: String? = null,
    val picture: String? = null,
    val bgPicture: String? = null,
    val books: List<String> = listOf(),
    val flag: String? = null,
    val banner: CategoryBannerPdo? = null,
    val souls: List<String>? = null
)
