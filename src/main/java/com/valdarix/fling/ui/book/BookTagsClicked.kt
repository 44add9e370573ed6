/*
 * Handles a tap on a book page chip by navigating either to a category screen or to search with
 * the tag's title.
 */
package com.valdarix.fling.ui.book

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.BookCategoryTagModel
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.utils.navigateSafe

internal fun BookPageFragment.onBookTagsClicked(bookTags: BookCategoryTagModel) {
    val bookCategory = bookTags.bookCategory
    // A non-null category wins, so a model holding both a category and tags always opens the
    // category screen, passing its id and the Category group type.
    if (bookCategory != null) { // category was clicked
        findNavController().navigateSafe(
            R.id.nav_action_book_to_category,
            bundleOf(
                "categoryId" to bookCategory.id,
                "groupType" to BookGroupType.Category
            )
        )
    } else { // tag was clicked
        // For a tag the query argument is the tag title, which is null when tags is null.
        findNavController().navigate(
            R.id.nav_search,
            bundleOf("query" to bookTags.tags?.title)
        )
    }
}
