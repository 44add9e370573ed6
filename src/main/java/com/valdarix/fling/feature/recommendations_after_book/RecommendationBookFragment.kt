/*
 * Shows one book from the view model's recommendedBooks list, picked by the "position" argument,
 * and sends its like, listen and read actions back to that view model. The view model is scoped to
 * the parent fragment, so every child of that parent shares one instance and its state.
 * onCreateView reads the arguments before calling setupUi and subscribeUi, because both depend on
 * position. The like icon is first drawn from the book's isLiked flag and then kept current by the
 * like-status LiveData for this position. Each button click is also reported to analytics with the
 * source book id, the recommended book id, the position, the reason and isLastRead.
 */
package com.valdarix.fling.feature.recommendations_after_book

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentOnBoardingRecommendationBookBinding
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.feature.recommendations_after_book.models.ReasonBook
import com.valdarix.fling.feature.recommendations_after_book.models.RecommendationBook
import com.valdarix.fling.ui.adapter.RecsCategoriesAdapter
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.colorSpanned
import com.valdarix.fling.utils.formatShortForm
import com.valdarix.fling.utils.linesEndingWithin
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RecommendationBookFragment : Hilt_RecommendationBookFragment() {

    /**
     * Assigned in onCreateView; the !! uses there depend on that assignment happening first.
     */
    private var binding: FragmentOnBoardingRecommendationBookBinding? = null
    /**
     * Makes the pre-draw listener a no-op once maxLines has been applied successfully for this
     * fragment instance.
     */
    private var linesChanged = false
    private var themeAdapter = RecsCategoriesAdapter()
    /**
     * Index into recommendedBooks; it also picks the like-status LiveData and the background
     * drawable.
     */
    private var position = 0
    /**
     * Decides which start button is shown, and is sent with every analytics event.
     */
    private var isLastRead = false

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    /**
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val viewModel: RecommendationAfterBookViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingRecommendationBookBinding.inflate(inflater, container, false)

        // requireArguments throws when no bundle was set, so instances should come from
        // newInstance; missing keys fall back to 0 and false.
        position = requireArguments().getInt("position", 0)
        isLastRead = requireArguments().getBoolean("lastRead", false)

        setupUi(binding!!)
        subscribeUi(binding!!)

        return binding!!.root
    }

    private fun setupUi(b: FragmentOnBoardingRecommendationBookBinding) = with(b) {
        setLayoutParamsInfoBook(b)

        // If the list is not loaded yet or position is out of range, setup stops after the title
        // margins, leaving the views unfilled and without click listeners.
        val book = viewModel.recommendedBooks.value?.getOrNull(position) ?: return@with

        with(book.book) {

            bookTitle.text = title
            bookInfo.text = info
            spicinessLevel.setActiveCountSpicy(spiceLevel)
            bookRating.text = rating.formatShortForm()
            bookViews.text = viewCount.formatShortForm()
        }

        // Setting a listener makes the card clickable, so taps on the open card are consumed by
        // the card itself.
        warningsCard.setOnClickListener { }
        // Hidden when the book has no warnings or both warning lists are empty
        contentWarnings.isGone = with(book.book.contentWarnings) {
            this == null || (endings?.isEmpty() == true && triggers?.isEmpty() == true)
        }
        book.book.contentWarnings?.let { warnings ->
            warningsFirst.setup(perks1, warnings.endings, R.drawable.bg_warning)
            warningsSecond.setup(perks2, warnings.triggers, R.drawable.bg_warning_transparent)
        }

        contentWarnings.setOnClickListener {
            // The event is logged only when the card is about to open, because it is still gone
            // before the toggle below.
            if (warningsCard.isGone) analytics.log {
                AnalyticsEvent
                    .BookContentWarningsClicked(
                        bookMeta(book.book.id),
                        "recommendation_end_of_story"
                    )
            }
            warningsCard.isGone = !warningsCard.isGone
            // Each toggle adds 180 degrees, so the arrow alternates direction while its rotation
            // value keeps growing (180, 360, 540 and so on).
            icArrowWarning.rotation += 180
        }

        // Toggles rather than hides and turns the arrow as well, so the arrow stays in step with
        // the header toggle; no analytics event is sent here.
        btnCloseWarning.setOnClickListener {
            warningsCard.isGone = !warningsCard.isGone
            icArrowWarning.rotation += 180
        }

        titleAfterBook.text = getRecommendationTitle(book.reason, book.subString)
        bookViews.setCompoundDrawablesWithIntrinsicBounds(
            getDrawableViews(),
            null, null, null
        )

        with(bookInfo) {
            // The listener returns true so drawing continues. It is never removed; linesChanged
            // turns later calls into no-ops.
            viewTreeObserver.addOnPreDrawListener { updateInfoTextVisibleLinesAmount(b) }
        }
        titleAfterBook.visibility = View.VISIBLE
        onBoardingBg.setImageResource(getBackgroundScreen())
        setupAdapterThemes(b, book.book)
        // Only the SERIES reason produces the "continue" button labels.
        updateStartBookButtons(b, getContinueListening(book.reason), book.book.hasText)


        updateIconLike(b, book.book.isLiked)
        bookLike.setOnClickListener {
            // Returns true when the book is now liked; the animation and the Like event happen
            // only in that case.
            if (viewModel.onBookLikedToggle(book.book.id, position)) {
                bookLikeAnimation.playAnimation()
                reportAnalytics("Recommendation_Like_Clicked", book, position)
            } else {
                reportAnalytics("Recommendation_Unlike_Clicked", book, position)
            }
        }

        bookPlayButton.setOnClickListener {
            reportAnalytics("Recommendation_Start_Clicked", book, position)
            viewModel.startListening(position)
        }

        bookReadButton.setOnClickListener {
            reportAnalytics("Recommendation_Start_Clicked", book, position)
            viewModel.startReading(position)
        }
    }

    private fun setLayoutParamsInfoBook(b: FragmentOnBoardingRecommendationBookBinding) = with(b) {
        bookTitle.layoutParams = (bookTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(25.dpToPxInt(), 260.dpToPxInt(), 25.dpToPxInt(), 0)
        }
    }

    private fun subscribeUi(b: FragmentOnBoardingRecommendationBookBinding) {
        // Position 0 and 1 get their own LiveData; any other value, including negatives, observes
        // the third one.
        when (position) {
            0 -> viewModel.firstBookLikeStatus
            1 -> viewModel.secondBookLikeStatus
            else -> viewModel.thirdBookLikeStatus
        }.observe(viewLifecycleOwner) { updateIconLike(b, it) }
    }

    private fun updateIconLike(b: FragmentOnBoardingRecommendationBookBinding, isLike: Boolean) =
        with(b) {
            bookLike.apply {
                setIconResource(
                    if (isLike) R.drawable.ic_heart_medium_filled
                    else R.drawable.ic_heart_medium
                )
                iconTint = ColorStateList.valueOf(
                    if (isLike) ContextCompat.getColor(
                        requireContext(),
                        R.color.like_color
                    )
                    else Color.WHITE
                )
            }
        }

    private fun updateStartBookButtons(
        b: FragmentOnBoardingRecommendationBookBinding,
        isContinue: Boolean,
        bookHasText: Boolean
    ) = with(b) {
        bookPlayButton.text = getString(
            if (isContinue) R.string.book_button_continue_listening
            else R.string.book_button_start_listening
        )
        bookReadButton.text = getString(
            if (isContinue) R.string.book_button_continue_reading
            else R.string.book_button_start_reading
        )
        // Exactly one button is visible: with isLastRead and text present, only Read shows; if
        // either is false, only Play shows.
        bookPlayButton.isVisible = !isLastRead || !bookHasText
        bookReadButton.isVisible = bookHasText && isLastRead
    }

    // Limits the description to the lines that fit its height, once, and ends it with an ellipsis
    private fun updateInfoTextVisibleLinesAmount(b: FragmentOnBoardingRecommendationBookBinding): Boolean = with(b) {
        if (!linesChanged) {
            val height = bookInfo.height
            val scrollY = bookInfo.scrollY
            try {
                // The layout can still be null before the first layout pass. The exception is then
                // caught and the next pre-draw tries again, because linesChanged stays false.
                // If the bottom edge falls inside the fifth line, maxLines becomes 4, so only the
                // four fully visible lines remain and the last one ends with an ellipsis.
                bookInfo.maxLines = bookInfo.layout.linesEndingWithin(height + scrollY)
                bookInfo.ellipsize = TextUtils.TruncateAt.END
                linesChanged = true
            } catch (e: Exception) {
                // A failed attempt is only logged at debug level; the listener still returns true
                // and the next pre-draw tries again.
                Log.d("FlingOnboarding", e.message.toString())
            }
        }
        true
    }

    private fun setupAdapterThemes(
        b: FragmentOnBoardingRecommendationBookBinding,
        book: BookWithBookmark
    ) = with(b.bookThemesLayout) {
        root.adapter = themeAdapter
        themeAdapter.setItems(book.bookCats)
    }

    private fun getDrawableViews() = ContextCompat.getDrawable(requireContext(), R.drawable.icon_only_audio)

    /**
     * Positions above 2 or below 0 reuse the background for position 1.
     */
    private fun getBackgroundScreen() = when (position) {
        0 -> R.drawable.bg_recommend_0
        1 -> R.drawable.bg_recommend_1
        2 -> R.drawable.bg_recommend_2
        else -> R.drawable.bg_recommend_1
    }

    /**
     * A book from the same series gets "continue" labels; a category or author match gets "start"
     * labels.
     */
    private fun getContinueListening(reason: ReasonBook) = when (reason) {
        ReasonBook.CATEGORY -> false
        ReasonBook.AUTHOR -> false
        ReasonBook.SERIES -> true
    }

    /**
     * For SERIES the title string takes no argument, yet subString is still passed to colorSpanned
     * for highlighting.
     */
    private fun getRecommendationTitle(reason: ReasonBook, subString: String?): SpannableString {
        val title = when (reason) {
            ReasonBook.CATEGORY -> getString(R.string.recs_screen_title_explore, subString)
            ReasonBook.AUTHOR -> getString(R.string.recs_screen_title_enjoy_author, subString)
            ReasonBook.SERIES -> getString(R.string.recs_screen_title_continue_series)
        }
        val accentColor = ContextCompat.getColor(requireContext(), R.color.fling_pinkish)
        return title.colorSpanned(subString, accentColor)
    }

    /**
     * The position parameter shadows the field; every caller in this class passes the field value.
     */
    private fun reportAnalytics(eventName: String, recommendBook: RecommendationBook, position: Int) {
        val book = recommendBook.book
        reportEvent(
            analytics,
            eventName,
            viewModel.bookId,
            book.id,
            position,
            recommendBook.reason,
            isLastRead
        )
    }

    companion object {
        /**
         * Writes the same "position" and "lastRead" keys that onCreateView reads back.
         */
        fun newInstance(position: Int, isLastRead: Boolean) = RecommendationBookFragment().apply {
            arguments = bundleOf(
                "position" to position,
                "lastRead" to isLastRead
            )
        }
    }
}
