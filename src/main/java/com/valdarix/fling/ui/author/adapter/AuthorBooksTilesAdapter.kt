/*
 * Shows a list of book tiles in a RecyclerView and reports tile taps and like toggles back to the
 * caller. onCreateViewHolder attaches both click handlers once per holder. Each handler reads the
 * book from the card's tag, which bindItem replaces on every bind, so a recycled holder always
 * reports the book it currently shows. bindItem fills the text, spiciness, cover, border color and
 * badges, and safe calls skip any optional view the chosen layout lacks. A like tap flips the
 * heart at once and does not wait for a new list.
 */
package com.valdarix.fling.ui.author.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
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
import com.valdarix.fling.utils.showBookBadges
import com.valdarix.fling.widget.SpicinessView
import com.google.android.material.card.MaterialCardView

/**
 * layoutId lets callers swap the tile layout. Views typed nullable in VH may be missing from that
 * layout; root, imageCard, image and likeButton are typed non-null, so every layout is expected to
 * have them.
 */
class AuthorBooksTilesAdapter(
    private val layoutId: Int = R.layout.list_item_book_tile_discover_wide,
    private val clickListener: (BookTileUi) -> Unit,
    private val likeClickListener: (BookTileUi, Boolean) -> Unit
) :
    ListAdapter<BookTileUi, AuthorBooksTilesAdapter.VH>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        ).also { holder ->
            holder.root.setOnClickListener {
                // The tag holds the item from the latest bindItem call, so the click reports the
                // book shown now, not the one bound when the holder was created.
                clickListener(holder.root.tag as BookTileUi)
            }

            // The new like state is the opposite of isLiked on the bound item. It is sent to the
            // caller, and the icon is repainted locally without waiting for a resubmitted list.
            holder.likeButton.setOnClickListener {
                val book = holder.root.tag as BookTileUi
                val isLikeBookBefore = book.isLiked
                likeClickListener(book, !isLikeBookBefore)
                holder.updateLikeStatus(!isLikeBookBefore)
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, position)
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val root: MaterialCardView = view.findViewById(R.id.book_tile_root)
        val imageCard = view.findViewById<MaterialCardView>(R.id.image_card)
        val image: ImageView = view.findViewById(R.id.book_tile_image)

        val title: TextView? = view.findViewById(R.id.book_tile_title)
        val mainTag: TextView? = view.findViewById(R.id.book_tile_main_tag)
        val viewCount: TextView? = view.findViewById(R.id.book_tile_view_count)
        val ratingCount: TextView? = view.findViewById(R.id.book_tile_rating)
        val hugeNumber: TextView? = view.findViewById(R.id.book_tile_huge_letter)

        val newLabel: TextView? = view.findViewById(R.id.book_new_badge)
        val likeButton: ImageView = view.findViewById(R.id.book_like_button)
        val spicinessLevel: SpicinessView? = view.findViewById(R.id.spiciness_level)

        //badges
        val badgeFlingSeries: TextView? = view.findViewById(R.id.book_tile_badge_fling_series)
        val badgeImages: TextView? = view.findViewById(R.id.book_tile_badge_illustrated)
        val badgePremium: TextView? = view.findViewById(R.id.book_tile_badge)
        val badgeBookSeries: TextView? = view.findViewById(R.id.book_tile_badge_book_series)

        fun bindItem(item: BookTileUi, itemPosition: Int) {
            val ctx = itemView.context
            // Border color follows the same kinds of book as the badges; getBorderColor below
            // gives the priority between them.
            imageCard.strokeColor = getBorderColor(ctx, item)

            // The click handlers set up in onCreateViewHolder read this tag, so it must be set on
            // every bind.
            root.tag = item
            title?.text = item.title
            newLabel?.isVisible = item.isBookNew
            mainTag?.text = item.getBookTag()

            ratingCount?.text = item.rating.toString()
            viewCount?.text = item.viewCount.formatShortForm()

            spicinessLevel?.setActiveCountSpicy(item.spiceLevel)
            showBadges(item = item)


            image.loadImage(refUrl = item.imageRef)


            // isInvisible hides the number but keeps its space, so the tile's layout does not
            // shift.
            hugeNumber?.isInvisible = true
            spicinessLevel?.setActiveCountSpicy(item.spiceLevel)
            // Rebinding resets the heart from the item, which replaces any local toggle once a new
            // list arrives.
            updateLikeStatus(item.isLiked)
        }

        /**
         * The first match wins: Fling series, then illustrated, then premium, then a non-null
         * series, otherwise white_33. For example, a book that is both premium and in a series
         * gets border_premium.
         */
        private fun getBorderColor(
            ctx: Context,
            item: BookTileUi
        ): Int = ContextCompat.getColor(
            ctx,
            if (item.isFlingSeries) {
                R.color.border_fling_series
            } else if (item.isIllustrated) {
                R.color.border_journey
            } else if (item.isPremium) {
                R.color.border_premium
            } else if (item.series != null) {
                R.color.border_book_series
            } else R.color.white_33
        )

        /**
         * Liked shows the filled heart tinted like_color; not liked shows the outline heart tinted
         * white.
         */
        fun updateLikeStatus(liked: Boolean) {
            likeButton.setImageResource(if (liked) R.drawable.ic_heart_medium_filled else R.drawable.ic_heart_medium)
            likeButton.imageTintList = ColorStateList.valueOf(
                if (liked) itemView.resources.getColor(R.color.like_color) else Color.WHITE
            )
        }


        /**
         * The series badge passes indexInSeries + 1 and seriesSize, so index 2 in a five-book
         * series passes 3 and 5. Without a series both fall back to 0, giving 1 and 0, but that
         * badge is hidden then anyway. The images badge stays hidden for Fling series books even
         * when they are illustrated.
         */
        fun showBadges(item: BookTileUi) {
            val badges = listOf(
                BadgeUI(
                    view = badgeBookSeries,
                    isVisible = item.series != null,
                    text = root.context.getString(
                        R.string.text_x_of_y,
                        (item.series?.indexInSeries ?: 0) + 1,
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
            )

            // For each badge returned by showBookBadges, isVisibleText decides the style. With
            // text, the badge gets its label, 5dp drawable padding and 5dp side padding. Without
            // text, the label is empty, drawable padding is 0 and side padding is 3dp. Top and
            // bottom padding are 3dp in both cases.
            badges.showBookBadges().forEach { badge ->
                badge.view?.text = if (badge.isVisibleText) badge.text else ""
                badge.view?.compoundDrawablePadding =
                    if (badge.isVisibleText) dpToPxInt(5) else 0
                badge.view?.updatePadding(
                    left = dpToPxInt(if (badge.isVisibleText) 5 else 3),
                    top = dpToPxInt(3),
                    right = dpToPxInt(if (badge.isVisibleText) 5 else 3),
                    bottom = dpToPxInt(3)
                )
                // Visibility is set last and separately from the text style, so a badge can be
                // styled and still hidden.
                badge.view?.isVisible = badge.isVisible
            }
        }
    }

    /**
     * Items match by bookId, and contents are compared with equals. So a change to any compared
     * field, such as isLiked, rebinds the tile instead of being ignored.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<BookTileUi>() {
        override fun areItemsTheSame(
            oldItem: BookTileUi,
            newItem: BookTileUi
        ): Boolean = oldItem.bookId == newItem.bookId

        override fun areContentsTheSame(
            oldItem: BookTileUi,
            newItem: BookTileUi
        ): Boolean = oldItem == newItem
    }
}
