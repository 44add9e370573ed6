/*
 * Shows one book's page: its episode list, reviews, themes, authors, related books, journey images
 * and storyline series, each fed by the fragment-scoped BookPageViewModel. onCreateView inflates
 * the binding, then setupUi wires click handlers and adapters before subscribeUi attaches LiveData
 * observers that push data into those adapters and views. Clicks either call view-model actions
 * (like, unlock, download, review) or navigate, and most log an analytics event first. Scroll
 * position is kept in step with sibling pages through the parent BookRootFragment's coordinator:
 * registered in onStart, reported on each scroll and on resume, and applied from others in
 * setScroll. onDestroyView nulls every view-bound reference, so callbacks arriving later find
 * nulls and do nothing.
 */
package com.valdarix.fling.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentBookBinding
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.feature.ads_hypothesis.AdLoadMonitor
import com.valdarix.fling.ui.adapter.BookTilesAdapter
import com.valdarix.fling.ui.adapter.CategoriesTagsAdapter
import com.valdarix.fling.ui.adapter.ReviewTilesAdapter
import com.valdarix.fling.ui.audio.PlaylistFragment
import com.valdarix.fling.ui.audio.PlaylistItemAdapter
import com.valdarix.fling.ui.author.adapter.AuthorsSmallTilesAdapter
import com.valdarix.fling.ui.book.helper.FreeFmBookDownloadHelper
import com.valdarix.fling.ui.data.BaseBookUi
import com.valdarix.fling.ui.data.JourneyImageUi
import com.valdarix.fling.ui.free.NoTimeDialog
import com.valdarix.fling.ui.review.ReviewFragment
import com.valdarix.fling.ui.series.FlingSeriesAdapter
import com.valdarix.fling.utils.MarginItemDecoration
import com.valdarix.fling.utils.SpacingItemDecoration
import com.valdarix.fling.utils.colorSpanned
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.navigateSafe
import com.valdarix.fling.utils.showBuyMissingCrystals
import com.valdarix.fling.utils.showBuyMissingCrystalsWithoutPremium
import com.valdarix.fling.utils.showSingle
import com.valdarix.fling.utils.setDebouncedClickListener
import com.valdarix.fling.utils.isVisibleOnScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Implements ExternalScrollListener so the parent coordinator can push a scroll position reported
 * by another child page.
 */
@AndroidEntryPoint
class BookPageFragment : Hilt_BookPageFragment(), BookRootFragment.ExternalScrollListener {

    /**
     * Scoped to this fragment, so the view model outlives view recreation but not the fragment
     * itself.
     */
    internal val viewModel: BookPageViewModel by viewModels()

    @Inject lateinit var adsManager: FlingPaywallAdsManager

    @Inject lateinit var appLocalStorage: AppLocalStorage

    @Inject lateinit var audioManager: AudioPlayerManager

    @Inject lateinit var timeBalanceManager: FlingTimeBalanceManager

    @Inject
    lateinit var adLoadMonitor: AdLoadMonitor

