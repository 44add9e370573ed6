/*
 * Builds the home screen as a vertical list of blocks taken from a keyed list of Item values. Each
 * Item's viewType chooses the layout and holder in onCreateViewHolder, and its untyped data is
 * cast to the matching type in onBindViewHolder. Most holders host a horizontal RecyclerView
 * driven by BookTilesAdapter. Their clicks go out through the constructor callbacks, together with
 * the block's id. Every bind runs in a fixed order: nested state is grabbed, the holder is bound,
 * then the state is restored. The same grab runs on recycling, and the host can export the state
 * and load it back through getNestedState and restoreNestedState.
 */
package com.valdarix.fling.ui.adapter

import android.content.res.Resources
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.BookCategory
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.repository.pdo.CategoryPdo
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.ui.data.FlingSeriesBlockUi
import com.valdarix.fling.ui.data.PremiumBlockUi
import com.valdarix.fling.ui.data.toBookTile
import com.valdarix.fling.utils.ItemWithKey
import com.valdarix.fling.utils.MarginItemDecoration
import com.valdarix.fling.utils.OrderableAdapterItemList
import com.valdarix.fling.utils.colorSpanned
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.loadBgImage
import com.valdarix.fling.utils.loadImageBlur
import com.valdarix.fling.utils.setDebouncedClickListener
import com.valdarix.fling.utils.setImageAndColor
import com.valdarix.fling.widget.GiftProgressView
import com.google.android.material.imageview.ShapeableImageView
import java.util.HashMap

/**
 * Each block reports user actions through these callbacks. obBookClickListener receives the tapped
 * tile plus the block id: a fixed "premium" for the premium block, or the bound group's id
 * elsewhere. bookTileLayoutId is used only by BookGroupViewHolder; the other book rows use
 * bookTileLargeLayoutId.
 */
