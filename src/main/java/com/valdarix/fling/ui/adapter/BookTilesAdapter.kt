/*
 * Binds book tiles in a RecyclerView list: each ViewHolder looks up its optional views once, and
 * bindItem fills the title, counts, badges, border color, cover and like state from a BookTileUi.
 * onCreateViewHolder sets the tile and like-button click handlers once per holder. Those handlers
 * read the item back from root.tag, which bindItem sets on every bind, so a click reports the item
 * last bound to that holder. The like button flips its own icon right after calling
 * likeClickListener. List updates go through submitList and DiffCallback, which matches tiles by
 * bookId and rebinds a tile when any other field differs.
 */
package com.valdarix.fling.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.ui.data.BadgeUI
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.formatShortForm
import com.valdarix.fling.utils.getBookTag
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.setDebouncedClickListener
import com.valdarix.fling.utils.showBookBadges
import com.valdarix.fling.widget.SpicinessView
import com.google.android.material.card.MaterialCardView

/**
 * layoutId lets callers inflate a different tile layout. Views it lacks are found as null and
 * skipped, but root, image and likeButton are non-null and must exist. addHugeNumber turns on the
 * rank number taken from the adapter position.
 */
class BookTilesAdapter(
    private val layoutId: Int = R.layout.list_item_book_tile,
    private val addHugeNumber: Boolean = false,
    private val clickListener: (BookTileUi) -> Unit,
    private val likeClickListener: (BookTileUi, Boolean) -> Unit
) : ListAdapter<BookTileUi, BookTilesAdapter.VH>(DiffCallback) {
    /**
     * Inner, so the holder can call the adapter's getBorderColor and read addHugeNumber.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val root: MaterialCardView = view.findViewById(R.id.book_tile_root)
        val imageCard: MaterialCardView? = view.findViewById(R.id.image_card)
        val image: ImageView = view.findViewById(R.id.book_tile_image)
        val title: TextView? = view.findViewById(R.id.book_tile_title)
        val mainTag: TextView? = view.findViewById(R.id.book_tile_main_tag)
        val viewCount: TextView? = view.findViewById(R.id.book_tile_view_count)
        val ratingCount: TextView? = view.findViewById(R.id.book_tile_rating)
        val badgePremium: TextView? = view.findViewById(R.id.book_tile_badge)
        val hugeNumber: TextView? = view.findViewById(R.id.book_tile_huge_letter)
        val newLabel: TextView? = view.findViewById(R.id.book_new_badge)
        val likeButton: ImageView = view.findViewById(R.id.book_like_button)
        val badgeImages: TextView? = view.findViewById<TextView?>(R.id.book_tile_badge_illustrated)
        val spicinessLevel = view.findViewById<SpicinessView?>(R.id.spiciness_level)
        val badgeFlingSeries: TextView? = view.findViewById(R.id.book_tile_badge_fling_series)
        val badgeBookSeries: TextView? = view.findViewById(R.id.book_tile_badge_book_series)
        fun bindItem(item: BookTileUi, itemPosition: Int) {
            val borderColor = getBorderColor(itemView.context, item)
            // The click handlers set in onCreateViewHolder cast root.tag back to BookTileUi, so
            // the tag must be set on every bind.
            root.tag = item
            title?.text = item.title
            newLabel?.isVisible = item.isBookNew
            root.strokeColor = borderColor
            imageCard?.strokeColor = borderColor
            mainTag?.text = item.getBookTag()
            viewCount?.text = item.viewCount.formatShortForm()
            // Called after the text is set, because setCompoundDrawable sizes the icon from the
            // TextView's text size.
            setCompoundDrawable(viewCount, R.drawable.gliph_play_round)
            ratingCount?.text = item.rating.toString()
            setCompoundDrawable(ratingCount, R.drawable.baseline_star_rating_24)
            spicinessLevel?.setActiveCountSpicy(item.spiceLevel)
            showBadges(item)
            image.loadImage(item.imageRef)
            // The rank is one-based: position 0 shows "1" and position 9 shows "10".
            if (addHugeNumber && hugeNumber != null) {
                hugeNumber.text = "${itemPosition + 1}"
            } else {
                // Hidden for layouts that contain the view when the adapter was built without
                // addHugeNumber.
                hugeNumber?.isGone = true
            }
            updateLikeStatus(item.isLiked)
        }

        /**
         * Used both by bindItem and by the like click, so the icon always follows the flag passed
         * in: a filled heart tinted like_color when liked, an outline heart tinted white
         * otherwise.
         */
        fun updateLikeStatus(isLiked: Boolean) {
            likeButton.setImageResource(
                if (isLiked) R.drawable.ic_heart_medium_filled
                else R.drawable.ic_heart_medium
            )
            likeButton.imageTintList = ColorStateList.valueOf(
                if (isLiked) itemView.resources.getColor(R.color.like_color)
                else Color.WHITE
            )
        }

        fun showBadges(item: BookTileUi) {
            // Builds one BadgeUI per possible badge, each with its own visibility rule.
            // indexInSeries is zero-based, so index 2 in a five-book series passes 3 and 5 to
            // text_x_of_y. The images badge is suppressed for fling series even when the book is
            // illustrated.
            listOf(
                BadgeUI(
                    view = badgeBookSeries,
                    isVisible = item.series != null,
                    text = root.context.getString(
                        R.string.text_x_of_y,
                        1 + (item.series?.indexInSeries ?: 0),
                        item.series?.seriesSize ?: 0
                    )
                ),
                BadgeUI(
                    view = badgeFlingSeries,
                    isVisible = item.isFlingSeries,
                    text = root.context.getString(R.string.series_banner_title_series)
                ),
                BadgeUI(
                    view = badgeImages,
                    isVisible = item.isIllustrated && !item.isFlingSeries,
                    text = root.context.getString(R.string.home_screen_text_images)
                ),
                BadgeUI(
                    view = badgePremium,
                    isVisible = item.isPremium,
                    text = root.context.getString(R.string.text_premium)
                )
            ).showBookBadges().forEach {
                // The text is cleared when isVisibleText is false, so a recycled view does not
                // keep another item's label. Such badges get 3dp padding on every side, while text
                // badges get 5dp horizontal padding.
                it.view?.text = if (it.isVisibleText) it.text else ""
                it.view?.compoundDrawablePadding = if (it.isVisibleText) 5.dpToPxInt() else 0
                it.view?.setPadding(
                    if (it.isVisibleText) 5.dpToPxInt() else 3.dpToPxInt(),
                    3.dpToPxInt(),
                    if (it.isVisibleText) 5.dpToPxInt() else 3.dpToPxInt(),
                    3.dpToPxInt()
                )
                it.view?.isVisible = it.isVisible
            }
        }

        /**
         * Sizes the drawable to a square whose side is the text size in pixels; for example, 36px
         * text gives 36x36 bounds. setCompoundDrawables needs explicit bounds. A null TextView
         * gives size 0, and the call is skipped.
         */
        private fun setCompoundDrawable(textView: TextView?, resourceId: Int) {
            val drawable = AppCompatResources.getDrawable(root.context, resourceId)
            val size = textView?.textSize?.toInt() ?: 0
            drawable?.setBounds(0, 0, size, size)
            textView?.setCompoundDrawables(
                drawable,
                null,
                null,
                null
            )
        }
    }

    /**
     * Checked in order, so the first matching flag wins. An item that is both illustrated and
     * premium gets border_journey, and white_33 is used when no flag applies.
     */
    private fun getBorderColor(context: Context, item: BookTileUi) = ContextCompat.getColor(
        context,
        when {
            item.isFlingSeries -> R.color.border_fling_series
            item.isIllustrated -> R.color.border_journey
            item.isPremium -> R.color.border_premium
            item.series != null -> R.color.border_book_series
            else -> R.color.white_33
        }
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        ).apply {
            // Handlers are attached once per holder rather than on each bind, and they take the
            // current item from root.tag when clicked.
            root.setDebouncedClickListener {
                clickListener(root.tag as BookTileUi)
            }
            likeButton.setDebouncedClickListener {
                (root.tag as BookTileUi).let {
                    // The new state is the opposite of the bound item's flag. The icon changes at
                    // once, but root.tag still holds the old item until a changed list is bound.
                    val isLiked = !it.isLiked
                    likeClickListener(it, isLiked)
                    updateLikeStatus(isLiked)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindItem(getItem(position), position)
    }

    /**
     * Tiles are the same book when bookId matches. Any other field change, such as isLiked, counts
     * as changed content and triggers a rebind.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<BookTileUi>() {
        override fun areItemsTheSame(oldItem: BookTileUi, newItem: BookTileUi): Boolean {
            return oldItem.bookId == newItem.bookId
        }

        override fun areContentsTheSame(oldItem: BookTileUi, newItem: BookTileUi): Boolean {
            return oldItem == newItem
        }
    }
}
