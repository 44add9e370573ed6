/*
 * A RecyclerView adapter shows a discover list of spacers, section headers and per-author rows,
 * each row holding its own horizontal list of book tiles. Items live in an
 * OrderableAdapterItemList tied to this adapter, and each item's viewType picks both the holder
 * created and the cast applied to its data when bound. A click on a row or its see-all zone
 * reports the author, a tile click reports the book with the author id, and like toggles pass
 * straight out. NestedStateHelper grabs each holder's nested state on recycle and restores it
 * after every bind, and the whole set can be exported or loaded.
 */
package com.valdarix.fling.feature.discover.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.feature.discover.AuthorBooksGroup
import com.valdarix.fling.ui.DefaultAvatar
import com.valdarix.fling.ui.adapter.BookTilesAdapter
import com.valdarix.fling.ui.adapter.NestedBookRecycler
import com.valdarix.fling.ui.adapter.NestedStateHelper
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.ui.data.toBookTile
import com.valdarix.fling.utils.ItemWithKey
import com.valdarix.fling.utils.MarginItemDecoration
import com.valdarix.fling.utils.OrderableAdapterItemList
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.loadImage
import com.google.android.material.imageview.ShapeableImageView
import java.util.HashMap

class DiscoverAuthorsCatalogAdapter(
    private val onAuthorClickListener: (authorId: String, authorName: String, isText: Boolean, followed: Boolean) -> Unit,
    private val obBookClickListener: (book: BookTileUi, authorId: String) -> Unit,
    private val onBookLikeClickListener: (book: BookTileUi, like: Boolean) -> Unit,
    private val bookTileLayoutId: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The type of data follows viewType: an Int height for a space, a String title for a header,
     * and an AuthorBooksGroup for a book group.
     */
    data class Item(
        override val key: String,
        val viewType: Int,
        val data: Any? = null,
        val selectedCategories: List<String>? = null,
    ) : ItemWithKey

    val items: OrderableAdapterItemList<Item> = OrderableAdapterItemList(this)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    private val nestedState = NestedStateHelper()

    fun restoreNestedState(state: HashMap<String, Parcelable>) {
        nestedState.loadState(state)
    }

    fun getNestedState(): HashMap<String, Parcelable> = nestedState.getFullState()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Space items and any unknown type get the empty layout; only the space type is later
        // given a height.
        return when (viewType) {
            ViewTypeHeader -> SectionHeaderViewHolder(inflater.inflate(R.layout.list_item_home_header_small_margin, parent, false))
            ViewTypeBookGroup -> BookGroupViewHolder(inflater.inflate(R.layout.list_item_author_books_group, parent, false))
            else -> ViewHolder(inflater.inflate(R.layout.view_empty, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position].data
        when (getItemViewType(position)) {
            ViewTypeSpace -> {
                (holder as ViewHolder).itemView.layoutParams.height = data as Int
            }

            ViewTypeHeader -> {
                (holder as SectionHeaderViewHolder).titleView.text = data as String
            }

            ViewTypeBookGroup -> {
                holder as BookGroupViewHolder
                // A book group item must carry a non-null AuthorBooksGroup, or the cast throws.
                holder.setData(data!! as AuthorBooksGroup)
            }
        }

        // Runs for every view type after the type-specific bind, so saved nested state is applied
        // to a holder already showing the new item.
        nestedState.restoreVhState(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // State is taken before the holder is reused, so a later bind of the same block can get it
        // back.
        nestedState.grabVhState(holder)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView as TextView
    }

    inner class BookGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), NestedBookRecycler {
        private var bookGroup: AuthorBooksGroup? = null
        /**
         * Null until setData first runs.
         */
        override fun getBlockId(): String? = bookGroup?.id

        private val groupTitle = itemView.findViewById<TextView>(R.id.author_name_title)
        private val avatar = itemView.findViewById<ShapeableImageView>(R.id.avatar)
        private val seeAll = itemView.findViewById<View>(R.id.see_all_touch_zone)

        private val bookRecycler: RecyclerView = itemView.findViewById<RecyclerView>(R.id.book_group_book_recycler)
        override fun getBookRecycler() = bookRecycler
        /**
         * One tile adapter per holder, reused across binds; tile clicks route through
         * callTopClickListener to add the author id.
         */
        private val adapter = BookTilesAdapter(
            bookTileLayoutId,
            false,
            { book -> callTopClickListener(book) },
            { book, like -> onBookLikeClickListener(book, like) },
        )

        /**
         * Reads bookGroup at click time, so rebinding changes the target without a new listener,
         * and a click before any setData does nothing.
         */
        private val groupClickListener = View.OnClickListener {
            bookGroup?.let { group -> onAuthorClickListener(group.id, group.name, group.isText, group.followed) }
        }

        init {
            with(bookRecycler) {
                // Margins of 20, 20 and 10 dp are converted to pixels once, when the holder is
                // created.
                addItemDecoration(MarginItemDecoration(20.dpToPxInt(), 20.dpToPxInt(), 10.dpToPxInt()))
                adapter = this@BookGroupViewHolder.adapter
                // No item animator, so replacing the tile list on rebind does not animate.
                itemAnimator = null
            }
            itemView.setOnClickListener(groupClickListener)
        }

        /**
         * Assumes setData has run; tiles only exist after it submits a list.
         */
        internal fun callTopClickListener(book: BookTileUi) = obBookClickListener.invoke(book, bookGroup!!.id)

        fun setData(data: AuthorBooksGroup) {
            bookGroup = data

            // Clears any background resource left on a recycled view.
            itemView.setBackgroundResource(0)

            groupTitle.run {
                visibility = View.VISIBLE
                text = data.name
            }
            // A picture that is not a valid URL is treated as a default avatar key; if it resolves
            // to nothing, the image is cleared.
            if (URLUtil.isValidUrl(data.picture)) {
                avatar.loadImage(data.picture)
            } else {
                DefaultAvatar.resolveResId(data.picture)?.let { avatar.setImageResource(it) }
                    ?: avatar.setImageDrawable(null)
            }
            seeAll.setOnClickListener(groupClickListener)
            // Every book is mapped, then only the first ten are shown: 25 books give 10 tiles, in
            // list order.
            adapter.submitList(data.books.map(BookWithBookmark::toBookTile).take(10))
        }

    }

    companion object {
        /**
         * getItemViewType returns these values, so they must stay distinct.
         */
        const val ViewTypeSpace = 1
        const val ViewTypeHeader = 0
        const val ViewTypeBookGroup = 2
    }
}