    @Inject lateinit var analytics: SwissKnifeAnalytics

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    /**
     * Parsed lazily on first access; a missing bundle gives bookId "unknown" and child index 0
     * rather than failing.
     */
    private val args: Args by lazy {
        Args.from(arguments)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; listeners and posted runnables that
     * can fire later read it with safe calls.
     */
    private var binding: FragmentBookBinding? = null
    /**
     * Taken from the arguments, not the loaded model, so handlers can use it before bookModel has
     * emitted.
     */
    internal val bookId
        get() = args.bookId

    private var episodeAdapter: PlaylistItemAdapter? = null
    private var relatedBooksAdapter: BookTilesAdapter? = null
    internal var reviewsAdapter: ReviewTilesAdapter? = null
    internal var themeAdapter: CategoriesTagsAdapter? = null
    private var authorsAdapter: AuthorsSmallTilesAdapter? = null
    private var flingSeriesAdapter: FlingSeriesAdapter? = null

    private var journeyImageAdapter: BookImagesAdapter? = null

    /**
     * One-shot flag so ReviewsViewed is logged at most once per fragment instance; onDestroyView
     * does not reset it, so it survives view recreation.
     */
    private var eventForReviewWasSent = false

    /**
     * Same one-shot rule for the ReviewsScrolled event.
     */
    private var eventForReviewScrolledWasSent = false

    /**
     * Created in onCreate, which runs before any view exists, so click paths that use it are
     * always reached after initialisation.
     */
    private lateinit var downloadHelper: FreeFmBookDownloadHelper

    /**
     * Resolved on every access instead of cached; null when the parent is not a BookRootFragment,
     * which turns every scroll-sync call into a no-op.
     */
    private val scrollCoordinator: BookRootFragment.ChildScrollCoordinator?
        get() = (parentFragment as? BookRootFragment)?.scrollCoordinator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The helper runs its own checks and calls back with the episode id only when the view
        // model should start the actual download.
        downloadHelper = FreeFmBookDownloadHelper(this, adsManager, appLocalStorage, audioManager) { episodeId ->
            viewModel.downloadEpisode(episodeId)
        }

        // The result bundle is ignored; any result under this key simply repeats the last unlock
        // attempt without extra prompts.
        setFragmentResultListener("unlockResultKey") { _, _ ->
            viewModel.contentUnlocker.repeatLastUnlockSilent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBookBinding.inflate(inflater, container, false)
        this.binding = binding
        // setupUi runs before subscribeUi so the adapters exist when the first observers deliver
        // data.
        setupUi(binding)
        subscribeUi(binding)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from start to stop, so only started pages receive setScroll calls
        // from siblings.
        scrollCoordinator?.register(this)
    }

    override fun onResume() {
        super.onResume()
        adLoadMonitor.startMonitor("book")
        // Re-announces this page's current offset on resume so siblings line up; -1 is sent when
        // there is no binding.
        scrollCoordinator?.onScrollChanged(args.childPageIndex, binding?.bookFragmentRoot?.scrollY ?: -1)
    }

    override fun onStop() {
        scrollCoordinator?.unregister(this)
        // Cancelling and rewinding to 0 keeps the like animation from resuming half-played when
        // the page returns.
        binding?.bookLikeAnimation?.cancelAnimation()
        binding?.bookLikeAnimation?.progress = 0f
        super.onStop()
    }

    private fun setupUi(binding: FragmentBookBinding) {
        binding.run {
            bookPlayButton.setOnClickListener(playOnClickListener)
            bookReadButton.setOnClickListener(readOnClickListener)
            // An empty listener makes the card consume taps so they do not reach views behind it.
            warningsCard.setOnClickListener { /* consumes clicks on the card */ }

            seeAllReviewsTouchZone.setOnClickListener {
                onOpenReviewsClicked()
            }

            episodeAdapter = createEpisodeAdapter()
            bookChapterList.adapter = episodeAdapter
            bookChapterList.addItemDecoration(
                SpacingItemDecoration(0, dpToPxInt(10), false)
            )
            // Review-input wiring lives in setupBookReviews; it gets a callback to refresh the
            // send button and a supplier that fetches the activity only when needed.
            setupBookReviews(
                bookId,
                viewModel,
                analytics,
                { changeSendReviewButton() },
                { requireActivity() }
            )

            bookThemesLayout.root.apply {
                addItemDecoration(
                    MarginItemDecoration(dpToPxInt(20), dpToPxInt(20), dpToPxInt(10))
                )

                themeAdapter = CategoriesTagsAdapter { category ->
                    analytics.log { AnalyticsEvent.BookCategoryClicked(bookMeta(bookId), category) }
                    onBookTagsClicked(category)
                }
                adapter = themeAdapter
            }

            contentWarnings.setOnClickListener {
                // Logged only when the card is about to open, not on close.
                if (binding.warningsCard.visibility == View.GONE)
                    analytics.log { AnalyticsEvent.BookContentWarningsClicked(bookMeta(bookId), "book") }
                // Toggles the card, and the arrow turns another 180 degrees on each tap so its
                // direction follows the open or closed state.
                binding.warningsCard.visibility =
                    if (binding.warningsCard.visibility != View.GONE) View.GONE else View.VISIBLE
                binding.icArrowWarning.rotation += 180f
            }
            // The close button sits on the card, so it runs the same toggle; from the visible
            // state it hides the card and flips the arrow back.
            btnCloseWarning.setOnClickListener {
                binding.warningsCard.visibility =
                    if (binding.warningsCard.visibility != View.GONE) View.GONE else View.VISIBLE
                binding.icArrowWarning.rotation += 180f
            }

            bookLike.setOnClickListener {
                // onBookLikedToggle returns the new state; the animation plays only when the book
                // becomes liked, while the event is logged both ways.
                val liked = viewModel.onBookLikedToggle()
                if (liked) bookLikeAnimation.playAnimation()
                analytics.log { bookLikeToggleEvent(liked, this) }
            }

            // Each scroll both forwards the offset to the coordinator and checks whether the
            // reviews strip has come on screen.
            bookFragmentRoot.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                scrollCoordinator?.onScrollChanged(args.childPageIndex, scrollY)
                if (bookReviews.isVisibleOnScreen() && !eventForReviewWasSent) {
                    analytics.log { AnalyticsEvent.ReviewsViewed(bookMeta(bookId)) }
                    eventForReviewWasSent = true
                }
            })
            bookReviews.setOnScrollChangeListener { _, _, _, oldScrollX, _ ->
                if (!eventForReviewScrolledWasSent && oldScrollX < 0) {
                    analytics.log { AnalyticsEvent.ReviewsScrolled(bookMeta(bookId)) }
                    eventForReviewScrolledWasSent = true
                }
            }

            bookShowAllEpisodes.setOnClickListener {
                analytics.log { AnalyticsEvent.BookShowAllEpisodesClicked(bookMeta(bookId)) }
                val fragment = PlaylistFragment.newInstance(bookId)
                fragment.showSingle(childFragmentManager, "playlist")
            }

            // Debounced so a quick double tap does not send two unlock-all requests; the event
            // then reads the book model as it stands right after the request.
            buyAllEpisodes.buttonBuyAllPack.setDebouncedClickListener {
                viewModel.unlockAllEpisodes()
                reportUnlockAllEpisodes()
            }

            tipSeriesFirstEpisode.setOnClickListener {
                openFlingSeriesFragment()
            }

            bookRelatedBooksLayout.apply {
                addItemDecoration(
                    MarginItemDecoration(dpToPxInt(20), dpToPxInt(20), dpToPxInt(15))
                )

                // Selecting a related book navigates to this same destination with the new bookId,
                // stacking another book page.
                relatedBooksAdapter = BookTilesAdapter(
                    layoutId = R.layout.list_item_book_tile_square,
                    clickListener = { item ->
                        analytics.log { bookOpenedRelatedEvent(item, this) }
                        findNavController().navigateSafe(R.id.nav_action__book_to_self, bundleOf("bookId" to item.bookId))
                    },
                    likeClickListener = { bookTile, isLiked ->
                        viewModel.updateOtherBookLikeStatus(bookTile.bookId, isLiked)
                    },
                )
                adapter = relatedBooksAdapter
            }

            authorsAndActors.apply {
                authorsAdapter = AuthorsSmallTilesAdapter { author ->
                    viewModel.bookModel.value?.bookId?.let {
                        analytics.log { AnalyticsEvent.BookAuthorClicked(bookMeta(it), author.id) }
                    }
                    findNavController().navigateSafe(R.id.nav_action_book_to_author, bundleOf("authorId" to author.id))
                }

                adapter = authorsAdapter
            }

            bookReviews.apply {
                reviewsAdapter = ReviewTilesAdapter {
                    onOpenReviewsClicked()
                }
                adapter = reviewsAdapter
            }

            journeyImageAdapter = createJourneyImageAdapter()
            bookJourneyImagesLayout.adapter = journeyImageAdapter

            setFlingSeriesBlock(this)
        }
    }

    /**
     * Callback order is play, read, download, unlock. For read, fromStart is false only for the
     * chapter now playing: with chapter 3 playing, reading 3 passes fromStart = false, reading 4
     * passes true, and with nothing playing every chapter passes true.
     */
    private fun createEpisodeAdapter() = PlaylistItemAdapter(
        requireContext(),
        ::tryStartPlaying,
        { episodeId ->
            val currentPlayingEpisodeIndex = viewModel.bookPlayingState.value?.currentEpisode
            val fromStart = currentPlayingEpisodeIndex != null && episodeId.episodeIndex == currentPlayingEpisodeIndex
            onStartReading(episodeId, !fromStart)
        },
        ::onDownloadEpisodeClicked,
        ::unlockChapter
    )

    private fun subscribeUi(binding: FragmentBookBinding) = binding.run {
        // Review state is reset to NoReview each time the view is created, before the observers
        // below attach.
        viewModel.setReviewState(BookPageViewModel.ReviewState.NoReview)
        // A null demand is ignored; otherwise the premium flag picks between the dialog that also
        // offers premium and the one that offers crystals only.
        viewModel.contentUnlocker.crystalDemandData.observe(viewLifecycleOwner) { crystalData ->
            if (crystalData?.suggestPremium == true) {
                crystalData.showBuyMissingCrystals("book", parentFragmentManager)
            } else if (crystalData != null){
                crystalData.showBuyMissingCrystalsWithoutPremium(parentFragmentManager)
            }
        }

        viewModel.canPlayPremiumBooks.observe(viewLifecycleOwner) { }

        // Once the user has a review the input block is hidden; reviewState below also sets this
        // visibility, so the later emission decides.
        viewModel.userReview.observe(viewLifecycleOwner) { review ->
            binding.reviewLayout.root.isGone = review != null
            changeSendReviewButton()
        }
        // The reward dialog is shown once and the pending reward reset at once, so a recreated
        // view does not show it again; None is ignored.
        viewModel.pendingReward.observe(viewLifecycleOwner) { rewardType ->
            if (rewardType != RewardType.None) {
                val reward = CrystalRewardDialog.newInstance(rewardType)
                reward.showSingle(childFragmentManager, "Reward")
                viewModel.resetPendingReward()
            }
        }
        viewModel.reviewState.observe(viewLifecycleOwner) { state ->
            binding.reviewLayout.root.isVisible = state != BookPageViewModel.ReviewState.ReviewDone
            changeSendReviewButton()
        }
        viewModel.reviewRate.observe(viewLifecycleOwner) {
            changeSendReviewButton()
        }

        val tipSeriesVisibility = TipSeriesVisibilityLambda(binding, this@BookPageFragment)
        // bookModel has two observers; this one, registered first, refreshes the episode list
        // before BookUiLambda handles the same model.
        viewModel.bookModel.observe(viewLifecycleOwner) { bookModel ->
            updateEpisodesLayout(binding, bookModel)
            // The storyline tip is settled again once the book is known.
            viewModel.showTipsFlingSeries.value?.let(tipSeriesVisibility)
        }
        viewModel.bookModel.observe(viewLifecycleOwner, BookUiLambda(binding, this@BookPageFragment))
        viewModel.reviewRate.observe(viewLifecycleOwner, RatingStarsLambda(binding, this@BookPageFragment))
        viewModel.reviewState.observe(viewLifecycleOwner, ReviewStateLambda(binding, this@BookPageFragment))
        viewModel.bookLikeStatus.observe(viewLifecycleOwner, LikeStateLambda(binding))
        viewModel.chaptersDownloadState.observe(viewLifecycleOwner) { list ->
            episodeAdapter?.downloadState = list
        }
        // Every playback update goes to the episode adapter; button states are recalculated only
        // when the book was last active in audio, the update is for this book and the episode has
        // reached the end.
        viewModel.bookPlayingState.observe(viewLifecycleOwner) { state ->
            episodeAdapter?.playingInfo = state

            val currentBook = viewModel.bookModel.value
            // Example: episode 2 finishes with progress 1f and the locked set holds 3, so
            // checkLockNextEpisode switches the buttons to unlocking episode 3.
            if (currentBook?.lastActiveFrom == "audio" &&
                currentBook.bookId == state.bookId && state.episodeProgress >= 1f
            ) {
                checkLockNextEpisode(binding, currentBook, state.currentEpisode)
            }
        }

        viewModel.bookLikeStatus.observe(viewLifecycleOwner) { liked ->
            binding.bookLike.isSelected = liked
        }

        viewModel.authorsForBook.observe(viewLifecycleOwner) { authors ->
            authorsAdapter?.submitList(authors)
        }

        viewModel.relatedBooks.observe(viewLifecycleOwner) { relatedBooks ->
            relatedBooksAdapter?.submitList(relatedBooks)
        }

        viewModel.journeyImageList.observe(viewLifecycleOwner) { images ->
            journeyImageAdapter?.submitList(images)
        }

        viewModel.flingSeriesList.observe(viewLifecycleOwner) { flingSeries ->
            flingSeriesAdapter?.submitList(flingSeries)
        }
        viewModel.showTipsFlingSeries.observe(viewLifecycleOwner) { show ->
            binding.tipSeriesFirstEpisode.isVisible = show
        }
        // Registered after the plain observer above, so a book without a storyline keeps the tip hidden.
        viewModel.showTipsFlingSeries.observe(viewLifecycleOwner, tipSeriesVisibility)

        viewModel.isScrollToBlockFlingSeries.observe(viewLifecycleOwner) { needScrollToTask ->
            if (needScrollToTask) {
                scrollToFlingSeries(binding)
            }
        }
        // Reading progress also ends in a lock check, here when the chapter hits 100.
        viewModel.episodeProgress.observe(viewLifecycleOwner) { progress ->
            episodeAdapter?.episodeProgress = progress

            if (progress.chapterProgress == 100) {
                viewModel.bookModel.value.let {
                    checkLockNextEpisode(binding, it, progress.chapterIndex)
                }
            }
        }
    }

    /**
     * Enabled only when a rating of 0 or more is set; a null rating counts as -1, giving a
     * disabled button at 0.3 alpha.
     */
    fun changeSendReviewButton() = binding?.reviewLayout?.sendReviewButton?.run {
        val rate = (viewModel.reviewRate.value ?: -1) >= 0
        alpha = if (rate) 1f else 0.3f
        isEnabled = rate
    }

    /**
     * Only the short list goes to the adapter; when the book has more episodes, the show-all
     * button appears with the total count in its text.
     */
    internal fun updateEpisodesLayout(binding: FragmentBookBinding, bookModel: BaseBookUi) {
        episodeAdapter?.episodes = bookModel.shortEpisodeList
        if (bookModel.hasMoreEpisode) {
            binding.bookShowAllEpisodes.isVisible = true
            binding.bookShowAllEpisodes.text = getString(
                R.string.book_screen_button_show_episodes,
                bookModel.allEpisodesCount
            )
        } else {
            binding.bookShowAllEpisodes.isGone = true
        }
    }

    /**
     * NoTimeDialog appears only when all three hold: no time left, no premium access and episode 0
     * not downloaded. Otherwise tryStartReading runs, which can still open the paywall for premium
     * books.
     */
    internal val readOnClickListener: (View) -> Unit = { _: View ->
        viewModel.bookModel.value?.bookId?.let { bookId ->
            analytics.log { AnalyticsEvent.BookReadClick(bookMeta(bookId)) }
        }
        if (
            viewModel.getTimeBalance() <= 0 &&
            viewModel.canPlayPremiumBooks.value != true &&
            !viewModel.checkEpisodeDownloaded(EpisodeId(bookId, 0))) {
            val fragment = NoTimeDialog()
            fragment.showSingle(childFragmentManager, "NoTime")
        } else {
            tryStartReading()
        }
    }

    /**
     * The event is logged only when the time balance is zero or below and premium access is off,
     * but playback is attempted every time with episode index -1.
     */
    internal val playOnClickListener: (View) -> Unit = { _: View ->
        if (timeBalanceManager.balanceSeconds <= 0L) {
            viewModel.bookModel.value?.bookId?.let { bookId ->
                if (viewModel.canPlayPremiumBooks.value != true)
                    analytics.log { AnalyticsEvent.BookPlayClicked(bookMeta(bookId)) }
            }
        }
        tryStartPlaying(EpisodeId(bookId, -1))
    }

    /**
     * Looks one chapter ahead: if chapterIndex + 1 is in the locked set, the buttons are redrawn
     * to unlock that index; otherwise they are redrawn in their plain state.
     */
    private fun checkLockNextEpisode(binding: FragmentBookBinding, bookModel: BaseBookUi?, chapterIndex: Int) {

        val nextChapterIndex = chapterIndex + 1
        if (bookModel?.unlockAllEpisodesInfo?.lockedEpisodeIndexes?.contains(nextChapterIndex) == true) {
            binding.updateStateBookButtons(bookModel, viewModel, true, unlockOnClickListener,
                readOnClickListener, playOnClickListener, nextChapterIndex)
        } else {
            binding.updateStateBookButtons(bookModel, viewModel, false, unlockOnClickListener,
                readOnClickListener, playOnClickListener)
        }
    }

    private fun onOpenReviewsClicked() {
        analytics.log { AnalyticsEvent.ReviewsClick(bookMeta(bookId)) }
        val fragment = ReviewFragment.newInstance(bookId)
        fragment.showSingle(childFragmentManager, "Review")
    }

    internal fun onDownloadEpisodeClicked(episode: EpisodeId) {
        analytics.log {
            AnalyticsEvent.BookEpisodeDownloadClicked(bookMeta(bookId), episode.episodeIndex)
        }

        // Premium access is true only when the LiveData holds true; null counts as false.
        downloadHelper.onDownloadEpisodeClicked(childFragmentManager, episode, viewModel.canPlayPremiumBooks.value == true)
    }

    /**
     * Same time and download gate as the read button, but checked against the chosen episode; the
     * downloaded flag is read again while building the navigation bundle.
     */
    private fun onStartReading(episodeId: EpisodeId, fromStart: Boolean) {
        if (
            viewModel.getTimeBalance() <= 0 &&
            viewModel.canPlayPremiumBooks.value != true &&
            !viewModel.checkEpisodeDownloaded(episodeId)) {
            val fragment = NoTimeDialog()
            fragment.showSingle(childFragmentManager, "NoTime")
        } else {
            analytics.log { AnalyticsEvent.BookEpisodeReadClicked(bookMeta(bookId), episodeId.episodeIndex) }
            findNavController().navigateSafe(
                R.id.nav_action_book_to_text_book,
                bundleOf(
                    "bookId" to bookId,
                    "numberChapter" to episodeId.episodeIndex,
                    "sourceFrom" to "book_episodes",
                    "fromStart" to fromStart,
                    "chapterDownloaded" to viewModel.checkEpisodeDownloaded(episodeId)
                )
            )
        }
    }

    /**
     * The button's tag carries the episode index; a tag that is not an Int does nothing.
     */
    internal val unlockOnClickListener: (View) -> Unit = { v: View ->
        (v.tag as? Int)?.let { unlockChapter(EpisodeId(bookId, it)) }
    }

    /**
     * Logs the unlock attempt together with a crystal check, then hands the unlock to the view
     * model, which shows the crystal dialogs through crystalDemandData when needed.
     */
    fun unlockChapter(episodeId: EpisodeId) {
        analytics.log {
            AnalyticsEvent.BookEpisodeUnlockClicked(
                "book",
                bookMeta(bookId),
                episodeId.episodeIndex,
                hasEnoughCrystals(9)
            )
        }
        viewModel.unlockEpisode(episodeId)
    }

    /**
     * Every view-bound reference is cleared before super so adapters do not hold views beyond the
     * view's lifetime; the review flags and downloadHelper are kept.
     */
    override fun onDestroyView() {
        binding = null
        themeAdapter = null
        episodeAdapter = null
        relatedBooksAdapter = null
        reviewsAdapter = null
        authorsAdapter = null
        journeyImageAdapter = null
        flingSeriesAdapter = null
        super.onDestroyView()
    }

    /**
     * Nothing happens, not even the event, until bookModel has a value. The host activity is cast
     * to MainActivity, and the player keeps its current mini or full mode.
     */
    internal fun tryStartPlaying(episodeId: EpisodeId) {
        viewModel.bookModel.value?.let { bookModel ->
            reportPlayClicked(episodeId.episodeIndex, bookModel.bookId)
            (requireActivity() as MainActivity).player.show(
                source = "book_title",
                autoStart = true,
                bookId = bookModel.bookId,
                chapterIndex = episodeId.episodeIndex,
                mini = (requireActivity() as MainActivity).player.isMiniPLayer(),
                isChapterDownloaded = viewModel.checkEpisodeDownloaded(episodeId)
            )
        }
    }

    /**
     * Premium books without premium access go to the gifts screen on page 2 and stop here; note
     * this uses navigate, not navigateSafe.
     */
    private fun tryStartReading() {
        viewModel.bookModel.value?.let { model ->
            if (model.isPremium && viewModel.canPlayPremiumBooks.value != true) {
                val videoPaywallEnabled = remoteConfig.isVideoPaywallEnabled()
                analytics.log { AnalyticsEvent.BookPaywallOpened(bookMeta(model.bookId), videoPaywallEnabled) }
                findNavController().navigate(R.id.nav_gifts, bundleOf("page" to 2))
                return
            }

            analytics.log { AnalyticsEvent.BookTextReadStarted(bookMeta(model.bookId)) }
            findNavController().navigateSafe(R.id.nav_action_book_to_text_book, bundleOf(
                "bookId" to bookId,
                "sourceFrom" to "book_title",
                "chapterDownloaded" to viewModel.checkEpisodeDownloaded(EpisodeId(bookId, -1))
            ))
        }
    }

    /**
     * Locked images ask the view model to unlock, unlocked ones open full screen; the event then
     * reports the lock state as captured in the clicked item.
     */
    private fun createJourneyImageAdapter() = BookImagesAdapter { journey ->
        if (journey.isLocked) {
            viewModel.unlockJourneyImage(journey.id)
        } else {
            val fragment = FullScreenImageDialog.newInstance(journey.id)
            fragment.showSingle(childFragmentManager, "FullScreenImage")
        }
        reportJourneyImageClicked(journey)
    }

    /**
     * Opens the series screen at the tapped item's index after logging it.
     */
    private fun createFlingSeriesAdapter() = FlingSeriesAdapter(R.layout.list_item_episode_series_big) {
        reportOpenFlingSeries(it.index)
        openFlingSeriesFragment(it.index)
    }

    /**
     * Index 0 is the default used by the storyline tip.
     */
    private fun openFlingSeriesFragment(episodeIndex: Int = 0) {
        findNavController().navigateSafe(
            R.id.action_nav_book_to_flingSeries,
            bundleOf(
                "bookId" to bookId,
                "episodeIndex" to episodeIndex
            )
        )
    }

    private fun reportOpenFlingSeries(episodeIndex: Int = 0) {
        analytics.log { AnalyticsEvent.BookFlingSeriesClicked(bookMeta(bookId), episodeIndex) }
    }

    private fun reportJourneyImageClicked(journey: JourneyImageUi) {
        analytics.log { AnalyticsEvent.BookImageClicked("book", bookMeta(journey.id.bookId), journey.id.chapterIndex, journey.id.imageIndex, !journey.isLocked, hasEnoughCrystals(journey.unlockCrystalPrice)) }
    }

    private fun reportPlayClicked(episodeIndex: Int, bookId: String) {
        analytics.log { AnalyticsEvent.BookEpisodePlayClicked("book", bookMeta(bookId), episodeIndex) }
    }

    internal fun reportReadMoreClicked() {
        analytics.log { AnalyticsEvent.BookReadMoreClicked(bookMeta(bookId)) }
    }

    private fun reportUnlockAllEpisodes() {
        viewModel.bookModel.value?.let { book ->
            val unlockAllEpisodesInfo = book.unlockAllEpisodesInfo
            analytics.log { AnalyticsEvent.BookUnlockAllEpisodesClicked("book", bookMeta(book.bookId), hasEnoughCrystals(unlockAllEpisodesInfo.discountedCrystalPrice), unlockAllEpisodesInfo.lockedEpisodeCount) }
        }
    }

    /**
     * Only the highlighted part of the title is coloured. The series adapter is created here
     * during setupUi, before its list observer attaches.
     */
    private fun setFlingSeriesBlock(binding: FragmentBookBinding) {
        val label = getString(R.string.book_screen_title_storyline)
        binding.seriesLabel.text = label.colorSpanned(
            getString(R.string.book_screen_title_storyline_colored),
            ContextCompat.getColor(requireContext(), R.color.journey_series_light)
        )

        flingSeriesAdapter = createFlingSeriesAdapter()
        binding.flingSeriesEpisodes.apply {
            adapter = flingSeriesAdapter
            addItemDecoration(
                MarginItemDecoration(0, 0, dpToPxInt(10))
            )
        }
    }

    private fun scrollToFlingSeries(binding: FragmentBookBinding) {
        val targetView = binding.containerFlingSeries
        // INVISIBLE also returns early; only a fully visible container is scrolled to.
        if (targetView.visibility != View.VISIBLE) {
            return
        }
        // Posted so layout is complete. Example: root height 2000 gives a centre of 1000; target
        // top 3000 and bottom 3400 give a centre of 3200, so it scrolls by 2200 over 3000 ms.
        targetView.post {
            val scrollViewCenterY = binding.root.height / 2
            val targetViewCenterY = (targetView.bottom - targetView.top) / 2 + targetView.top
            val scrollOffset = targetViewCenterY - scrollViewCenterY

            binding.bookFragmentRoot.smoothScrollBy(0, scrollOffset, 3000)
            // Disabled right after scrolling so the auto-scroll happens once rather than on every
            // re-emission.
            viewModel.disableAutoScrollToFlingSeriesBlock()
        }
    }

    /**
     * The bundle key "childIndex" becomes childPageIndex; Bundle.getInt returns 0 when the key is
     * absent.
     */
    class Args(val bookId: String, val childPageIndex: Int) {
        companion object {
            fun from(arguments: Bundle?): Args {
                val bookId = arguments?.getString("bookId") ?: "unknown"
                val childIndex = arguments?.getInt("childIndex") ?: 0
                return Args(bookId, childIndex)
            }
        }
    }

    /**
     * Positions this page reported itself are ignored. The scroll is posted so it lands after
     * pending layout, and the binding is read again inside the post because the view may be gone
     * by then.
     */
    override fun setScroll(sourceChildIndex: Int, scrollPosition: Int) {
        if (sourceChildIndex != args.childPageIndex) {
            binding?.bookFragmentRoot?.let {
                it.post { binding?.bookFragmentRoot?.scrollTo(0, scrollPosition) }
            }
        }
    }
}
