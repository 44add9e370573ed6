/*
 * Shows a rating-and-review dialog for one book and offers a time reward for sending a review.
 * newInstance puts the book id in the arguments, onCreate reads it and asks the view model to load
 * the book, and onCreateView inflates the binding before setupUi wires the listeners and
 * subscribeUi wires the observers. Tapping a star stores a zero-based rate and the WritingReview
 * state in the view model. Its LiveData then redraw both star rows, re-check the send button and
 * swap layouts. Sending trims the text, logs analytics and calls sendReview; a non-premium user
 * then tries addBonus, and only success moves the dialog to ReviewDone.
 */
package com.valdarix.fling.ui.review

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Scroller
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import coil.load
import coil.transform.RoundedCornersTransformation
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogReviewBinding
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.usecase.UserRewardUseCase
import com.valdarix.fling.ui.book.BookPageViewModel
import com.valdarix.fling.utils.BookCoverUtils
import com.valdarix.fling.utils.DriveCoverPathReplacer
import com.valdarix.fling.utils.ImageUtils
import com.valdarix.fling.utils.UiUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReviewDialog : Hilt_ReviewDialog() {
    @Inject
    lateinit var userRewardUseCase: UserRewardUseCase

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    /**
     * Set in onCreate from the arguments; it becomes an empty string when the "bookId" key is
     * absent.
     */
    internal lateinit var bookId: String

    internal val viewModel: RewardedReviewViewModel by viewModels()

    /**
     * Set in onCreateView; setupUi and subscribeUi receive it as a parameter, and their listeners
     * capture that parameter rather than reading this field.
     */
    private var binding: DialogReviewBinding? = null

    /**
     * Optional listener supplied by the caller through setOnDismissListener and invoked from
     * onDismiss.
     */
    private var onDismissReviewDialog: DialogInterface.OnDismissListener? = null


    companion object {
        /**
         * The id travels in the fragment arguments rather than a field, so it is still there when
         * the fragment is re-created and onCreate runs again.
         */
        fun newInstance(bookId: String): ReviewDialog {
            return ReviewDialog().apply {
                arguments = bundleOf(Pair("bookId", bookId))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the dialog was built without newInstance. The book load
        // starts here, before any view exists, and the bookModel observer draws the result later.
        bookId = requireArguments().getString("bookId", "")
        viewModel.loadBook(bookId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container; the root is returned to the fragment
        // machinery.
        binding = DialogReviewBinding.inflate(inflater, container, false)

        binding?.apply {
            setupUi(this@apply)
            subscribeUi(this@apply)
        }

        return binding?.root
    }

    private fun setupUi(b: DialogReviewBinding) {
        // Sets the starting state: the button stays disabled until a rate is chosen and both text
        // fields hold text.
        changeSendReviewButton(b)

        // The reward is a count of minutes, which is also why earnedTimeSec later multiplies it by
        // 60.
        b.reward.text =
            getString(R.string.text_plus_minutes_amount, RewardType.ReviewBook.reward)
        b.crystalRewardRainRoot.foreground = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_decoration_reward_with_time
        )
        b.crystalRewardCollect.text =
            getString(R.string.text_get_plus_minutes, RewardType.ReviewBook.reward)
        b.text.text =
            getString(R.string.received_dialog_title_review)

        val starList =
            listOf(b.star1, b.star2, b.star3, b.star4, b.star5)
        // Two rows of five stars share one click handler, so each row can set the rate.
        val WritingStarList =
            listOf(b.writingStar1, b.writingStar2, b.writingStar3, b.writingStar4, b.writingStar5)

        // Each listener captures its own row s, so indexOf gives the tapped star's position within
        // that row.
        for (s in listOf(starList, WritingStarList)) {
            for (star in s) {
                star.setOnClickListener {
                    analytics.log {
                        starSelectedEvent(this@ReviewDialog, s, it)
                    }
                    // The index is zero-based: tapping the third star stores 2. The reviewRate
                    // observer then redraws both rows and re-checks the send button.
                    viewModel.setReviewRate(s.indexOf(it))
                    // This switches to the writing layout, where the second star row and the text
                    // fields live.
                    viewModel.setReviewState(BookPageViewModel.ReviewState.WritingReview)
                    for (j in s) {
                        // Fills every star up to and including the tapped one. Index 2 fills stars
                        // 0, 1 and 2 and empties 3 and 4, but only in this row; the other row is
                        // updated by the observer.
                        if (s.indexOf(j) <= s.indexOf(it)) {
                            j.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.baseline_star_filled_24
                                )
                            )
                        } else {
                            j.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.baseline_star_not_filled_24
                                )
                            )
                        }
                    }
                }
            }
        }
        // Every edit in either field re-runs the enable check, so the button follows the text as
        // it is typed or cleared.
        b.editName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    changeSendReviewButton(b)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
        b.editReview.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    changeSendReviewButton(b)
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
        // Adding the scroller and ScrollingMovementMethod lets long review text scroll inside the
        // field.
        b.editReview.setScroller(Scroller(requireContext()))
        b.editReview.isVerticalScrollBarEnabled = true
        b.editReview.movementMethod = ScrollingMovementMethod()

        b.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        b.sendReviewButton.setOnClickListener {
            // Name and review text are cut to their maximum lengths
            val name =
                b.editName.text.toString().substring(0, 100.coerceAtMost(b.editName.text.toString().length))
            val review =
                b.editReview.text.toString().substring(0, 1500.coerceAtMost(b.editReview.text.toString().length))
            analytics.log {
                sendReviewEvent(
                    this@ReviewDialog,
                    name,
                    review,
                )
            }

            // If reviewRate holds no value, a rate of 4 is sent.
            viewModel.sendReview(bookId, viewModel.reviewRate.value ?: 4, name, review)
            b.editName.clearFocus()
            UiUtils.hideKeyboard(requireActivity(), b.editReview)
            // The "sent" view appears at once, before the premium check and any bonus.
            b.reviewSent.visibility = VISIBLE

            // Only a value of exactly true closes the dialog here; false or a not-yet-loaded null
            // goes to the bonus path.
            if (viewModel.isPremium.value == true) {
                dismissAllowingStateLoss()
            } else {
                // When addBonus returns false, nothing more happens and the dialog stays open with
                // the "sent" view shown.
                if(viewModel.addBonus()) {
                    analytics.log(
                        AnalyticsEvent.GiftsBookRatedPopupViewed()
                    )
                    analytics.log {
                        AnalyticsEvent.TimeEarnFinished(
                            source = "book_rated",
                            earnedTimeSec = RewardType.ReviewBook.reward * 60L,
                            bookMeta = bookMeta(bookId),
                        )
                    }
                    viewModel.setReviewState(BookPageViewModel.ReviewState.ReviewDone)
                }
            }
        }
    }

    private fun subscribeUi(b: DialogReviewBinding) {
        // Each observer is bound to viewLifecycleOwner, so it stops with the view and is added
        // again when the view is re-created.
        viewModel.bookModel.observe(viewLifecycleOwner) { bookModel ->
            if (bookModel != null) {
                // A null imageRef becomes an empty string before the path is rewritten for
                // COVER_SIZE.
                val driveCoverReplaced = DriveCoverPathReplacer.replace(
                    bookModel.imageRef.orEmpty(),
                    ImageUtils.COVER_SIZE
                )

                b.cover.load(driveCoverReplaced)
                {
                    crossfade(true)
                    transformations(RoundedCornersTransformation(16f))
                }

                // coverColor is stored without the leading '#', which is added here. An empty
                // color clears the background so that no earlier gradient stays.
                if (bookModel.coverColor.isNotEmpty()) {
                    b.coverHolder.background = BookCoverUtils.getCoverGradient(
                        "#" + bookModel.coverColor
                    )
                } else {
                    b.coverHolder.background = null
                }

            }
        }
        viewModel.reviewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                BookPageViewModel.ReviewState.NoReview -> {
                    Log.d("TAGING", "NoReview")
                    b.writeReviewLayout.visibility = VISIBLE
                    b.writingReviewLayout.visibility = GONE
                }
                BookPageViewModel.ReviewState.WritingReview -> {
                    Log.d("TAGING", "WritingReview")
                    b.writeReviewLayout.visibility = GONE
                    b.writingReviewLayout.visibility = VISIBLE
                    b.reviewSent.visibility = GONE
                    // Runs each time WritingReview is emitted. The setters replace any earlier
                    // listener rather than adding another one.
                    b.editName.setOnClickListener {
                        it.requestFocus()
                    }
                    b.editReview.setOnClickListener {
                        it.requestFocus()
                    }
                    // Focus swaps the field's backing drawable between the selected and plain
                    // styles.
                    b.editName.setOnFocusChangeListener { _, hasFocus ->
                        b.editNameBg.background = if (hasFocus) ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.edit_text_selected_bg
                        ) else ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_bg)
                    }
                    b.editReview.setOnFocusChangeListener { _, hasFocus ->
                        b.editReviewBg.background = if (hasFocus) ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.edit_text_selected_bg
                        ) else ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_bg)
                    }
                }
                // Hides both layouts, shows the sent and received views, and points the collect
                // button and both close buttons at dismissal.
                BookPageViewModel.ReviewState.ReviewDone -> {
                    Log.d("TAGING", "ReviewDone")
                    b.writeReviewLayout.visibility = GONE
                    b.writingReviewLayout.visibility = GONE
                    b.editName.clearFocus()
                    UiUtils.hideKeyboard(requireActivity(), b.editReview)
                    b.reviewSent.visibility = VISIBLE
                    b.received.visibility = VISIBLE
                    b.crystalRewardCollect.setOnClickListener {
                        dismissAllowingStateLoss()
                    }
                    b.closeButton.setOnClickListener {
                        dismissAllowingStateLoss()
                    }
                    b.closeButtonSecond.setOnClickListener {
                        dismissAllowingStateLoss()
                    }

                }
                else -> {

                }
            }
        }

        // LiveData replays its last value to a new observer, so re-creating the view also restores
        // the stars and the button state.
        viewModel.reviewRate.observe(viewLifecycleOwner) {
            setRatingStars(b, it)
            changeSendReviewButton(b)
        }

        // Premium users see no reward label and get the shorter title text.
        viewModel.isPremium.observe(viewLifecycleOwner) {
            if (it) {
                b.reward.visibility = GONE
                b.rateText.setText(getString(R.string.review_dialog_title_rate_book_short))
            } else {
                b.reward.visibility = VISIBLE
                b.rateText.setText(getString(R.string.review_dialog_title_rate_book))
            }
        }
    }

    /**
     * rating is zero-based and every index up to and including it is filled. A rating of 4 fills
     * all five stars; -1 fills none.
     */
    private fun setRatingStars(b: DialogReviewBinding, rating: Int) {
        val starList =
            listOf(b.star1, b.star2, b.star3, b.star4, b.star5)
        val WritingStarList =
            listOf(b.writingStar1, b.writingStar2, b.writingStar3, b.writingStar4, b.writingStar5)

        for (s in listOf(starList, WritingStarList)) {
            for (j in s) {
                if (s.indexOf(j) <= rating) {
                    j.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.baseline_star_filled_24
                        )
                    )
                } else {
                    j.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.baseline_star_not_filled_24
                        )
                    )
                }
            }
        }
    }

    private fun changeSendReviewButton(b: DialogReviewBinding) {
        // A missing rate counts as -1, so the button is enabled only when the rate is set and at
        // least 0 and both fields hold at least one character. For example, rate 0 with name "A"
        // and an empty review leaves it disabled.
        if (-1 < (viewModel.reviewRate.value ?: -1)
            && 0 < b.editName.text.toString().length
            && 0 < b.editReview.text.toString().length
        ) {
            // Only the enabled branch sets the white tint; the disabled branch leaves the tint as
            // it was and just dims the button to 30% opacity.
            b.sendReviewButton.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            b.sendReviewButton.alpha = 1F
            b.sendReviewButton.isEnabled = true
        } else {
            b.sendReviewButton.alpha = 0.3F
            b.sendReviewButton.isEnabled = false
        }
    }

    /**
     * Stored until dismissal; passing null removes an earlier listener.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        this.onDismissReviewDialog = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's listener runs before the base class handles the dismissal.
        onDismissReviewDialog?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    override fun getTheme(): Int {
        // Gives the dialog a full-screen theme instead of the default dialog window style.
        return R.style.FullScreenDialogTheme
    }
}
