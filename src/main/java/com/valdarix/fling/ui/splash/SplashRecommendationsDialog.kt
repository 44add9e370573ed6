/*
 * Shows one recommended book as a full-screen dialog and lets the user start listening, start
 * reading or close it. onCreateView inflates the binding. onViewCreated shows the progress bar,
 * stores a load start time in the view model, wires the adapter and buttons, and then observes
 * bookModel. Each time bookModel emits, the views are filled, the button colours and labels are
 * set, the progress bar is swapped for the content, and the load time is logged. The play and read
 * paths each hand off to the player or the text screen and then dismiss the dialog.
 */
package com.valdarix.fling.ui.splash

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogSplashRecommendationsBinding
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.ui.adapter.RecsCategoriesAdapter
import com.valdarix.fling.ui.book.helper.EpisodeListParent
import com.valdarix.fling.ui.free.NoTimeDialog
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.formatShortForm
import com.valdarix.fling.utils.MarginItemDecoration
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SplashRecommendationsDialog : Hilt_SplashRecommendationsDialog(), EpisodeListParent {
    @Inject lateinit var timeBalanceManager: FlingTimeBalanceManager
    @Inject lateinit var analytics: SwissKnifeAnalytics

    /**
     * Set in onCreateView and read only through safe calls, so code that runs before inflation
     * does nothing instead of failing.
     */
    private var binding: DialogSplashRecommendationsBinding? = null
    private val viewModel: SplashRecommendationsViewModel by viewModels()
    /**
     * Created once per fragment instance; each bookModel emission replaces its items through
     * setItems rather than creating a new adapter.
     */
    private val categoriesAdapter: RecsCategoriesAdapter by lazy { RecsCategoriesAdapter() }

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dialogBinding = DialogSplashRecommendationsBinding.inflate(inflater, container, false)
        this.binding = dialogBinding
        return dialogBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The content container stays hidden until the first bookModel emission turns the
            // progress bar off.
            showHideProgress(true)
            // The view model keeps this start time so reportAnalyticsLoadBooksRecommend can
            // compute the load duration from it.
            viewModel.startTimeLoadingBooksSplash = System.currentTimeMillis()
            setupAdapter()
            setupListeners()
        }
        subscribeUi(viewModel)
    }

    private fun DialogSplashRecommendationsBinding.setupListeners() {
        // tryStartPlaying and onStartReading are called without some arguments here, so
        // EpisodeListParent must supply defaults for them.
        bookPlayButton.setOnClickListener {
            reportSplashRecommendationStart()
            tryStartPlaying()
        }
        bookReadButton.setOnClickListener {
            reportSplashRecommendationStart()
            onStartReading(0)
        }
        closeButton.setOnClickListener {
            reportSplashRecommendationClose()
            dismissAllowingStateLoss()
        }
    }

    private fun reportSplashRecommendationClose() {
        // The close event is logged even when no book has loaded, with null metadata, while the
        // start event below is skipped when there is no book id.
        val bookId = viewModel.bookModel.value?.id
        analytics.log {
            AnalyticsEvent.SplashRecommendationClose(
                bookId?.let { bookMeta(it) },
            )
        }
    }

    private fun reportSplashRecommendationStart() {
        viewModel.bookModel.value?.id?.let { bookId ->
            analytics.log {
                AnalyticsEvent.SplashRecommendationStart(
                    bookMeta(bookId),
                )
            }
        }
    }

    private fun setupAdapter() = binding?.let { b ->
        b.bookThemesLayout.root.apply {
            addItemDecoration(MarginItemDecoration(24.dpToPxInt(), 24.dpToPxInt(), 2.dpToPxInt()))
            adapter = categoriesAdapter
        }
    }

    private fun subscribeUi(viewModel: SplashRecommendationsViewModel) {
        // The observer is tied to the view lifecycle, so each emission logs a viewed event and
        // reruns setData, which also replaces the warning click listeners.
        viewModel.bookModel.observe(viewLifecycleOwner) {
            analytics.log { AnalyticsEvent.SplashRecommendationViewed(bookMeta(it.id)) }
            binding?.apply {
                setData(this, it)
                updateStartBookButtons(this, it)
            }
            // showHideProgress is an extension on the nullable binding type, so it is called
            // without a safe call and does nothing when the binding is null.
            binding.showHideProgress(false)
            reportAnalyticsLoadBooksRecommend(it.id)
        }
    }

    private fun updateStartBookButtons(
        b: DialogSplashRecommendationsBinding,
        bookModel: BookWithBookmark
    ) {
        val colorBookButton =
            if (bookModel.isPremium) {
                resources.getColor(R.color.premium_color)
            } else {
                resources.getColor(R.color.fling_pinkish)
            }
        b.bookPlayButton.backgroundTintList = ColorStateList.valueOf(colorBookButton)
        // A book with both text and audio gets the short labels, for example "listen" and "read".
        // A book with only one format gets the "start" label on its visible button, and the other
        // button is hidden.
        if (bookModel.hasText && bookModel.hasAudio) {
            b.bookPlayButton.text = getString(R.string.book_button_listen)
            b.bookReadButton.text = getString(R.string.book_button_read)
        } else {
            b.bookPlayButton.text = getString(R.string.book_button_start_listening)
            b.bookReadButton.text = getString(R.string.book_button_start_reading)
        }
        b.bookReadButton.backgroundTintList = ColorStateList.valueOf(colorBookButton)
        b.bookPlayButton.isVisible = bookModel.hasAudio
        b.bookReadButton.isVisible = bookModel.hasText
    }

    private fun setData(
        binding: DialogSplashRecommendationsBinding,
        book: BookWithBookmark
    ) {
        // SeriesRank
        val position = book.bookSeries.books.indexOf(book.id) + 1

        binding.ivBookRecommendation.loadImage(book.imageRef)
        binding.bookName.text = book.title
        binding.content.text = book.info
        binding.bookRating.text = book.rating.formatShortForm()
        binding.bookViews.text = book.viewCount.formatShortForm()
        binding.bookNewBadge.isVisible = book.isBookNew
        categoriesAdapter.setItems(book.bookCats)
        // This is true only when both lists are non-null and empty. If one list is null, the
        // section stays visible as long as contentWarnings itself exists.
        val isWarningsEmpty = book.contentWarnings?.endings?.isEmpty() == true &&
                book.contentWarnings?.triggers?.isEmpty() == true
        // Hidden when there are no warnings at all
        binding.contentWarnings.isVisible = !(book.contentWarnings == null || isWarningsEmpty)

        book.contentWarnings?.let { warnings ->
            binding.warningsFirst.setup(
                binding.perks1,
                warnings.endings,
                R.drawable.bg_warning
            )
            binding.warningsSecond.setup(
                binding.perks2,
                warnings.triggers,
                R.drawable.bg_warning_transparent
            )
        }
        binding.contentWarnings.setOnClickListener {
            // The click is logged only when the card is being opened, which is when it is
            // currently GONE.
            if (binding.warningsCard.visibility == View.GONE) {
                analytics.log {
                    AnalyticsEvent.BookContentWarningsClicked(
                        bookMeta(book.id),
                        "recommendation_splash",
                    )
                }
            }
            // This toggles the card's visibility. The arrow turns a further 180 degrees on every
            // click, so its direction always matches the card's state.
            binding.warningsCard.isVisible = binding.warningsCard.visibility == View.GONE
            binding.icArrowWarning.rotation += 180f
        }
        binding.btnCloseWarning.setOnClickListener {
            // This uses the same toggle as the header but logs no analytics. It also keeps the
            // arrow in step, because the arrow rotates on every toggle.
            binding.warningsCard.isVisible = binding.warningsCard.visibility == View.GONE
            binding.icArrowWarning.rotation += 180f
        }
        binding.spicinessLevel.setActiveCountSpicy(book.spiceLevel)
        binding.bookTileBadgeBookSeries.text =
            getString(R.string.text_x_of_y, position, book.bookSeries.books.size)

        // The series position text is always set, but the badge shows only for books that belong
        // to a non-empty series.
        binding.bookTileBadgeBookSeries.isVisible = !book.bookSeries.isEmpty()
    }

    private fun DialogSplashRecommendationsBinding?.showHideProgress(isVisibleProgress: Boolean) {
        this?.progressBooksSplash?.isVisible = isVisibleProgress
        this?.containerSplashBook?.isVisible = !isVisibleProgress
    }

    /**
     * Logging happens only when a start time was recorded. Both times are then reset to 0, so
     * later emissions on the same view log nothing. For example, start 1000 and end 1450 log 450
     * ms.
     */
    private fun reportAnalyticsLoadBooksRecommend(
        bookId: String
    ) = viewModel.run {
        viewModel.endTimeLoadingBooksSplash = System.currentTimeMillis()
        if (startTimeLoadingBooksSplash > 0) {
            val time = endTimeLoadingBooksSplash - startTimeLoadingBooksSplash
            analytics.log {
                AnalyticsEvent.SplashRecommendationBIBooksLoadTime(
                    bookMeta = bookMeta(bookId),
                    loadTimeMs = time,
                )
            }
        }
        viewModel.startTimeLoadingBooksSplash = 0
        viewModel.endTimeLoadingBooksSplash = 0
    }


    override fun tryStartPlaying(index: Int) {
        viewModel.bookModel.value?.let {
            // Casting to MainActivity assumes this dialog is hosted there. The current mini-player
            // state is passed through, and the dialog closes only when a book has loaded.
            val player = (requireActivity() as MainActivity).player
            player.show(
                "recommendation_splash",
                true,
                it.id,
                index,
                player.isMiniPLayer()
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Downloading episodes is not offered from this dialog, so the callback is a no-op.
     */
    override fun onDownloadEpisodeClicked(index: Int) = Unit

    override fun onStartReading(numberChapter: Int, fromStart: Boolean) {
        // Reading is blocked when the balance is zero or negative and premium access is not
        // confirmed as true. A null value for canPlayPremiumBooks also counts as not confirmed.
        if (viewModel.timeBalance <= 0L && viewModel.canPlayPremiumBooks.value != true) {
            val fr: DialogFragment = NoTimeDialog()
            // showSingle is given the "NoTime" tag on the child fragment manager for this dialog.
            fr.showSingle(childFragmentManager, "NoTime")
        } else {
            viewModel.bookModel.value?.let {
                // The text screen receives the book id and a source tag that matches the tag used
                // for the player and analytics. After that, the dialog is closed.
                findNavController().navigate(
                    R.id.nav_text_book,
                    bundleOf(
                        "bookId" to it.id,
                        "sourceFrom" to "recommendation_splash"
                    )
                )
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Chapter unlocking is not handled here, so the callback is a no-op.
     */
    override fun unlockChapter(episodeIndex: Int) = Unit
}
