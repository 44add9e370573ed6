/*
 * Builds AnalyticsEvent values for Discover taps as extension functions on SwissKnifeAnalytics and
 * returns them to the caller. Every function that names a book is suspend because it awaits
 * bookMeta for that book's id; logAuthorTap takes only a name and two flags, so it is not suspend.
 */
package com.valdarix.fling.feature.discover.ui

import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.utils.NavSource

/**
 * Events of the Discover tabs: `where` names the tab ("discover_trending", "discover_authors", ...).
 */
internal suspend fun SwissKnifeAnalytics.logSoonTap(book: BookWithBookmark): AnalyticsEvent =
    AnalyticsEvent.BookOpened(NavSource.Discover, bookMeta(book.id))

/**
 * True yields the subscribe-click event and false the unsubscribe-click one, both with the fixed
 * Discover source rather than a caller-given tab.
 */
internal suspend fun SwissKnifeAnalytics.logSubscribed(subscribed: Boolean, bookId: String): AnalyticsEvent =
    if (subscribed) AnalyticsEvent.BookSubscribeClicked(NavSource.Discover, bookMeta(bookId))
    else AnalyticsEvent.BookUnsubscribeClicked(NavSource.Discover, bookMeta(bookId))

/**
 * The tile's bookId feeds bookMeta, and the category id is passed into the event unchanged.
 */
internal suspend fun SwissKnifeAnalytics.logDiscoverBookTap(where: String, book: BookTileUi, catId: String): AnalyticsEvent =
    AnalyticsEvent.BookOpened(where, bookMeta(book.bookId), catId)

internal suspend fun SwissKnifeAnalytics.logDiscoverLike(where: String, book: BookTileUi): AnalyticsEvent =
    AnalyticsEvent.BookLikeClickedWithSource(where, bookMeta(book.bookId))

internal suspend fun SwissKnifeAnalytics.logDiscoverUnlike(where: String, book: BookTileUi): AnalyticsEvent =
    AnalyticsEvent.BookUnlikeClickedWithSource(where, bookMeta(book.bookId))

/** personalAuthor: a writer (text) rather than a voice actor; myAuthor: followed by the user. */
internal fun SwissKnifeAnalytics.logAuthorTap(personalAuthor: Boolean, authorName: String, myAuthor: Boolean): AnalyticsEvent =
    if (personalAuthor) AnalyticsEvent.DiscoverAuthorClicked(authorName, myAuthor)
    else AnalyticsEvent.DiscoverActorClicked(authorName, myAuthor)

/**
 * The Authors-tab variants forward their arguments unchanged, so any change to the general
 * Discover functions changes these events too.
 */
internal suspend fun SwissKnifeAnalytics.logAuthorsBookTap(where: String, book: BookTileUi, catId: String): AnalyticsEvent =
    logDiscoverBookTap(where, book, catId)

internal suspend fun SwissKnifeAnalytics.logAuthorsLike(where: String, book: BookTileUi): AnalyticsEvent =
    logDiscoverLike(where, book)

internal suspend fun SwissKnifeAnalytics.logAuthorsUnlike(where: String, book: BookTileUi): AnalyticsEvent =
    logDiscoverUnlike(where, book)
