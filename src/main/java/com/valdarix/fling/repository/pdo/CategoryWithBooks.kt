/*
 * Pairs an already-built BookCategory with its loaded books. It turns the pair into a
 * category-typed BookGroup by copying the title, picture and colors from the category.
 */
package com.valdarix.fling.repository.pdo

import com.valdarix.fling.domain.data.BookCategory
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.domain.data.BookWithBookmark

data class CategoryWithBooks(
    val category: BookCategory,
    val books: List<BookWithBookmark>
) {
    /**
     * Set once from category.id when the object is built.
     */
    val id: String = category.id

    fun toBookGroup(): BookGroup {
        return BookGroup(
            id = id,
            title = category.title,
            imageRef = category.picture,
            type = BookGroupType.Category,
            color = category.color,
            overlayColor = category.overlayColor,
            books = books
        )
    }
}
