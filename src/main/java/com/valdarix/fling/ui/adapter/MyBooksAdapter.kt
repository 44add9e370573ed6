/*
 * Shows the user's books in a RecyclerView list, each row with a cover, a title, and either a
 * release date for upcoming books or reading progress. DIFF_CALLBACK diffs the rows by id whenever
 * a new list is submitted. Each row view carries its item id as a tag. The one click listener set
 * when the view is created reads that tag and looks the item up, so a recycled view always reports
 * the book it currently shows.
 */
package com.valdarix.fling.ui.adapter

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.setDebouncedClickListener
import java.util.Date

class MyBooksAdapter(
    private val clickListener: (BookWithBookmark) -> Unit
) : ListAdapter<BookWithBookmark, MyBooksAdapter.VH>(DIFF_CALLBACK) {

    /**
     * The listener is attached once per view, not on each bind. It resolves the item from the tag
     * at click time, and does nothing when the tag is missing or no longer matches any item in the
     * current list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_my_book, parent, false)
        view.setDebouncedClickListener {
            findItemWithId(it.tag as? String)?.let(clickListener)
        }
        return VH(view)
    }

    override fun onBindViewHolder(h: VH, position: Int) {
        val item = getItem(position)
        // This must be set on every bind, because findItemWithId relies on it to map clicks on
        // reused views to the right book.
        h.itemView.tag = item.id

        h.title.text = item.title

        // Upcoming books hide the progress bar and show the release date. A null date leaves the
        // date part of the text empty.
        if (item.isSoon) {
            h.progressInfo.text = h.progressInfo.resources
                .getString(
                    R.string.my_books_screen_text_release_date,
                    item.releaseDate?.toDate()?.let { formatDate(it) } ?: ""
                )
            h.progressView.visibility = View.GONE
        } else {
            if (item.bookmark.completed) {
                h.progressInfo.text = h.progressInfo.resources
                    .getString(R.string.my_books_screen_text_completed_episodes, item.chaptersCount)
            } else {
                // Bookmark chapters are zero-based, so chapter 0 of a 12-chapter book is shown as
                // 1 of 12.
                h.progressInfo.text = h.progressInfo.resources.getString(
                    R.string.text_chapter_progress,
                    item.bookmark.chapter.plus(1),
                    item.chaptersCount
                )
            }
            h.progressView.visibility = View.VISIBLE
            h.progressView.progress = item.currentEpisodeProgressPurcent()
        }
        // The progress bar is display-only, so touches are swallowed
        h.progressView.setOnTouchListener { _, _ -> true }

        loadImage(h.image, item.imageRef)
    }

    /**
     * Gives an abbreviated month name followed by a zero-padded day of month, formatted for the
     * device locale.
     */
    private fun formatDate(date: Date): String {
        return DateFormat.format("MMM dd", date).toString()
    }

    /**
     * Scans the current list linearly. Returns null for a null id or for an id not present in the
     * list.
     */
    private fun findItemWithId(id: String?): BookWithBookmark? {
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (id == item.id) {
                return item
            }
        }
        return null
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.book_tile_image)
        val title: TextView = itemView.findViewById(R.id.book_tile_title)

        val progressInfo: TextView = itemView.findViewById(R.id.home_item_progress_info)
        val progressView: SeekBar = itemView.findViewById(R.id.home_item_progress)
    }

    companion object {
        /**
         * Two rows are the same book when their ids match. A row is redrawn only when equals
         * reports a difference.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<BookWithBookmark> = object : DiffUtil.ItemCallback<BookWithBookmark>() {
            override fun areItemsTheSame(oldItem: BookWithBookmark, newItem: BookWithBookmark): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: BookWithBookmark, newItem: BookWithBookmark): Boolean {
                return oldItem == newItem
            }
        }
    }
}
