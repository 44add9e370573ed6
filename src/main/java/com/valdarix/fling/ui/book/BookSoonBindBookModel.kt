package com.valdarix.fling.ui.book

import com.valdarix.fling.databinding.FragmentBookSoonBinding
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.utils.loadImage

/**
 * Fills the coming-soon page: cover, title, the release date / tag / duration line and the
 * description.
 */
internal fun bindBookModel(b: FragmentBookSoonBinding, fragment: BookSoonFragment, book: BookWithBookmark) {
    b.bookImage.loadImage(book.imageRef)
    b.bookTitle.text = book.title
    b.bookInfo.text = fragment.buildInfoString(book)
    b.content.text = book.info
}
