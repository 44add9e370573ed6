/*
 * Rows arrive as a mixed list through ListAdapter's submitList and are compared with DIFF.
 * getItemViewType turns each item into a type code, onCreateViewHolder builds a bare view in code
 * for that code, and onBindViewHolder fills it from the item using the current text size and night
 * mode. Views hold no per-row fields, so every bind rereads children by id or by child index.
 * setSelectedImage is the only setter that rebinds anything; changeTextSize and changeMode only
 * store values, which reach rows as they are next bound.
 */
package com.valdarix.fling.feature.text_books

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.usecase.BookSeriesUi
import com.valdarix.fling.ui.data.JourneyImageUi
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.loadImage

/**
 * The reader's rows, built from TextBookViewModel.resultItemsList: null is an empty spacer row,
 * TextSection a line of text, ChapterButton the previous/next chapter buttons, ChapterSeparator a
 * divider, an EpisodeId the unlock button of a locked next chapter, ErrorLayout the no-connection row, EpisodeImagesData the chapter's journey images and
 * EpisodeBookSeries the next book of the series. Rows are made in code; text rows are
 * AppCompatTextViews tagged with their TextSection, which TextBookFragment relies on.
 */
class TextSectionsAdapter(
    private val sectionClickListener: OnSectionClickListener,
    private val buyChapterClickListener: OnBuyChapterClickListener,
    private val goToChapterClickListener: OnGoToChapterClickListener,
    private val imageClickListener: OnImageClickListener,
    private val goToBookClickListener: OnGoToBookClickListener,
    private var textSize: Float,
    private var isNightMode: Boolean,
) : ListAdapter<Any?, RecyclerView.ViewHolder>(DIFF) {

    /**
     * A data class, so two rows holding equal image lists are equal and DIFF treats them as the
     * same unchanged row.
     */
    data class EpisodeImagesData(val images: List<JourneyImageUi>)

    data class EpisodeBookSeries(val bookSeries: BookSeriesUi)

    /**
     * Read only by bindImages; null means the chapter's first image is shown large.
     */
    private var selectedImage: JourneyImageUi? = null

    /**
     * Only the first images row is rebound, since indexOfFirst stops there. For a list of
     * [TextSection, TextSection, EpisodeImagesData], row 2 is redrawn. With no images row the
     * choice is kept for the next bind.
     */
    fun setSelectedImage(image: JourneyImageUi?) {
        selectedImage = image
        val index = currentList.indexOfFirst { it is EpisodeImagesData }
        if (index >= 0) notifyItemChanged(index)
    }

    /**
     * No notify is sent, so rows already on screen keep their old size until they are bound again.
     */
    fun changeTextSize(size: Float) {
        textSize = size
    }

    fun changeMode(nightMode: Boolean) {
        isNightMode = nightMode
    }

    /**
     * A `when` on the item uses equals for the ChapterButton branches and type checks for the
     * rest. Any other item throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is TextSection -> TYPE_TEXT
        null -> TYPE_EMPTY
        ChapterButton.PREV_CHAPTER_BUTTON -> TYPE_PREV
        ChapterButton.NEXT_CHAPTER_BUTTON -> TYPE_NEXT
        is EpisodeId -> TYPE_BUY
        is ChapterSeparator -> TYPE_SEPARATOR
        is ErrorLayout -> TYPE_ERROR
        is EpisodeBookSeries -> TYPE_BOOK_SERIES
        is EpisodeImagesData -> TYPE_IMAGES
        else -> error("Unknown reader item $item")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // TYPE_TEXT, TYPE_EMPTY and TYPE_ERROR all fall to the last branch, so binding can cast
        // each of them to AppCompatTextView.
        val view: View = when (viewType) {
            TYPE_PREV, TYPE_NEXT -> MaterialButton(context).apply {
                setText(if (viewType == TYPE_PREV) R.string.textbook_screen_button_prev_episode else R.string.textbook_screen_button_next_episode)
                setOnClickListener {
                    // viewType is captured when the view is created. This is sound because a
                    // holder is reused only for its own type.
                    if (viewType == TYPE_PREV) goToChapterClickListener.goToPrev() else goToChapterClickListener.goToNext()
                }
            }
            // Its click handler is set in onBindViewHolder, because it needs that row's EpisodeId.
            TYPE_BUY -> MaterialButton(context).apply { setText(R.string.button_unlock_episode) }
            TYPE_SEPARATOR -> View(context).apply {
                // Given its own layout params so the default below does not replace its 1dp
                // height.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dpToPxInt())
                setBackgroundColor(Color.GRAY)
            }
            TYPE_BOOK_SERIES -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                // These ids let onBindViewHolder find the two lines again.
                addView(AppCompatTextView(context).apply { id = R.id.book_number })
                addView(AppCompatTextView(context).apply { id = R.id.book_name })
            }
            TYPE_IMAGES -> LinearLayout(context).apply {
                // Children are read by index in bindImages (0 main image, 1 unlock button, 2
                // thumbnail row), so this order must stay.
                orientation = LinearLayout.VERTICAL
                addView(ImageView(context).apply {
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.CENTER_CROP
                })
                addView(MaterialButton(context))
                addView(LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL })
            }
            else -> AppCompatTextView(context).apply {
                val padding = 16.dpToPxInt()
                setPadding(padding, 0, padding, 0)
                // Spacer and error rows come from this branch too, so a tap on them also counts as
                // a text tap.
                setOnClickListener { sectionClickListener.textClick() }
            }
        }
        // Views without layout params get full width and wrap-content height.
        if (view.layoutParams == null) {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val view = holder.itemView
        val context = view.context
        // Colours are picked on each bind, so a mode change shows only on rows bound after
        // changeMode.
        val textColor = if (isNightMode) Color.WHITE else Color.BLACK
        val secondaryColor = ContextCompat.getColor(context, if (isNightMode) R.color.white_60p else R.color.black_55)
        // Button and separator rows have no branch: their text and clicks were fixed when the view
        // was created.
        when (item) {
            is TextSection -> (view as AppCompatTextView).apply {
                // The tag links the view to its section. Spacer and error rows clear it, so a
                // recycled view never keeps another row's section.
                tag = item
                text = item.text
                setTextColor(if (item.isChapterString) secondaryColor else textColor)
                val size = when {
                    item.isChapterString -> this@TextSectionsAdapter.textSize - 2f
                    item.isTitle -> this@TextSectionsAdapter.textSize + 2f
                    else -> this@TextSectionsAdapter.textSize
                }
                setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            }
            null -> (view as AppCompatTextView).apply {
                tag = null
                text = ""
                // The text is empty but still sized, so the spacer's wrap-content height follows
                // the reader's text size.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, this@TextSectionsAdapter.textSize)
            }
            is ErrorLayout -> (view as AppCompatTextView).apply {
                tag = null
                setText(R.string.textbook_screen_text_no_internet)
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, this@TextSectionsAdapter.textSize)
            }
            is EpisodeBookSeries -> (view as LinearLayout).apply {
                // The tag holds the BookSeriesUi shown in this row.
                tag = item.bookSeries
                view.findViewById<AppCompatTextView>(R.id.book_number).apply {
                    text = context.getString(R.string.textbook_screen_title_next_book_number, item.bookSeries.position)
                    setTextColor(secondaryColor)
                }
                view.findViewById<AppCompatTextView>(R.id.book_name).apply {
                    text = item.bookSeries.bookTitle
                    setTextColor(textColor)
                }
                // The listener is set again on each bind so the captured bookId belongs to the
                // current item.
                setOnClickListener { goToBookClickListener.goToNextBook(item.bookSeries.bookId) }
            }
            is EpisodeImagesData -> bindImages(view as LinearLayout, item.images)
            is EpisodeId -> view.setOnClickListener { buyChapterClickListener.buyClick(item) }
        }
    }

    /**
     * The selected image (the first one until a thumbnail is tapped) is shown large with its
     * unlock button when locked; every image of the chapter gets a thumbnail below.
     */
    private fun bindImages(view: LinearLayout, images: List<JourneyImageUi>) {
        // The selection is used only if an image with the same id is in this list; otherwise the
        // first image is used. With ids [3, 7], a selected 7 stays main and a selected 9 gives 3.
        // An empty list throws NoSuchElementException.
        val main = selectedImage?.takeIf { selected -> images.any { it.id == selected.id } } ?: images.first()
        (view.getChildAt(0) as ImageView).apply {
            loadImage(main.imageRef)
            setOnClickListener { imageClickListener.mainImageClick(main) }
        }
        (view.getChildAt(1) as MaterialButton).apply {
            // The button shows only when the main image is locked; the price is still written
            // either way.
            visibility = if (main.isLocked) View.VISIBLE else View.GONE
            text = main.unlockCrystalPrice.toString()
            setOnClickListener { imageClickListener.unlockClick(main) }
        }
        val thumbnails = view.getChildAt(2) as LinearLayout
        // A recycled row still holds the last bind's thumbnails, so they are cleared before the
        // new ones are added.
        thumbnails.removeAllViews()
        val size = 56.dpToPxInt()
        images.forEach { image ->
            thumbnails.addView(ImageView(view.context).apply {
                layoutParams = LinearLayout.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
                // The main image's thumbnail is fully opaque and the others dimmed to 0.6.
                alpha = if (image.id == main.id) 1f else 0.6f
                loadImage(image.imageRef)
                setOnClickListener { imageClickListener.imageClick(image) }
            })
        }
    }

    companion object {
        /**
         * These codes only need to be distinct, because they are compared solely in
         * getItemViewType's users here.
         */
        const val TYPE_TEXT = 0
        const val TYPE_EMPTY = 1
        const val TYPE_PREV = 2
        const val TYPE_NEXT = 3
        /** The list's end-of-chapter marks (TextBookFragment.checkVisibleEndChapter): separator and images. */
        const val TYPE_SEPARATOR = 4
        const val TYPE_ERROR = 5
        const val TYPE_BOOK_SERIES = 6
        const val TYPE_IMAGES = 8
        const val TYPE_BUY = 9

        private val DIFF = object : DiffUtil.ItemCallback<Any?>() {
            // Rows have no separate key, so whole-value equality decides identity. A TextSection
            // whose text changes counts as a removed row plus a new one, not as an update.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            // This is asked only for items already judged the same by the equal check above, so
            // here it returns true.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
