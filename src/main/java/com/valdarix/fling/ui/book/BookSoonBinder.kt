package com.valdarix.fling.ui.book

import com.valdarix.fling.databinding.FragmentBookSoonBinding
import com.valdarix.fling.domain.data.BookWithBookmark

/**
 * Shows the coming-up book on its page: the toolbar carries the book's title.
 */
internal fun bindBookModel(b: FragmentBookSoonBinding, fragment: BookSoonFragment, book: BookWithBookmark) {
    b.toolbar.title = book.title
}
