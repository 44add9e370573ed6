/*
 * Describes each deep-link destination as a path template in which `{name}` marks a parameter, and
 * builds full link URLs from these templates. Each entry's `path` is split into `segments` when
 * the enum is created. `format` fills placeholders from a map through `formatParams` and puts the
 * fixed scheme and host in front.
 */
package com.valdarix.fling.deeplink

enum class FlingDeepLink(val path: String) {
    Player(path = "player"),
    PlayerWithBook(path = "player/{bookId}"),
    BookPage(path = "book/{bookId}"),
    TextBookReader(path = "textBook/{bookId}"),
    Soon(path = "soon"),
    Subscriptions(path = "subscription"),
    Ads(path = "ads"),
    Store(path = "store"),
    Challenge(path = "challenge"),
    Collection(path = "collection/{catId}"),
    Category(path = "category/{catId}"),
    Author(path = "author/{authorId}"),
    Support(path = "support")
    ;

    /**
     * Template split on "/", e.g. "book/{bookId}" gives ["book", "{bookId}"] and "player" gives
     * ["player"].
     */
    val segments: List<String>

    init {
        segments = path.split("/")
    }

    fun format(params: Map<String, String>? = null): String {
        val formattedPath = if (params.isNullOrEmpty()) {
            path
        } else {
            formatParams(path, params)
        }

        return scheme + host + "/" + formattedPath
    }

    private fun formatParams(path: String, params: Map<String, String>): String {
        var formattedPath = path

        // Every key must match a placeholder or the call throws. A placeholder with no key stays
        // unreplaced, and `replace` swaps every occurrence.
        for ((name, value) in params) {
            val placeholder = "{$name}"
            if (formattedPath.contains(placeholder)) {
                //Replace placeholder in path with actual value
                formattedPath = formattedPath.replace(oldValue = placeholder, newValue = value)
            } else {
                throw IllegalArgumentException("Failed to format path. Path: '$path' doesnt contain placeholder: '$placeholder'")
            }
        }

        return formattedPath
    }

    companion object {

        /**
         * example: scheme + host + "/book/{bookId}"
         */
        private const val scheme = "https://"

        /**
         * deep link host
         */
        private const val host = "links.example"
    }
}
