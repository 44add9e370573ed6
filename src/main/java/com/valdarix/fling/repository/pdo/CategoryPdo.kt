/*
 * Holds a category document as read from Firestore and turns it into either the domain
 * BookCategory or a category-typed BookGroup. Both conversions pick the shown title from title and
 * title_modest through mergeModestFields with the given content level.
 */
package com.valdarix.fling.repository.pdo

import com.valdarix.fling.domain.data.BookCategory
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.usecase.ContentLevel
import com.valdarix.fling.utils.mergeModestFields
import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * Every property has a default, so Firestore can build the object without arguments. Fields
 * missing from a document keep their defaults, and a missing order reads as Int.MAX_VALUE.
 */
@IgnoreExtraProperties
data class CategoryPdo(
    val id: String = "",
    val title: String = "",
    val emoji: String? = null,
    val picture: String? = null,
    @JvmField val isMain: Boolean? = null,
    val color: String? = null,
    val title_modest: String? = null,
    val order: Int = Int.MAX_VALUE,
    val books: List<String> = listOf(),
    val overlayColor: String? = null,
    @JvmField val isSpecial: Boolean? = null
) {

    fun toBookCategory(contentLevel: ContentLevel): BookCategory {
        return BookCategory(
            id = id,
            title = mergeModestFields(contentLevel, title, title_modest),
            color = color,
            overlayColor = overlayColor,
            picture = picture,
            isSpecial = isSpecial == true
        )
    }

    /**
     * The group's books come from the argument, not from the stored books id list.
     */
    fun toBookGroup(contentLevel: ContentLevel, books: List<BookWithBookmark>): BookGroup {
        return BookGroup(
            id = id,
            title = mergeModestFields(contentLevel, title, title_modest),
            imageRef = picture,
            type = BookGroupType.Category,
            color = color,
            overlayColor = overlayColor,
            books = books
        )
    }
}
