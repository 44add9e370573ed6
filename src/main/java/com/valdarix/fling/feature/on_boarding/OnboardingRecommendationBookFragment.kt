/*
 * Shows one recommended book during onboarding, taking its data by index from the parent
 * fragment's view model and binding the title, stats, spice level, themes, content warnings, like
 * state and start buttons. onCreateView reads the position argument before calling setupUi and
 * subscribeUi, because both index by it. Like, play and read clicks go to the parent's view model
 * or open methods and log analytics events. The like icon is set once from the model and then kept
 * in step by a LiveData chosen by position, while a pre-draw listener trims the info text once to
 * the lines that fit.
 */
package com.valdarix.fling.feature.on_boarding

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentOnBoardingRecommendationBookBinding
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.ui.adapter.RecsCategoriesAdapter
import com.valdarix.fling.utils.formatShortForm
import com.valdarix.fling.utils.linesEndingWithin
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingRecommendationBookFragment : Hilt_OnboardingRecommendationBookFragment() {

    @Inject
    lateinit var analytics : SwissKnifeAnalytics

    companion object {
        /**
         * The position goes into the arguments bundle so it survives fragment recreation;
         * onCreateView reads it back with 0 as the default.
         */
        fun newInstance(position: Int): OnboardingRecommendationBookFragment {
            val instance = OnboardingRecommendationBookFragment()

            instance.arguments = bundleOf(
                "position" to position,
            )

            return instance
        }
    }

    private var binding: FragmentOnBoardingRecommendationBookBinding? = null
    /**
     * Set only after maxLines has been applied, so the trimming runs on the first pre-draw where
     * the layout is available and never again.
     */
    private var linesChanged = false

    /**
     * Zero-based index into recommendedBooks; it also picks the like-status LiveData and the
     * background, while analytics report position + 1.
     */
    internal var position = 0

    private var themeAdapter = RecsCategoriesAdapter()

    private val parent get() = parentFragment as OnboardinglRecommendationsFragment


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingRecommendationBookBinding.inflate(inflater, container, false)
        // The local copy shadows the nullable field so the setup code can use it without null
        // checks.
        val binding = binding!!

        position = requireArguments().getInt("position",0)

        setupUi(binding)
        subscribeUi(binding)

        return binding.root
    }

    private fun setupUi(b: FragmentOnBoardingRecommendationBookBinding) {
        // If the list is not loaded or has no item at this position, the views keep their layout
        // defaults and no click listeners are bound.
        val bookModel = parent.viewModel.recommendedBooks.value?.getOrNull(position) ?: return
        b.bookTitle.text = bookModel.title
        b.bookRating.text = bookModel.rating.toString()
        b.bookViews.text = bookModel.viewCount.formatShortForm()
        b.bookInfo.text = bookModel.info
        // An empty listener makes the card clickable, so taps on it are consumed and do nothing.
        b.warningsCard.setOnClickListener {  }

        b.spicinessLevel.setActiveCountSpicy(bookModel.spiceLevel)

        // The listener stays registered for the view's lifetime; once linesChanged is set, each
        // later call only returns true.
        b.bookInfo.viewTreeObserver.addOnPreDrawListener { updateInfoTextVisibleLinesAmount(b) }

        b.bookLike.apply {
            setIconResource(if (bookModel.isLiked) R.drawable.ic_heart_medium_filled else R.drawable.ic_heart_medium)
            val color =  if (bookModel.isLiked) ContextCompat.getColor(requireContext(), R.color.like_color) else Color.WHITE
            iconTint = ColorStateList.valueOf(color)
        }

        updateStartBookButtons(b, bookModel)

        val warnings = bookModel.contentWarnings
        // Hidden when there are no warnings at all, or when both lists are known to be empty
        b.contentWarnings.visibility =
            if (warnings == null || (warnings.endings?.isEmpty() == true && warnings.triggers?.isEmpty() == true)) View.GONE else View.VISIBLE

        if (warnings != null) {
            b.warningsFirst.setup(b.perks1, warnings.endings, R.drawable.bg_warning)
            b.warningsSecond.setup(b.perks2, warnings.triggers, R.drawable.bg_warning_transparent)
        }
        // Each tap flips the card and turns the arrow by 180 degrees, but the event is logged only
        // when the card was hidden, that is, when it opens.
        b.contentWarnings.setOnClickListener {
            b.apply {
                if (warningsCard.visibility == View.GONE) {
                    analytics.log {
                        AnalyticsEvent.BookContentWarningsClicked(
                            bookMeta(bookModel.id),
                            "recommendation_onboarding"
                        )
                    }
                }
                warningsCard.visibility =
                    if (warningsCard.visibility == View.GONE) View.VISIBLE else View.GONE
                icArrowWarning.rotation += 180
            }
        }
        // Uses the same toggle as the header rather than a plain hide, so the arrow rotation stays
        // matched to the card state.
        b.btnCloseWarning.setOnClickListener {
            b.warningsCard.visibility =
                if (b.warningsCard.visibility == View.GONE) View.VISIBLE else View.GONE
            b.icArrowWarning.rotation += 180
        }

        b.bookThemesLayout.root.adapter = themeAdapter
        themeAdapter.setItems(bookModel.bookCats)

        // Positions 0 and 2 have their own backgrounds; position 1 and any other index use
        // bg_recommend_1.
        b.onBoardingBg.setImageResource(
            when(position) {
                0 -> R.drawable.bg_recommend_0
                2 -> R.drawable.bg_recommend_2
                else -> R.drawable.bg_recommend_1
            }
        )

        b.bookLike.setOnClickListener {
            // The animation and event run only when the view model returns true; the icon itself
            // is refreshed only through the LiveData observed in subscribeUi.
            if (parent.viewModel.onBookLikedToggle(bookModel.id, position)) {
                b.bookLikeAnimation.playAnimation()

                analytics.log { AnalyticsEvent.OnboardingRecommendationLikeClick(bookModel.title, bookModel.categories, position + 1, bookMeta(bookModel.id)) }

            }
        }

        b.bookPlayButton.setOnClickListener {
            // The extra collection event fires only when this book matches the web2app book id.
            if (bookModel.id == parent.viewModel.web2AppBookId.value) {
                analytics.log { AnalyticsEvent.OnboardingCollectionReadyContinueClicked(bookModel.id, parent.viewModel.web2AppDetails.value.orEmpty()) }
            }

            analytics.log { AnalyticsEvent.OnboardingRecommendationPlayClick(bookModel.title, bookModel.categories, position + 1, bookMeta(bookModel.id)) }

            parent.openBook(bookModel.id, "recommendation_onboarding", )
        }
        
        // Logs the same play-click event as the play button; only the open call differs.
        b.bookReadButton.setOnClickListener {
            if (bookModel.id == parent.viewModel.web2AppBookId.value) {
                analytics.log { AnalyticsEvent.OnboardingCollectionReadyContinueClicked(bookModel.id, parent.viewModel.web2AppDetails.value.orEmpty()) }
            }

            analytics.log { AnalyticsEvent.OnboardingRecommendationPlayClick(bookModel.title, bookModel.categories, position + 1, bookMeta(bookModel.id)) }

            parent.openTextBook(bookModel.id, "recommendation_onboarding")
        }
    }

    private fun subscribeUi(b: FragmentOnBoardingRecommendationBookBinding) {
        // Every position above 1 shares thirdBookLikeStatus; a null status is skipped, leaving the
        // icon as setupUi drew it.
        when (position) {
            0 -> parent.viewModel.firstBookLikeStatus
            1 -> parent.viewModel.secondBookLikeStatus
            else -> parent.viewModel.thirdBookLikeStatus
        }.observe(viewLifecycleOwner) { status ->
            status ?: return@observe

            b.bookLike.setIconResource(if (status) R.drawable.ic_heart_medium_filled else R.drawable.ic_heart_medium)
            val color =  if (status) ContextCompat.getColor(b.root.context, R.color.like_color) else Color.WHITE
            b.bookLike.iconTint = ColorStateList.valueOf(color)
        }
    }

    private fun updateStartBookButtons(b: FragmentOnBoardingRecommendationBookBinding, bookModel: BookWithBookmark) {
        // With both formats the buttons get the short listen and read labels; with one format the
        // single visible button gets the start label, for example audio only shows just start
        // listening.
        if(bookModel.hasText && bookModel.hasAudio) {
            b.bookPlayButton.text = getString(R.string.book_button_listen)
            b.bookReadButton.text = getString(R.string.book_button_read)
        } else {
            b.bookPlayButton.text = getString(R.string.book_button_start_listening)
            b.bookReadButton.text = getString(R.string.book_button_start_reading)
        }
        b.bookPlayButton.visibility = if (bookModel.hasAudio) View.VISIBLE else View.GONE
        b.bookReadButton.visibility = if (bookModel.hasText) View.VISIBLE else View.GONE
    }

    /**
     * Always returns true so drawing is never cancelled. If reading the layout throws,
     * linesChanged stays false and the next pre-draw tries again.
     */
    private fun updateInfoTextVisibleLinesAmount(b: FragmentOnBoardingRecommendationBookBinding): Boolean {
        if (!linesChanged) {
            val textViewHeight = b.bookInfo.height
            val scrollY = b.bookInfo.scrollY

            try {
                // Keeps the lines that end within the view. For example, with a 300 px view,
                // scrollY 0 and 50 px lines, six whole lines stay and the rest is ellipsized; a
                // text that ends within the view keeps all its lines.
                b.bookInfo.maxLines = b.bookInfo.layout.linesEndingWithin(scrollY + textViewHeight)
                b.bookInfo.ellipsize = TextUtils.TruncateAt.END

                linesChanged = true
            } catch (e: Exception) {
                // Layout may not be available, so we want to catch this and simply not worry about it
                Log.d("FlingOnboarding", e.message.toString())
            }
        }

        return true
    }
}
