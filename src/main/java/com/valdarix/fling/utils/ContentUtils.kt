/*
 * Picks a field variant by content level and reorders books so that preferred spice levels or a
 * matching language come first.
 */
package com.valdarix.fling.utils

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.usecase.ContentLevel
import kotlin.comparisons.compareValues

/**
 * ForceModest prefers fieldModest, then fieldForceModest, then field; Modest ignores
 * fieldForceModest.
 */
internal fun <T> mergeModestFields(
    contentLevel: ContentLevel,
    field: T,
    fieldModest: T?,
    fieldForceModest: T? = null,
): T = when (contentLevel) {
    ContentLevel.Mature -> {
        field
    }
    ContentLevel.Modest -> {
        if (fieldModest != null) fieldModest else field
    }
    ContentLevel.ForceModest -> {
        if (fieldModest != null) fieldModest
        else if (fieldForceModest != null) fieldForceModest
        else field
    }
}

/**
 * Comparing other before this puts matching books first, and sortedWith is stable, so order within
 * each group is kept: spice levels [1,3,2] with userSpicy [2] become 2,1,3.
 */
internal fun List<BookWithBookmark>.sortBooksUserSpicy(
    userSpicy: List<Int>
) = sortedWith { bookmark, other ->
    compareValues(other.spiceLevel in userSpicy, bookmark.spiceLevel in userSpicy)
}

/**
 * JvmName is required because each named wrapper has the same JVM signature as its extension
 * counterpart.
 */
@JvmName("sortBooksUserSpicyOf")
internal fun sortBooksUserSpicy(books: List<BookWithBookmark>, userSpicyLevel: List<Int>) = books.sortBooksUserSpicy(userSpicyLevel)

@JvmName("sortBooksLanguageOf")
internal fun sortBooksLanguage(bookList: List<BookWithBookmark>, userLocale: String) = bookList.sortBooksLanguage(userLocale)

internal fun List<BookWithBookmark>.sortBooksLanguage(
    languageCode: String
) = sortedWith { bookmark, other ->
    compareValues(other.language == languageCode, bookmark.language == languageCode)
}
