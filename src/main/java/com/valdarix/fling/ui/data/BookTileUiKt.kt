@file:JvmName("BookTileUiKt")

package com.valdarix.fling.ui.data

import com.valdarix.fling.domain.data.BookWithBookmark

/**
 * mainTag defaults to the title of the book's first category. A book gets a series badge only
 * when it is listed in its series.
 */
fun BookWithBookmark.toBookTile(mainTag: String? = bookCats.firstOrNull()?.title) = BookTileUi(
    bookId = id,
    title = title,
    imageRef = imageRef,
    mainTag = mainTag,
    rating = rating,
    viewCount = viewCount,
    spiceLevel = spiceLevel,
    isPremium = isPremium,
    isLiked = isLiked,
    isBookNew = isBookNew,
    isIllustrated = isIllustrated,
    isFlingSeries = isSeries,
    series = bookSeries.books.indexOf(id).takeIf { it >= 0 }?.let { SeriesTagUi(it, bookSeries.books.size) },
    started = isPlayStarted || isReadStarted,
)
