package com.valdarix.fling.ui.author

import android.widget.TextView
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.Author
import com.valdarix.fling.ui.data.BookTileUi

fun updateAuthorInfo(textView: TextView, author: Author?, books: List<BookTileUi>?) {
    // If either is null, the text stays unchanged.
    if (author != null && books != null) {
        val resId =
            if (author.isText()) R.plurals.author_screen_text_author_book_quantity
            else R.plurals.author_screen_text_actor_book_quantity
        // The size is passed twice: once to pick the plural form and once as the displayed number.
        textView.text =
            textView.resources.getQuantityString(
                resId,
                books.size,
                books.size
            )
    }
}
