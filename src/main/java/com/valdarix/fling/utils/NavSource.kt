/*
 * Holds the fixed screen tags used as the "source" navigation argument and as analytics values, so
 * every caller spells each screen the same way.
 */
package com.valdarix.fling.utils

object NavSource {
    const val Home = "home"
    const val MyBooks = "mybooks"
    const val Search = "search"
    const val Book = "book"
    const val Category = "category"
    const val Gifts = "gifts"
    const val Collection = "collection"
    const val Discover = "discover"
    const val Chats = "chats"
    const val Player = "player"

}
