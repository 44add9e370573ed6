package com.valdarix.fling.ui.author.helper

/**
 * The screen that shows an author list and opens an author when a row is tapped.
 */
interface AuthorListParent {
    fun onOpenAuthorClicked(authorId: String, type: String, name: String)
}
