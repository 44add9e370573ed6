/*
 * Shows a vertical discover list whose rows are category headers, fixed-height spacers or groups
 * of book tiles. Each row is an Item whose viewType picks the view holder and whose data is cast
 * to the matching type when bound. Book groups hold their own horizontal recycler and
 * BookTilesAdapter, and their clicks are passed on to the constructor callbacks with the group's
 * id. NestedStateHelper grabs a holder's nested scroll state when it is recycled and reapplies it
 * on bind. getNestedState and restoreNestedState let the host save and reload that state as a map.
 */
package com.valdarix.fling.feature.discover.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.valdarix.fling.R
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.repository.pdo.CategoryPdo
import com.valdarix.fling.ui.adapter.BookTilesAdapter
import com.valdarix.fling.ui.adapter.NestedBookRecycler
import com.valdarix.fling.ui.adapter.NestedStateHelper
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.ui.data.toBookTile
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.ItemWithKey
import com.valdarix.fling.utils.MarginItemDecoration
import com.valdarix.fling.utils.OrderableAdapterItemList

class DiscoverCatalogAdapter(
    private val onCategoryClickListener: (id: String, type: BookGroupType) -> Unit,
    private val onBookClickListener: (book: BookTileUi, groupId: String) -> Unit,
    private val onBookLikeClickListener: (tile: BookTileUi, isLiked: Boolean) -> Unit,
    @LayoutRes private val bookTileLayoutId: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The type of data follows viewType: CategoryPdo for headers, an Int pixel height for spacers
     * and a BookGroup for book groups.
     */
    data class Item(
        override val key: String,
        val viewType: Int,
        val data: Any? = null,
        val selectedCategories: List<String>? = null,
    ): ItemWithKey

    /**
     * Holds the rows in display order, and its size and positional lookups back getItemCount,
     * getItemViewType and binding.
     */
    val items = OrderableAdapterItemList<Item>(this)
    private val nestedState = NestedStateHelper()

    override fun getItemCount(): Int = items.size

    /**
     * An unknown view type falls back to the same empty view used for spacers.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewTypeHeader -> SectionHeaderViewHolder(inflater.inflate(R.layout.list_item_home_header, parent, false))
            ViewTypeBookGroup -> BookGroupViewHolder(inflater.inflate(R.layout.list_item_book_group, parent, false))
            ViewTypeSpace -> ViewHolder(inflater.inflate(R.layout.view_empty, parent, false))
            else -> ViewHolder(inflater.inflate(R.layout.view_empty, parent, false))
        }
    }

    /**
     * The holder and data casts trust that each Item's data matches its viewType, and a mismatch
     * throws a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position].data
        when (getItemViewType(position)) {
            ViewTypeHeader -> (holder as SectionHeaderViewHolder).let { vh ->
                val cPdo = (data as CategoryPdo)
                vh.titleView.text = "${cPdo.emoji} ${cPdo.title}"
            }
            // The Int is used as the height in pixels with no dp conversion.
            ViewTypeSpace -> (holder as ViewHolder).let { vh ->
                vh.itemView.layoutParams.height = data as Int
            }
            ViewTypeBookGroup -> (holder as BookGroupViewHolder).let { vh ->
                vh.setData(data as BookGroup)
            }
        }

        // for nested horizontal recyclers
        nestedState.restoreVhState(holder)
    }

    // for nested horizontal recyclers
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Saving state here, before the holder is reused, is what lets the restore in
        // onBindViewHolder bring back the nested scroll position.
        nestedState.grabVhState(holder)
    }

    // this method restores state of nested horizontal recyclers
    fun restoreNestedState(state: HashMap<String, Parcelable>) {
        nestedState.loadState(state)
    }

    // this method returns state of nested horizontal recyclers
    fun getNestedState(): HashMap<String, Parcelable> {
        return nestedState.getFullState()
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    inner class SectionHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleView = (itemView as TextView)
    }

    /**
     * Exposes its inner recycler and the bound group's id through NestedBookRecycler.
     */
    inner class BookGroupViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), NestedBookRecycler {
        private val groupTitle: TextView = itemView.findViewById(R.id.book_group_title)
        private val groupTitleBold: TextView = itemView.findViewById(R.id.book_group_title_bold)
        private val bookRecycler: RecyclerView = itemView.findViewById(R.id.book_group_book_recycler)
        override fun getBookRecycler() = bookRecycler
        /**
         * Created once per holder and reused across binds, with only its list replaced in setData.
         */
        private val adapter = BookTilesAdapter(
            layoutId = bookTileLayoutId,
            clickListener = { callTopClickListener(it) },
            likeClickListener = { tile, isLiked -> onBookLikeClickListener(tile, isLiked) }
        )
        private var bookGroup: BookGroup? = null

        private val groupClickListener: View.OnClickListener = View.OnClickListener { _ ->
            bookGroup?.let { onCategoryClickListener.invoke(it.id, it.type) }
        }

        override fun getBlockId(): String? = bookGroup?.id

        private fun callTopClickListener(bookTile: BookTileUi) {
            // Relies on setData having set bookGroup, which each bind does before any tile is
            // shown.
            onBookClickListener.invoke(bookTile, bookGroup!!.id)
        }

        init {
            // The tile margins are given in dp and converted to pixels once, when the holder is
            // created.
            val topAndBottomPadding = 10.dpToPxInt
            bookRecycler.addItemDecoration(MarginItemDecoration(
                20.dpToPxInt,
                20.dpToPxInt,
                topAndBottomPadding
            ))
            bookRecycler.adapter = adapter
            // Removes item animations from the nested list.
            bookRecycler.itemAnimator = null

            itemView.setOnClickListener(groupClickListener)
        }

        fun setData(data: BookGroup) {
            bookGroup = data
            // Clears any background resource from the row view.
            itemView.setBackgroundResource(0)

            // The bold title is hidden and the plain title shown on every bind, so a reused row
            // never keeps another layout.
            groupTitleBold.visibility = View.GONE
            groupTitle.visibility = View.VISIBLE
            groupTitle.text = data.title
            // Only the first ten books become tiles: a group of 25 shows 10, and a group of 3
            // shows all 3.
            adapter.submitList((data.books.map { it.toBookTile() }).take(10))
        }
    }

    companion object {
        /**
         * These values are what Item.viewType must hold for onCreateViewHolder and
         * onBindViewHolder to pick the right branch.
         */
        const val ViewTypeHeader = 0
        const val ViewTypeSpace = 1
        const val ViewTypeBookGroup = 2
    }
}