class HomeCatalogAdapter(
    private val onGiftProgressClickListener: () -> Unit,
    private val onSearchClickListener: () -> Unit,
    private val onCategoryClickListener: (String, BookGroupType) -> Unit,
    private val obBookClickListener: (BookTileUi, String) -> Unit,
    private val onPremiumClickListener: () -> Unit,
    private val onBookLikeClickListener: (BookTileUi, Boolean) -> Unit,
    private val onBannerCloseListener: (String) -> Unit,
    @LayoutRes private val bookTileLayoutId: Int,
    @LayoutRes private val bookTileLargeLayoutId: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives every holder at the start of a bind, at the end of a bind, and when the holder is
     * recycled.
     */
    private val nestedState = NestedStateHelper()

    /**
     * The list is given this adapter at construction; getItemCount and every bind index into it,
     * so positions always come from this list.
     */
    val items = OrderableAdapterItemList<Item>(this)

    override fun getItemCount(): Int = items.size

    /**
     * The Item's own viewType is returned as is, so it must be one of the companion constants for
     * a matching holder to be created and bound.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * Each constant maps to one layout and holder class. Any value not listed gets an empty view,
     * and onBindViewHolder then has no branch for it, so nothing is bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewTypeCategories -> CategoriesViewHolder(
                inflater.inflate(
                    R.layout.list_item_home_categories,
                    parent,
                    false
                )
            )

            // Both types share one holder. The holder keeps viewType, but its styling is chosen
            // from the group's id, not from the type.
            ViewTypeNewReleases,
            ViewTypeTopThisWeek -> CollectionViewHolder(
                inflater.inflate(
                    R.layout.list_item_book_collection,
                    parent,
                    false
                ), viewType
            )

            ViewTypeBannerIllustratedStories -> IllustratedStoriesViewHolder(
                inflater.inflate(
                    R.layout.item_big_banner_illustrated_stories,
                    parent,
                    false
                ), viewType
            )

            // Holds both the premium tiles and the buy button; see PremiumWithBooksHolder.setData
            // for their visibility rule.
            ViewTypePremiumWithBooks -> PremiumWithBooksHolder(inflater.inflate(
                R.layout.block_premium_main,
                parent,
                false
            ))

            // There is no branch for this type in onBindViewHolder, so the card is shown exactly
            // as inflated.
            ViewTypePremium -> ViewHolder(inflater.inflate(R.layout.block_buy_premium_card, parent, false))
            // Uses its own layout but the same holder and bind path as ordinary book groups.
            ViewTypeXmas ->
                BookGroupViewHolder(
                    inflater.inflate(
                        R.layout.list_item_book_valentines_day,
                        parent,
                        false
                    )
                )

            ViewTypeBookGroup ->
                BookGroupViewHolder(
                    inflater.inflate(
                        R.layout.list_item_book_group,
                        parent,
                        false
                    )
                )

            ViewTypeEditorsChoice -> BookGroupViewHolder(
                inflater.inflate(
                    R.layout.list_item_book_editors_choice,
                    parent,
                    false
                )
            )
            // The layout's root must be a TextView, because SectionHeaderViewHolder casts itemView
            // directly.
            ViewTypeHeader -> SectionHeaderViewHolder(
                inflater.inflate(
                    R.layout.list_item_home_header,
                    parent,
                    false
                )
            )

            ViewTypeSpace -> ViewHolder(
                inflater.inflate(
                    R.layout.view_empty,
                    parent,
                    false
                )
            )

            ViewTypeSearch -> ViewHolder(inflater.inflate(R.layout.widget_search, parent, false))
            ViewTypeFlingSeries ->
                FlingSeriesViewHolder(
                    inflater.inflate(
                        R.layout.list_item_home_fling_series,
                        parent,
                        false
                    ), viewType
                )
            // The inflated root is expected to be a GiftProgressView; otherwise
            // GiftsViewHolder.setData does nothing.
            ViewTypeGiftProgress -> GiftsViewHolder(
                inflater.inflate(R.layout.widget_gift_progress_view, parent, false)
            )

            else -> ViewHolder(inflater.inflate(R.layout.view_empty, parent, false))
        }
    }

    /**
     * A holder cast that does not match the viewType, or data of the wrong type, throws
     * ClassCastException from the `as` casts. The exceptions are the categories and gift branches,
     * which use `as?`.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Runs before the new data replaces the holder's content, so the helper sees the holder as
        // it was last bound.
        nestedState.grabVhState(holder)

        val item = items[position]
        when (item.viewType) {
            // Non-list data falls back to an empty list instead of throwing. The element type is
            // not checked at runtime.
            ViewTypeCategories -> {
                (holder as CategoriesViewHolder).setItems(item.data as? List<BookCategory> ?: emptyList())
            }
            // Here data must be a BookGroup. selectedCategories may be null and is passed on
            // unchanged.
            ViewTypeNewReleases,
            ViewTypeTopThisWeek -> {
                (holder as CollectionViewHolder).setData(
                    data = item.data as BookGroup,
                    selectedCategories = item.selectedCategories
                )
            }
            ViewTypeEditorsChoice,
            ViewTypeBookGroup,
            ViewTypeXmas -> {
                (holder as BookGroupViewHolder).setData(
                    data = item.data as BookGroup,
                    selectedCategories = item.selectedCategories
                )
            }

            ViewTypePremiumWithBooks -> {
                (holder as PremiumWithBooksHolder).setData(item.data as PremiumBlockUi)
            }

            // After the cast, data is smart-cast, so the title is read without another cast. For
            // example, an emoji of 📚 and a title of Fantasy produce "📚 Fantasy".
            ViewTypeHeader -> {
                (holder as SectionHeaderViewHolder).titleView.text =
                    "${(item.data as CategoryPdo).emoji} ${item.data.title}"
            }
            ViewTypeFlingSeries -> {
                (holder as FlingSeriesViewHolder).setData(
                    data = item.data as FlingSeriesBlockUi,
                    selectedCategories = item.selectedCategories
                )
            }
            // The Int is used as a raw pixel height. For example, data 48 makes the spacer 48 px
            // tall.
            ViewTypeSpace -> {
                (holder as ViewHolder).itemView.layoutParams.height = item.data as Int
            }
            ViewTypeBannerIllustratedStories -> {
                val holder = holder as IllustratedStoriesViewHolder
            }
            // The click listener is set again on every bind. Non-Int data reaches setData as null
            // and leaves the progress view unchanged.
            ViewTypeGiftProgress -> {
                (holder as? GiftsViewHolder)?.apply {
                    itemView.setDebouncedClickListener {
                        onGiftProgressClickListener.invoke()
                    }
                    this.setData(
                        value = item.data as? Int
                    )
                }
            }
            // The listener is set on each bind rather than in a dedicated holder, because this
            // type uses the plain ViewHolder.
            ViewTypeSearch -> holder.itemView.setDebouncedClickListener {
                onSearchClickListener.invoke()
            }
        }

        // Runs after setData has submitted the new lists, so whatever the helper restores applies
        // to the freshly bound content.
        nestedState.restoreVhState(holder)
    }

    /**
     * Hands the outgoing holder to the same grab step used at the start of a bind, before the
     * holder is reused for another position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        nestedState.grabVhState(holder)
    }

    /**
     * Takes a map in the form produced by getNestedState, such as one the host kept across
     * recreation, and passes it to the helper.
     */
    fun restoreNestedState(state: HashMap<String, Parcelable>) {
        nestedState.loadState(state)
    }

    /**
     * Returns the helper's full state so the host can keep it and later pass it to
     * restoreNestedState.
     */
    fun getNestedState() = nestedState.getFullState()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class GiftsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // A null value is ignored, so the view keeps its previous count.
        fun setData(value: Int?) {
            if (value != null) {
                (itemView as? GiftProgressView)?.apply {
                    this.setChaptersListenedValue(value)
                }
            }
        }
    }

    /**
     * The block id is always "premium", so both the book clicks and the whole-card click report
     * that id.
     */
    inner class PremiumWithBooksHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        NestedBookRecycler {
        private val bookRecycler: RecyclerView = itemView.findViewById(R.id.book_group_book_recycler)
        private val adapter = BookTilesAdapter(
            bookTileLargeLayoutId,
            false,
            { bookTile -> callTopClickListener(bookTile) },
            { book, checked -> onBookLikeClickListener.invoke(book, checked) }
        )

        private val premiumLabel: TextView = itemView.findViewById(R.id.premium_main_get_full_label)
        private val buyPremiumButton: Button = itemView.findViewById(R.id.premium_main_buy_button)

        override fun getBlockId(): String = catId
        private var catId = "premium"

        /**
         * Item decorations stack with each addItemDecoration call. Adding them once here, rather
         * than in setData, keeps the margins from growing on every rebind.
         */
        init {
            bookRecycler.addItemDecoration(
                MarginItemDecoration(
                    dpToPxInt(20),
                    dpToPxInt(20),
                    dpToPxInt(15)
                )
            )
            bookRecycler.adapter = adapter
            // With no item animator, resubmitted tile lists are not animated when the block is
            // rebound.
            bookRecycler.itemAnimator = null

            buyPremiumButton.setDebouncedClickListener {
                onPremiumClickListener.invoke()
            }
            // A tap on the card outside the button opens "premium" as a Collection.
            itemView.setDebouncedClickListener {
                onCategoryClickListener.invoke(catId, BookGroupType.Collection)
            }
        }

        override fun getBookRecycler(): RecyclerView {
            return bookRecycler
        }

        internal fun callTopClickListener(bookTile: BookTileUi) {
            obBookClickListener(bookTile, catId)
        }

        /**
         * For example, isPurchased false shows both the label and the buy button, while true hides
         * both. Both are set on every bind because holders are reused.
         */
        fun setData(data: PremiumBlockUi) {
            adapter.submitList(data.books)
            val isNotContinue = !data.isPurchased
            premiumLabel.visibility = if (isNotContinue) View.VISIBLE else View.GONE
            buyPremiumButton.visibility = if (isNotContinue) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows category chips; a tapped category id is reported as a Collection.
     */
    inner class CategoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        NestedBookRecycler {

        private val bookRecycler: RecyclerView = itemView.findViewById(R.id.categories_recycler)
        private val adapter = CategoriesAdapter { categoryId ->
            onCategoryClickListener.invoke(categoryId, BookGroupType.Collection)
        }

        override fun getBookRecycler(): RecyclerView = bookRecycler
        /**
         * This block has no id, unlike the book groups.
         */
        override fun getBlockId(): String? {
            return null
        }

        /**
         * The decoration is added once, for the same stacking reason as in PremiumWithBooksHolder.
         */
        init {
            bookRecycler.addItemDecoration(
                MarginItemDecoration(
                    dpToPxInt(20),
                    dpToPxInt(20),
                    dpToPxInt(10)
                )
            )
            bookRecycler.adapter = adapter
        }

        fun setItems(books: List<BookCategory>) {
            adapter.setItems(books)
        }
    }

    inner class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView as TextView
    }

    /**
     * Binding sets nothing. The fixed "images" id is reported as a Collection on tap.
     */
    inner class IllustratedStoriesViewHolder(itemView: View, val viewType: Int) :
        RecyclerView.ViewHolder(itemView) {

        private val catId = "images"

        init {
            itemView.setDebouncedClickListener {
                onCategoryClickListener.invoke(catId, BookGroupType.Collection)
            }
        }
    }

    /**
     * Styles the "new", "top" and "textbooks" groups and shows their books with the large tile
     * layout.
     */
    inner class CollectionViewHolder(itemView: View, val viewType: Int) : RecyclerView.ViewHolder(itemView),
        NestedBookRecycler {

        private val title: TextView = itemView.findViewById(R.id.book_group_title)
        private val bookRecycler: RecyclerView = itemView.findViewById(R.id.book_group_book_recycler)
        private val adapter = BookTilesAdapter(
            bookTileLargeLayoutId,
            false,
            { bookTile -> callTopClickListener(bookTile) },
            { book, checked -> onBookLikeClickListener.invoke(book, checked) }
        )

        /**
         * Set by setData and read by the group click listener and by tile clicks. It stays null
         * until the first bind.
         */
        private var bookGroup: BookGroup? = null

        /**
         * If the holder has not been bound yet, the tap does nothing.
         */
        private val groupClickListener = View.OnClickListener {
            bookGroup?.run {
                onCategoryClickListener.invoke(this.id, this.type)
            }
        }

        init {
            bookRecycler.addItemDecoration(
                MarginItemDecoration(
                    dpToPxInt(20),
                    dpToPxInt(20),
                    dpToPxInt(15)
                )
            )
            bookRecycler.adapter = adapter
            bookRecycler.itemAnimator = null
            itemView.setDebouncedClickListener(listener = groupClickListener)
        }

        override fun getBookRecycler(): RecyclerView {
            return bookRecycler
        }

        override fun getBlockId(): String? = bookGroup?.id

        internal fun callTopClickListener(bookTile: BookTileUi) {
            // Relies on setData having run first. setData is also what fills the tile list, so
            // tiles only exist after bookGroup is set.
            obBookClickListener(bookTile, bookGroup!!.id)
        }

        fun setData(data: BookGroup, selectedCategories: List<String>?) {
            bookGroup = data
            // For example, id "top" gets the top decoration, while any other id gives 0. Resource
            // 0 clears the background a reused holder may still carry.
            itemView.setBackgroundResource(
                when (data.id) {
                    "new" -> R.drawable.bg_decoration_homeblock_new
                    "top" -> R.drawable.bg_decoration_homeblock_top
                    "textbooks" -> R.drawable.bg_decoration_homeblock_text_books
                    else -> 0
                }
            )
            // For "top", the this-week string resource and a fixed color are passed to
            // colorSpanned along with the title. Every other id gets the plain title.
            when (data.id) {
                "top" -> {
                    title.text = data.title.colorSpanned(
                        title.resources.getString(R.string.home_screen_colored_this_week),
                        Color.parseColor("#876FE6")
                    )
                }
                else -> title.text = data.title
            }
            // Each book's main tag is resolved against the selected categories before it becomes a
            // tile.
            adapter.submitList(data.books.map {
                it.toBookTile(it.resolveMainTagThruCategories(selectedCategories))
            })
        }
    }

    /**
     * Serves three layouts. The bold title and subtitle are nullable because findViewById returns
     * null in a layout that lacks them.
     */
    inner class BookGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        NestedBookRecycler {

        private val groupTitle: TextView = itemView.findViewById(R.id.book_group_title)
        private val groupTitleBold: TextView? = itemView.findViewById(R.id.book_group_title_bold)
        private val groupSubtitle: TextView? = itemView.findViewById(R.id.book_group_subtitle)
        private val bookRecycler: RecyclerView = itemView.findViewById(R.id.book_group_book_recycler)
        private val adapter = BookTilesAdapter(
            bookTileLayoutId,
            false,
            { bookTile -> callTopClickListener(bookTile) },
            { book, checked -> onBookLikeClickListener.invoke(book, checked) }
        )

        private var bookGroup: BookGroup? = null

        private val groupClickListener = View.OnClickListener {
            bookGroup?.run {
                onCategoryClickListener.invoke(this.id, this.type)
            }
        }

        init {
            bookRecycler.addItemDecoration(
                MarginItemDecoration(
                    dpToPxInt(20),
                    dpToPxInt(20),
                    dpToPxInt(15)
                )
            )
            bookRecycler.adapter = adapter
            bookRecycler.itemAnimator = null
            itemView.setDebouncedClickListener(listener = groupClickListener)
        }

        override fun getBookRecycler(): RecyclerView {
            return bookRecycler
        }

        override fun getBlockId(): String? = bookGroup?.id

        internal fun callTopClickListener(bookTile: BookTileUi) {
            obBookClickListener(bookTile, bookGroup!!.id)
        }

        fun setData(data: BookGroup, selectedCategories: List<String>? = null) {
            bookGroup = data

            // Only the for-you, images and trending ids get a decoration. Every other id gets 0,
            // which clears a leftover background.
            val bg = when (data.id) {
                "special_for_you" -> R.drawable.bg_decoration_homeblock_foryou
                "images" -> R.drawable.bg_decoration_homeblock_images
                "trending" -> R.drawable.bg_decoration_homeblock_trending
                else -> 0
            }

            // For example, "trending" gives a white title and "new" gives white_70.
            val textColor = when (data.id) {
                "editorschoice",
                "trending" -> R.color.white
                else -> R.color.white_70
            }

            // Padding is set on every bind so a reused holder does not keep another group's
            // padding.
            setPadding(data)
            itemView.setBackgroundResource(bg)

            // Only "special_for_you" shows the bold title, filled from a string resource. Every
            // other id shows the plain group title.
            val bigTitle = data.id == "special_for_you"
            groupTitleBold?.visibility = if (bigTitle) View.VISIBLE else View.GONE
            groupTitle.visibility = if (bigTitle) View.GONE else View.VISIBLE

            if (bigTitle) {
                groupTitleBold?.setText(R.string.home_screen_title_special)
            } else {
                groupTitle.text = data.title
            }
            groupTitle.text = data.title
            groupTitle.setTextColor(ContextCompat.getColor(itemView.context, textColor))
            // A null subtitle hides the view. Any other value, even an empty string, leaves it
            // visible.
            groupSubtitle?.apply {
                text = data.subtitle
                visibility = if (data.subtitle == null) View.GONE else View.VISIBLE
            }
            // A background image is loaded only when the group provides a reference.
            data.bgImageRef?.also {
                itemView.loadBgImage(it)
            }

            // Only these two ids resolve a main tag from selectedCategories. All other groups
            // build tiles with the default toBookTile.
            if (data.id == "special_for_you" || data.id == "trending") {
                adapter.submitList(
                    data.books.map {
                        it.toBookTile(it.resolveMainTagThruCategories(selectedCategories))
                    } as List<BookTileUi>
                )
            } else {
                adapter.submitList(data.books.map { it.toBookTile() } as List<BookTileUi>)
            }
        }

        /**
         * For example, "trending" gets dpToPxInt(20) at the top and bottom, while "images" gets 0.
         * Left and right padding are always 0.
         */
        private fun setPadding(data: BookGroup) {
            val padding = when (data.id) {
                "special_for_you", "trending" -> dpToPxInt(20)
                else -> dpToPxInt(0)
            }
            itemView.setPadding(0, padding, 0, padding)
        }
    }

    /**
     * Combines a closable banner with a book row. Both read from the BookGroup inside
     * FlingSeriesBlockUi.
     */
    inner class FlingSeriesViewHolder(itemView: View, val viewType: Int) :
        RecyclerView.ViewHolder(itemView) {

        val resources: Resources = itemView.context.resources

        private val banner: View = itemView.findViewById(R.id.banner_fling_series)
        private val closeBanner: ImageView = banner.findViewById(R.id.image_close)
        private val blurImage: ShapeableImageView = banner.findViewById(R.id.blur_image)

        private val categories: View = itemView.findViewById(R.id.books_fling_series)
        private val title: TextView = categories.findViewById(R.id.book_group_title)
        private val bookRecycler: RecyclerView = categories.findViewById(R.id.book_group_book_recycler)
        private val adapter = BookTilesAdapter(
            bookTileLargeLayoutId,
            false,
            { bookTile -> callTopClickListener(bookTile) },
            { book, checked -> onBookLikeClickListener.invoke(book, checked) }
        )

        private var bookGroup: BookGroup? = null

        private val groupClickListener = View.OnClickListener {
            bookGroup?.run {
                onCategoryClickListener.invoke(this.id, this.type)
            }
        }

        /**
         * Reports the bound group's id so the host can hide the banner. It does nothing before the
         * first bind.
         */
        private val bannerCloseListener = View.OnClickListener {
            bookGroup?.run {
                onBannerCloseListener.invoke(this.id)
            }
        }

        init {
            bookRecycler.addItemDecoration(
                MarginItemDecoration(
                    dpToPxInt(20),
                    dpToPxInt(20),
                    dpToPxInt(15)
                )
            )
            bookRecycler.adapter = adapter
            bookRecycler.itemAnimator = null
            // Taps on the banner and on the book area share one listener, so both open the same
            // group.
            banner.setDebouncedClickListener(listener = groupClickListener)
            categories.setDebouncedClickListener(listener = groupClickListener)
            closeBanner.setDebouncedClickListener(listener = bannerCloseListener)
        }

        internal fun callTopClickListener(bookTile: BookTileUi) {
            obBookClickListener(bookTile, bookGroup!!.id)
        }

        fun setData(
            data: FlingSeriesBlockUi,
            selectedCategories: List<String>?
        ) {
            // Must be set before any click or tile tap, since the listeners and
            // callTopClickListener read it.
            bookGroup = data.bookGroup

            // Set on every bind because the holder may be reused from a block whose banner was
            // hidden.
            banner.visibility = if (data.isShowBanner) View.VISIBLE else View.GONE
            blurImage.loadImageBlur(R.drawable.bg_poster_onboarding_1, 12, 1)

            // The background, title and blur are the same for every fling series block, whatever
            // its data.
            categories.setBackgroundResource(R.drawable.bg_decoration_homeblock_fling_series)
            title.setImageAndColor(
                resources.getString(R.string.text_fling),
                resources.getString(R.string.series_banner_title_series),
                R.drawable.ic_images,
                R.color.journey_series_dark
            )
            adapter.submitList(data.bookGroup.books.map {
                it.toBookTile(it.resolveMainTagThruCategories(selectedCategories))
            })
        }
    }

    /**
     * The key identifies the entry within items. data holds a different type per viewType, as cast
     * in onBindViewHolder, and selectedCategories is passed to the book-row holders only.
     */
    data class Item(
        override val key: String,
        val viewType: Int,
        val data: Any? = null,
        val selectedCategories: List<String>? = null
    ) : ItemWithKey

    // Only looks up the gift progress item; the value is not applied to it.
    fun changeGiftProgress(value: Int) {
        items.all.iterator().let {
            while (it.hasNext()) {
                if (it.next().key == "gift_progress") {
                    break
                }
            }
        }
    }

    /**
     * These values drive both onCreateViewHolder and onBindViewHolder, so each must stay distinct.
     * They are not in numeric order, and ViewTypeHeader is 0.
     */
    companion object {
        const val ViewTypeCategories = 2
        const val ViewTypeSpace = 3
        const val ViewTypePremium = 4
        const val ViewTypeBookGroup = 5

        const val ViewTypeSearch = 6
        const val ViewTypePremiumWithBooks = 7

        const val ViewTypeNewReleases = 10
        const val ViewTypeTopThisWeek = 9

        const val ViewTypeBannerIllustratedStories = 11

        const val ViewTypeFlingSeries = 12

        const val ViewTypeXmas = 13

        const val ViewTypeGiftProgress = 14

        const val ViewTypeEditorsChoice = 15
        const val ViewTypeHeader = 0
    }
}
