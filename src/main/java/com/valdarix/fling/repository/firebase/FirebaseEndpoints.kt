/*
 * Maps each Firestore collection to a path template; entries containing %s need one id filled in
 * by String.format before use.
 */
package com.valdarix.fling.repository.firebase

enum class FirebaseEndpoints(val path: String) {
    USERS("users"),
    BOOKS("books"),
    CHATS("chats"),
    CHAT_MESSAGES("chats/%s/messages"),
    USER_CHATS("users/%s/chats"),
    CATEGORIES("categories"),
    BOOKMARKS("users/%s/progress"),
    USER_REVIEWS("users/%s/reviews"),
    COLLECTIONS("collections"),
    REVIEWS("books/%s/reviews"),
    AUTHORS("authors"),
    FOLLOWINGS("users/%s/following"),
    VOICES("voices"),
    BOOK_VOICES("books/%s/voices");

    /**
     * "en" keeps the base path, while any other language is prefixed, e.g. "fr" with BOOKS gives
     * "locales/fr/books".
     */
    fun localisedPath(lang: String): String = if (lang == "en") {
        path
    } else {
        "locales/$lang/$path"
    }

}
