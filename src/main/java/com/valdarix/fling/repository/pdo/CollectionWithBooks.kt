/*
 * Pairs a stored collection with its loaded books and converts them into a domain BookGroup.
 */
package com.valdarix.fling.repository.pdo

import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.domain.data.BookWithBookmark

class CollectionWithBooks(
    val collectionPdo: CollectionPdo,
    val books: List<BookWithBookmark>,
) {
    /**
     * Copied once from collectionPdo at construction; both are vals, so they stay in step.
     */
    val id: String = collectionPdo.id
    val title: String = collectionPdo.title
    val flag: String? = collectionPdo.flag

    /**
     * Arguments are positional and must match BookGroup's parameter order; the sixth is always
     * null.
     */
    fun toBookGroup(): BookGroup = BookGroup(
        collectionPdo.id,
        collectionPdo.title,
        collectionPdo.picture,
        BookGroupType.Collection,
        collectionPdo.color,
        null,
        books,
        collectionPdo.bgPicture,
        collectionPdo.subtitle,
    )
}
