/*
 * Runs a text reader screen for one book. It takes its start position from navigation arguments,
 * asks TextBookViewModel to load the book, images and reviews, and renders the view model's
 * LiveData into a RecyclerView of text sections, a sliding episode panel, a tab bar and a crystal
 * counter. Taps from the adapter, the episode list helper and the tab bar come back through the
 * implemented listener interfaces and are passed to the view model, analytics or navigation. While
 * the fragment is resumed, a one-second coroutine ticker adds reading time and spends time
 * balance. Progress is recomputed from the first visible section and saved through the view model
 * whenever the list, downloads or premium status change.
 */
package com.valdarix.fling.feature.text_books

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.MarketingActivationAnalytics
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentTextBookBinding
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.domain.manager.SimpleState
import com.valdarix.fling.domain.usecase.BookSeriesUi
import com.valdarix.fling.event.BookEpisodeEvent
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.event.LeaveBookEvent
import com.valdarix.fling.feature.ads_hypothesis.AdLoadMonitor
import com.valdarix.fling.feature.appreview.AppReviewDialog
import com.valdarix.fling.feature.appreview.AppReviewManager
import com.valdarix.fling.feature.recommendations_after_book.RecommendationAfterBookDialog
import com.valdarix.fling.feature.text_books.data.TextEpisodeUi
import com.valdarix.fling.ui.book.CrystalRewardDialog
import com.valdarix.fling.ui.book.FullScreenImageDialog
import com.valdarix.fling.ui.book.helper.FreeFmBookDownloadHelper
import com.valdarix.fling.ui.book.helper.TextBookEpisodeListUiHelper
import com.valdarix.fling.ui.book.helper.TextEpisodeListParent
import com.valdarix.fling.ui.data.BaseBookUi
import com.valdarix.fling.ui.data.JourneyImageUi
import com.valdarix.fling.ui.free.FreeBalanceWithAdsForTextFragment
import com.valdarix.fling.ui.free.NoTimeDialog
import com.valdarix.fling.ui.review.ReviewDialog
import com.valdarix.fling.utils.dpToPx
import com.valdarix.fling.utils.showBuyMissingCrystals
import com.valdarix.fling.utils.showBuyMissingCrystalsWithoutPremium
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Hilt generates the Hilt_TextBookFragment base. The fragment is itself the listener for section
 * taps, purchases, chapter moves, journey images, next-book links and the episode list helper, so
 * the overrides below are called from the adapter and helpers rather than from layout listeners.
 */
@AndroidEntryPoint
class TextBookFragment : Hilt_TextBookFragment(),
    OnSectionClickListener,
    OnBuyChapterClickListener,
    OnGoToChapterClickListener,
    OnImageClickListener,
    OnGoToBookClickListener,
    TextEpisodeListParent {

    /**
     * These getters read the navigation arguments on every access. initialEpisodeNumber is used as
     * a zero-based index into the chapter list, as in getOrNull(initialEpisodeNumber) below.
     */
    val args by navArgs<TextBookFragmentArgs>()
    val bookId: String get() = args.bookId
    private val initialEpisodeNumber: Int get() = args.numberChapter
    private val chapterIsDownloaded: Boolean get() = args.chapterDownloaded
    private val chapterProgress: Float get() = args.progress
    private val initialFromStart: Boolean get() = args.fromStart

    /**
     * The adapter is created in setUpText during onViewCreated. Observers that use it through ?.
     * only deliver once the view lifecycle has started, and that happens after onViewCreated.
     */
    private var adapter: TextSectionsAdapter? = null
    /**
     * The binding is set in onCreateView and cleared in onDestroyView. Helpers return early or use
     * ?. so that a late callback finds null instead of a detached view.
     */
    private var binding: FragmentTextBookBinding? = null
    val viewModel: TextBookViewModel by viewModels()
    /**
     * This holds the per-second ticker started in onResume. It is cancelled before each relaunch
     * and in onPause, so at most one ticker runs at a time.
     */
    private var timeChangeJob: Job? = null
    @Inject lateinit var timeBalanceManager: FlingTimeBalanceManager
    @Inject lateinit var adsManager: FlingPaywallAdsManager
    @Inject lateinit var remoteConfig: FlingRemoteConfig
    @Inject lateinit var appReviewManager: AppReviewManager
    @Inject lateinit var appLocalStorage: AppLocalStorage
    @Inject lateinit var analytics: SwissKnifeAnalytics
    @Inject lateinit var adLoadMonitor: AdLoadMonitor
    @Inject lateinit var marketingActivationAnalytics: MarketingActivationAnalytics

    /**
     * The ticker is launched in this scope rather than in a lifecycle scope, so the explicit
     * cancel in onPause is what stops it.
     */
    private val scope = MainScope()
    private val listPanelHandler = Handler()
    /**
     * Moves the episode panel left by its width passed through dpToPx, which puts it off screen.
     * Elsewhere, translationX == 0f is the test for "panel open".
     */
    private val moveListPanelAction = Runnable {
        binding?.episodesListPanel?.translationX = -(binding?.episodesListPanel?.width?.dpToPx() ?: 0f)
    }
    /**
     * Set once the list has been scrolled to the starting progress. goToChapter resets it, so the
     * next list emission scrolls again.
     */
    private var scrolledToInitProgress = false
    /**
     * Both helpers are built in onCreateView. onResume and the chapter observers rely on them
     * already existing.
     */
    private lateinit var freeFmDownloadHelper: FreeFmBookDownloadHelper
    private lateinit var episodeListUiHelper: TextBookEpisodeListUiHelper

    /**
     * Becomes null after onDestroyView, because it reads through the nullable binding.
     */
    override val toolbar: Toolbar?
        get() = binding?.toolbar

    /**
     * The order matters here. The binding is inflated first, because the counter setup and
     * subscribeUi use it. The helpers are created before subscribeUi, because the chapters
     * observer calls episodeListUiHelper.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTextBookBinding.inflate(inflater, container, false)
        viewModel.loadImages(bookId)
        // The view model receives the start chapter, the fromStart flag, the downloaded flag and
        // the saved progress from the arguments.
        viewModel.loadBook(bookId, initialEpisodeNumber, requireContext(), initialFromStart, chapterIsDownloaded, chapterProgress)
        viewModel.loadReviews(bookId)
        // The download helper decides whether a download may start. When it does, it calls back
        // with the EpisodeId, and the view model performs the download.
        freeFmDownloadHelper = FreeFmBookDownloadHelper(
            this,
            adsManager,
            appLocalStorage,
            startDownloadListener = { episodeId -> viewModel.downloadEpisode(episodeId) },
        )
        episodeListUiHelper = TextBookEpisodeListUiHelper(
            requireContext(),
            bookId,
            this,
            remoteConfig,
        )
        // When a fragment sets a result under this key, the last unlock attempt is repeated
        // through contentUnlocker without further prompts.
        setFragmentResultListener("unlockResultKey") { _, _ ->
            viewModel.contentUnlocker.repeatLastUnlockSilent()
        }
        // A result from the gifts dialog rebuilds the episode list, so its state reflects whatever
        // changed there.
        setFragmentResultListener("DestroyGiftsDialogKey") { _, _ ->
            rebuildChaptersList()
        }

        // The counter starts hidden. Tapping it logs the current chapter (0 if unknown) and opens
        // the gifts destination with page 1.
        binding?.bookCrystalCounter?.root?.visibility = View.GONE
        binding?.bookCrystalCounter?.root?.setOnClickListener {
            val chapter = viewModel.currentChapter.value ?: 0
            analytics.logMany {
                val meta = bookMeta(bookId)
                listOf(AnalyticsEvent.ReaderBalanceClicked(meta, chapter))
            }
            findNavController().navigate(
                R.id.nav_gifts,
                bundleOf("page" to 1)
            )
        }

        binding?.also { subscribeUi(it) }

        // The binding was assigned at the top of this method, so the non-null assertion holds
        // here.
        return binding?.root!!
    }

    override fun onAttach(context: Context) {
        // Hilt injects the @Inject fields inside super.onAttach, so appLocalStorage can only be
        // read after that call.
        super.onAttach(context)
        // Screenshots are blocked only when the stored setting asks for it. onDetach re-enables
        // them unconditionally.
        if (appLocalStorage.screenCastDisabled) {
            (activity as? MainActivity)?.disableScreenShot(true)
        }
    }

    override fun onDetach() {
        super.onDetach()
        (activity as? MainActivity)?.disableScreenShot(false)
    }

    /**
     * Posts the leave events. The FragmentCommandEvent lambda runs later with a FragmentManager
     * supplied by whoever receives it. It checks bookEnded and showReview at that moment, and
     * shows nothing if the book did not end.
     */
    override fun onBarNavigationUp() {
        super.onBarNavigationUp()
        EventBus.getDefault().post(BookEpisodeEvent(bookId, 0))
        EventBus.getDefault().post(LeaveBookEvent(true, bookId))
        EventBus.getDefault().post(FragmentCommandEvent { fm ->
            if (viewModel.bookEnded.value == true) {
                if (viewModel.showReview.value == true) {
                    showReviewBook(fm)
                } else {
                    showReviewApp(fm)
                }
            }
        })
    }

    /**
     * On each resume the episode list is rebuilt and progress recomputed, so changes made while
     * paused appear. Ad load monitoring is started under the "reader" label.
     */
    override fun onResume() {
        super.onResume()
        adLoadMonitor.startMonitor("reader")
        rebuildChaptersList()
        val manager = binding?.textRecycler?.layoutManager
        changeProgress(manager)
        timeChangeJob?.cancel()
        // The ticker waits one second, then repeats once per second. hasMore is read before
        // addTimeWithoutScroll. One unit of balance is taken only if there was more time, the
        // timer is running, the user cannot play premium books and the chapter is not downloaded.
        // For example, a premium user or a downloaded chapter never spends balance.
        timeChangeJob = scope.launch {
            delay(1_000L)
            while (true) {
                val hasMore = timeBalanceManager.checkIfHasMore()
                viewModel.addTimeWithoutScroll()
                if (hasMore) {
                    if (viewModel.isTimerRunning.value == true
                        && viewModel.canPlayPremiumBooks.value != true
                        && viewModel.chapterIsDownloaded.value != true
                    ) {
                        timeBalanceManager.takeTimeIfAnyCheckHasMore(1)
                    }
                }
                delay(1_000L)
            }
        }
    }

    override fun onPause() {
        // The ticker is cancelled before super.onPause, so no tick runs after the fragment has
        // paused.
        timeChangeJob?.cancel()
        super.onPause()
    }

    private fun showReviewBook(fm: FragmentManager) {
        // The review flag is cleared before the dialog opens, so a later leave does not offer the
        // book review again.
        viewModel.changeShowReview(false)
        ReviewDialog.newInstance(bookId).apply {
            setOnDismissListener { showReviewApp(fm) }
        }.showSingle(fm, "Review")
    }

    private fun showReviewApp(fm: FragmentManager) {
        // The review manager decides, based on whether the book ended, if an app review is due. A
        // null result skips straight to the recommendations.
        val review = appReviewManager.onTextPlayerLeaving(viewModel.bookEnded.value ?: false)
        if (review != null) {
            val chapter = viewModel.currentChapter.value ?: 0
            AppReviewDialog.newInstance(review, bookId, chapter).apply {
                setOnDismissListener { showRecommendations(fm) }
            }.showSingle(fm, "App Review")
        } else {
            showRecommendations(fm)
        }
    }

    private fun showRecommendations(fm: FragmentManager) {
        // Recommendations are shown only when the book model is loaded. The dialog gets the book
        // id and a true flag.
        viewModel.bookModel.value?.let { book ->
            RecommendationAfterBookDialog.newInstance(book.bookId, true)
                .showSingle(fm, "RecommendationsAfterBook")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpText must run before setUpSeekbar and the observers fire, because both of them
        // touch the adapter. The panel move is posted 100 ms later so the panel has a laid-out
        // width, and the hasCallbacks check keeps it from being queued twice.
        setUpText()
        setUpTabbar()
        setUpSeekbar()
        if (!HandlerCompat.hasCallbacks(listPanelHandler, moveListPanelAction)) {
            listPanelHandler.postDelayed(moveListPanelAction, 100)
        }
    }

    private fun subscribeUi(b: FragmentTextBookBinding) {
        // suggestPremium chooses between the purchase sheet that offers premium, tagged "reader",
        // and the one without it. A null value shows nothing.
        viewModel.contentUnlocker.crystalDemandData.observe(viewLifecycleOwner) { data ->
            if (data != null && data.suggestPremium) {
                data.showBuyMissingCrystals("reader", parentFragmentManager)
            } else if (data != null) {
                data.showBuyMissingCrystalsWithoutPremium(parentFragmentManager)
            }
        }

        val crystalCounter = viewModel.crystalCounter
        crystalCounter.observe(viewLifecycleOwner) { crystalsCount ->
            b.bookCrystalCounter.widgetCrystalCounterText.text = crystalsCount.toString()
        }

        // When download state changes, progress is recomputed. changeProgress also pushes the
        // download state into the episode list.
        viewModel.chaptersDownloadState.observe(viewLifecycleOwner) {
            changeProgress(b.textRecycler.layoutManager)
        }
        viewModel.chapters.observe(viewLifecycleOwner) { chapters ->
            checkInitialEpisodeUnlocked(chapters)
            if (!viewModel.wasChaptersCreated) {
                // Build the list only once; later changes go through updateChaptersDynamicState.
                episodeListUiHelper.buildUiList(b.playlistBookChapterList, chapters)
                viewModel.wasChaptersCreated = true
            }
            // Dynamic state is refreshed on every chapters emission. The null third argument means
            // no current-position state is sent from here, unlike the SimpleState passed in
            // changeProgress.
            episodeListUiHelper.updateChaptersDynamicState(chapters, viewModel.chaptersDownloadState.value, null)
        }
        // An unlock result of the chapter opened on entry is checked again (code 1 leaves).
        viewModel.initialEpisodeUnlockCode.observe(viewLifecycleOwner) { viewModel.chapters.value?.let(::checkInitialEpisodeUnlocked) }
        // startingProgress pairs a chapter with a fraction. progressWasOpened lives in the view
        // model, so the chapter jump happens once per view model. scrolledToInitProgress lives in
        // the fragment and is reset by goToChapter, so the scroll can repeat after a chapter
        // change.
        viewModel.resultItemsList.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
            val startingProgress = viewModel.startingProgress.value
            if (startingProgress != null) {
                if (!viewModel.progressWasOpened) {
                    viewModel.progressWasOpened = true
                    goToChapter(startingProgress.first, startingProgress.second)
                }
                if (!scrolledToInitProgress) {
                    // findNearestBlock turns the saved fraction into an item index, using the
                    // current list size.
                    binding?.textRecycler?.scrollToPosition(
                        viewModel.findNearestBlock(it.size, startingProgress.second)
                    )
                    scrolledToInitProgress = true
                }
            }
            changeProgress(b.textRecycler.layoutManager)
            // The saved font size and theme are reapplied after each list update. SeekBar calls
            // onProgressChanged when the progress changes in code as well, so a changed value also
            // runs changeFontProgress.
            binding?.fontSeekbar?.progress = viewModel.newFontSize
            // newTheme is passed as the "was dark" flag, and changeColor inverts it.
            changeColor(viewModel.newTheme)
        }
        viewModel.bookModel.observe(viewLifecycleOwner) {
            subscribeBookModel(b, it)
        }
        viewModel.canPlayPremiumBooks.observe(viewLifecycleOwner) {
            subscribeCanPlayPremium(b, it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Error messages are collected only while the view is at least STARTED. Each one is
            // shown as a short toast.
            viewModel.errorMessage.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.pendingReward.observe(viewLifecycleOwner) { rewardType ->
            if (rewardType !== RewardType.None) {
                CrystalRewardDialog.newInstance(rewardType).also {
                    it.showSingle(childFragmentManager, "Reward")
                }
                viewModel.resetPendingReward()
            }
        }
        viewModel.currentChapter.observe(viewLifecycleOwner) {
            // Any selected journey image is cleared when the chapter changes. The first emission
            // only sets startedEventLogged, and later emissions log the chapter as viewed.
            adapter?.setSelectedImage(null)
            if (viewModel.startedEventLogged) {
                val chapter = viewModel.currentChapter.value ?: 0
                analytics.log {
                    val meta = bookMeta(bookId)
                    AnalyticsEvent.ReaderEpisodeViewed(meta, chapter)
                }
            } else {
                viewModel.startedEventLogged = true
            }
        }
    }

    private fun subscribeBookModel(b: FragmentTextBookBinding, book: BaseBookUi?) {
        // A null book clears the title and skips TextBookUiSubscriber.
        b.toolbar.title = book?.bookTitle
        book?.let { TextBookUiSubscriber(b, this).invoke(it) }
    }

    private fun subscribeCanPlayPremium(b: FragmentTextBookBinding, canPlayPremium: Boolean?) {
        // The premium value itself is ignored. Only a progress recompute is needed, because
        // changeProgress reads premium state indirectly through the view model.
        changeProgress(b.textRecycler.layoutManager)
    }

    private fun checkInitialEpisodeUnlocked(episodes: List<TextEpisodeUi>) {
        // Returns quietly when the initial index is outside the list, for example before chapters
        // load or when the list is shorter.
        val episode = episodes.getOrNull(initialEpisodeNumber) ?: return
        val abTestSaysLocked = remoteConfig.abTests.adsAbTestGroup.value?.isTextEpisodeLocked
        // A non-null A/B group value overrides the episode's own locked flag.
        val isLocked = abTestSaysLocked ?: episode.isLocked
        if (isLocked) {
            // With no unlock code yet, an unlock of the initial episode starts. Code 1 leaves the
            // screen. Any other code does nothing.
            when (viewModel.initialEpisodeUnlockCode.value) {
                null -> {
                    unlockChapter(EpisodeId(bookId, initialEpisodeNumber))
                }
                1 -> {
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun rebuildChaptersList() {
        // A rebuild needs the chapters, the binding and the list view, and it returns silently if
        // any of them is missing.
        val chapters = viewModel.chapters.value ?: return
        val binding = this.binding ?: return
        val rv = binding.playlistBookChapterList ?: return
        episodeListUiHelper.buildUiList(rv, chapters)
    }

    private fun setUpTabbar() {
        val b = binding ?: return

        // The free-balance container is made visible, and its fragment gets the book id only when
        // it is a FreeBalanceWithAdsForTextFragment.
        b.freeBalanceFragmentContainerView
            ?.also { it.visibility = View.VISIBLE }
            ?.getFragment<Fragment>()
            ?.let {
                if (it is FreeBalanceWithAdsForTextFragment) {
                    it.setBookId(bookId)
                }
            }

        val tabBar = b.textTabbar
        // Setting empty listeners makes these views clickable, so taps on the picker are consumed
        // there and do not reach views beneath it.
        b.fontSizePicker.setOnClickListener { }
        b.fontSeekbar.setOnClickListener { }

        // A swipe is handled only once chapters are loaded. It logs the swipe, rebuilds the
        // episode list and recomputes progress.
        b.episodesListPanel.setOnSwipeListener {
            if (viewModel.chapters.value != null) {
                viewModel.bookModel.value?.let { book ->
                    val chapter = viewModel.currentChapter.value ?: 0
                    analytics.log {
                        val meta = bookMeta(book.bookId)
                        AnalyticsEvent.ReaderEpisodesSwiped(meta, chapter)
                    }
                }
                episodeListUiHelper.buildUiList(b.playlistBookChapterList, viewModel.chapters.value ?: emptyList())
                changeProgress(binding?.textRecycler?.layoutManager)
            }
        }
        tabBar.tabEpisodes?.setOnClickListener {
            viewModel.bookModel.value?.let { book ->
                val chapter = viewModel.currentChapter.value ?: 0
                analytics.log {
                    val meta = bookMeta(book.bookId)
                    AnalyticsEvent.ReaderEpisodesClicked(meta, chapter)
                }
            }
            // The panel opens by animating translationX to 0 over one second. The empty listener
            // replaces any listener left on this view's animator.
            b.episodesListPanel.visibility = View.VISIBLE
            b.episodesListPanel.animate()
                .translationX(0f)
                .setDuration(1000)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .start()
        }
        tabBar.tabFont?.setOnClickListener {
            viewModel.bookModel.value?.let { book ->
                val chapter = viewModel.currentChapter.value ?: 0
                analytics.log {
                    val meta = bookMeta(book.bookId)
                    AnalyticsEvent.ReaderFontSizeClicked(meta, chapter)
                }
            }
            // The picker is toggled, then the font tab is recoloured from the new visibility. Dark
            // mode is read as the tab bar background being black.
            b.fontSizePicker.visibility =
                if (b.fontSizePicker.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            tabBar.changeTabColor(
                tabBar.tabFont,
                b.fontSizePicker.visibility == View.VISIBLE,
                (b.textTabbar.root?.background as ColorDrawable).color == Color.BLACK
            )
        }
        tabBar.tabMode?.setOnClickListener {
            // isDarkMode is the state before the tap. Both saveNewTheme and changeColor get this
            // old value, and changeColor flips it. For example, a black background gives true,
            // which switches to light colours.
            val isDarkMode = (b.textTabbar.root?.background as ColorDrawable).color == Color.BLACK

            viewModel.bookModel.value?.let { book ->
                val chapter = viewModel.currentChapter.value ?: 0
                analytics.log {
                    val meta = bookMeta(book.bookId)
                    AnalyticsEvent.ReaderNightModeClicked(meta, chapter, isDarkMode)
                }
            }
            viewModel.saveNewTheme(isDarkMode)
            changeColor(isDarkMode)
            hideFontSeekBar()
        }
        tabBar.tabSwitch?.setOnClickListener {
            viewModel.bookModel.value?.let { book ->
                val chapter = viewModel.currentChapter.value ?: 0
                analytics.log {
                    val meta = bookMeta(book.bookId)
                    AnalyticsEvent.ReaderSwitchToAudioClicked(meta, chapter)
                }
            }
            // When the chapter is unknown, -1 is passed, and reportPlayClicked logs it as a
            // book-level play.
            val chapter = viewModel.currentChapter.value ?: -1
            tryStartPlaying(chapter)
        }
    }

    private fun hideFontSeekBar() {
        val b = binding ?: return
        // Acts only while the picker is open. It logs the chosen size, for example progress 40
        // gives 10 + 40 × 15 / 100 = 16, then closes the picker and recolours the font tab.
        if (b.fontSizePicker.visibility == View.VISIBLE) {
            viewModel.bookModel.value?.let { book ->
                val chapter = viewModel.currentChapter.value ?: 0
                val fontSize = calculateFontSize(b.fontSeekbar.progress, 10f, 25f)
                analytics.log {
                    val meta = bookMeta(book.bookId)
                    AnalyticsEvent.ReaderFontSizeChanged(meta, chapter, fontSize)
                }
            }
            b.fontSizePicker.visibility = View.GONE

            b.textTabbar.changeTabColor(
                b.textTabbar.tabFont,
                b.fontSizePicker.visibility == View.VISIBLE,
                (b.textTabbar.root?.background as ColorDrawable).color == Color.BLACK
            )
        }
    }

    private fun setUpSeekbar() {
        binding?.fontSeekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires on every progress change, both while dragging and when progress is set in
            // code.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                changeFontProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * The first visible position is kept, then sizes are applied and saved. Detaching and
     * reattaching the adapter with a fresh GridLayoutManager forces every row to rebind at the new
     * size, and the list then returns to the kept position. Progress 0 gives 10 sp text and 2 sp
     * empty rows, and progress 100 gives 25 sp and 10 sp.
     */
    private fun changeFontProgress(progress: Int) {
        val b = binding ?: return
        val size = calculateFontSize(progress, 10f, 25f)
        val lm = b.textRecycler.layoutManager as GridLayoutManager
        val pos = lm.findFirstVisibleItemPosition()
        adapter?.changeTextSize(size)
        viewModel.saveNewFontSize(progress)
        changeFontSize(size, calculateFontSize(progress, 2f, 10f))
        b.textRecycler.adapter = null
        b.textRecycler.layoutManager = null
        b.textRecycler.adapter = adapter
        b.textRecycler.layoutManager = GridLayoutManager(requireContext(), 1)
        adapter?.notifyDataSetChanged()
        // GridLayoutManager extends LinearLayoutManager, so this cast succeeds.
        val newLm = b.textRecycler.layoutManager as LinearLayoutManager
        newLm.scrollToPositionWithOffset(pos, 0)
    }

    private fun setUpText() {
        val context = requireContext()
        val manager = GridLayoutManager(context, 1)
        // The fragment fills all five listener roles. Text starts at 17 sp, and the initial dark
        // flag comes from whether the tab bar background is black.
        adapter = TextSectionsAdapter(
            this,
            this,
            this,
            this,
            this,
            17f,
            (binding?.textTabbar?.root?.background as ColorDrawable).color == Color.BLACK
        )

        binding?.apply {
            textRecycler?.layoutManager = manager
            textRecycler?.adapter = adapter
            // Progress is recomputed on every scroll event; the chapter's end completes it.
            textRecycler?.addOnScrollListener(TextBookScrollListener(this, this@TextBookFragment, manager))
        }
    }

    /**
     * wasDarkMode true gives black text on white, and false gives white text on grey_reader. The
     * tab bar, the adapter and the free-balance fragment receive the inverted mode.
     */
    private fun changeColor(wasDarkMode: Boolean) {
        val b = binding ?: return
        val mode = !wasDarkMode
        b.textTabbar.changeMode(mode)
        adapter?.changeMode(mode)
        val textColor = if (wasDarkMode) Color.BLACK else Color.WHITE
        val bgColor = if (wasDarkMode) Color.WHITE else resources.getColor(R.color.grey_reader)
        b.freeBalanceFragmentContainerView
            .getFragment<Fragment>()
            .let { if (it is FreeBalanceWithAdsForTextFragment) it.changeColor(mode) }
        b.bookCrystalCounter.widgetCrystalCounterText.setTextColor(textColor)
        b.rootLayout.setBackgroundColor(bgColor)
        b.title.setTextColor(textColor)
        b.toolbar.setNavigationIconTint(textColor)
        b.toolbarBack.setBackgroundColor(bgColor)
        b.topBorder.setBackgroundColor(ContextCompat.getColor(requireContext(), if (wasDarkMode) R.color.black_22 else R.color.white_50))
        // Only attached children are recoloured here. notifyDataSetChanged afterwards lets rows
        // bound later pick up the new mode from the adapter.
        for (textView in b.textRecycler.children) {
            if (textView is AppCompatTextView && textView.tag is TextSection) {
                changeColorOnTextView(textView, wasDarkMode, (textView.tag as TextSection).isChapterString)
            }
            if (textView is LinearLayout && textView.tag is BookSeriesUi) {
                changeColorOnBlockNextBookSeries(textView, wasDarkMode)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Returns true when the view model reports the chapter complete. Otherwise it looks at the
     * last visible item's view type: 4 or 8 count at any position, and 0 counts only as the final
     * item. For example, with 10 items, last visible 9 and type 0, the result is true.
     */
    fun checkVisibleEndChapter(): Boolean {
        val lm = binding?.textRecycler?.layoutManager as GridLayoutManager?
        val visibleEndNextChapter = viewModel.checkCompleteChapter()
        if (visibleEndNextChapter) {
            return true
        }
        val lastPosition: Int = lm?.findLastVisibleItemPosition() ?: -1
        // This is the last index, not the count. Without a layout manager it is -2, and the lookup
        // below then finds no view, so the result is false.
        val totalItemCount: Int = (lm?.itemCount ?: -1) - 1
        // Item view types that mark the end of the chapter.
        lm?.findViewByPosition(lastPosition)?.let { it ->
            return when {
                lm.getItemViewType(it) == 4 -> {
                    true
                }
                lm.getItemViewType(it) == 8 -> {
                    true
                }
                lastPosition == totalItemCount && lm.getItemViewType(it) == 0 -> {
                    true
                }
                else -> false
            }
        }

        return false
    }

    private fun changeColorOnBlockNextBookSeries(parent: LinearLayout, wasDarkMode: Boolean) {
        parent.children.forEach {
            // In the next-series block, the book number takes the muted chapter colour and the
            // book name takes the body colour.
            if (it is AppCompatTextView && it.id == R.id.book_number) {
                changeColorOnTextView(it, wasDarkMode, true)
            }
            if (it is AppCompatTextView && it.id == R.id.book_name) {
                changeColorOnTextView(it, wasDarkMode, false)
            }
        }
    }

    private fun changeColorOnTextView(
        textView: AppCompatTextView,
        wasDarkMode: Boolean,
        isChapter: Boolean
    ) {
        // Chapter strings use muted colours (black_55 or white_60p), while body text uses pure
        // black or white.
        val darkColor = if (isChapter) ContextCompat.getColor(requireContext(), R.color.black_55) else Color.BLACK
        val lightColor = if (isChapter) ContextCompat.getColor(requireContext(), R.color.white_60p) else Color.WHITE
        textView.setTextColor(if (wasDarkMode) darkColor else lightColor)
    }

    private fun changeFontSize(size: Float, emptyFontSize: Float) {
        val b = binding ?: return
        // Only attached rows are resized here. Empty text views take the spacer size. Chapter
        // strings take size - 2 and titles size + 2, so size 17 gives 15 and 19. Views without a
        // TextSection tag are left unchanged.
        for (i in 0 until b.textRecycler.childCount) {
            val textView = b.textRecycler?.getChildAt(i)
            if (textView is AppCompatTextView) {
                if (textView.text.isEmpty()) {
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        emptyFontSize
                    )
                } else if (textView.tag is TextSection) {
                    if ((textView.tag as TextSection).isChapterString) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size - 2f)
                    } else if ((textView.tag as TextSection).isTitle) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size + 2f)
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
                    }
                }
            }
        }
    }

    /**
     * Chapter progress is the first visible section's id divided by the number of sections in the
     * current chapter. For example, id 30 of 120 gives 0.25. It becomes 1 when the list cannot
     * scroll further down and has children.
     */
    fun changeProgress(manager: RecyclerView.LayoutManager?) {
        val currentChapter = viewModel.currentChapter.value ?: 0
        var progress = 0f
        manager?.also {
            // This cast relies on setUpText and changeFontProgress installing a GridLayoutManager.
            val lm = manager as GridLayoutManager
            val firstPosition = lm.findFirstVisibleItemPosition()

            if (firstPosition > -1) {
                val textView = lm.findViewByPosition(firstPosition)
                if (textView?.tag is TextSection) {
                    progress = ((textView.tag as TextSection).id.toFloat() / (viewModel.allChaptersWithText[currentChapter]?.size
                        ?: 1))
                }
            }
            if (binding?.textRecycler?.canScrollVertically(1) == false) {
                if ((binding?.textRecycler?.layoutManager?.childCount ?: 0) > 0) {
                    progress = 1f
                }
            }
        }

        // Book progress uses chapters counted from one. Chapter index 2 of 5 gives 0.6, so the tab
        // bar shows 3 of 5 and 60. Without chapters the divisor is 1.
        val generalProgress =
            (currentChapter + 1).toFloat() / (viewModel.chapters.value?.size
                ?: 1)

        binding?.apply {
            textTabbar?.changeProgress(currentChapter + 1, viewModel.chapters.value?.size ?: 0, (generalProgress * 100).toInt())
        }
        // The finished flag is passed only when chapter progress is at least 0.95 and this is the
        // last chapter.
        viewModel.saveProgress(currentChapter, progress, (progress >= .95f) && generalProgress == 1f)
        // The list helper gets the current position as a SimpleState. The book id is empty when
        // the model is not loaded.
        episodeListUiHelper.updateChaptersDynamicState(viewModel.chapters.value ?: emptyList(), viewModel.chaptersDownloadState.value ?: emptyList(), SimpleState(viewModel.bookModel.value?.bookId ?: "", currentChapter, progress, true))
    }

    /* =============  <TextSectionsClick>   ============== */
    override fun textClick() {
        clickToScreen()
    }

    /**
     * Any open font picker is closed first. The tab bar, toolbar, title and top border are then
     * shown or hidden together, and "menu shown" is logged only when they appear. An open episode
     * panel is slid shut.
     */
    private fun clickToScreen() {
        hideFontSeekBar()
        val b = binding ?: return
        val isVisible = b.textTabbar.visibility == View.VISIBLE
        val visibility = if (isVisible) View.GONE else View.VISIBLE
        b.textTabbar.visibility = visibility
        b.toolbar.visibility = visibility
        b.title.visibility = visibility
        b.topBorder.visibility = visibility
        viewModel.bookModel.value?.let { book ->
            val chapter = viewModel.currentChapter.value ?: 0
            if (!isVisible) {
                analytics.log {
                    val meta = bookMeta(book.bookId)
                    AnalyticsEvent.ReaderMenuShown(meta, chapter)
                }
            }
        }
        if (b.episodesListPanel.translationX == 0f) {
            viewModel.bookModel.value?.let { book ->
                val chapter = viewModel.currentChapter.value ?: 0
                analytics.log {
                    val meta = bookMeta(book.bookId)
                    AnalyticsEvent.ReaderEpisodesClosed(meta, chapter)
                }
            }
            b.episodesListPanel.animate()
                .translationX(-b.episodesListPanel.width.dpToPx())
                .setDuration(1000)
                .start()
        }
    }

    override fun unlockChapter(episodeId: EpisodeId) {
        // The unlock targets the given episode, but the analytics event carries the current
        // chapter.
        viewModel.unlockNextEpisode(episodeId)
        viewModel.bookModel.value?.let { book ->
            val chapter = viewModel.currentChapter.value ?: 0
            analytics.log {
                val meta = bookMeta(book.bookId)
                AnalyticsEvent.ReaderUnlockClicked(meta, chapter)
            }
        }
    }

    override fun tryStartPlaying(index: Int) {
        // Nothing happens until the book model is loaded.
        viewModel.bookModel.value?.let {
            reportPlayClicked(index)
            switchToAudio(bookId = it.bookId, index = index)
        }
    }

    private fun switchToAudio(bookId: String, index: Int) {
        // The reader is popped first, and then the activity's player is shown for the same book
        // and chapter. The cast requires the host to be a MainActivity.
        findNavController().popBackStack()
        val activity = (requireActivity() as MainActivity)
        activity.player.show(
            source = "book",
            show = true,
            bookId = bookId,
            chapterIndex = index,
        )
    }

    private fun reportPlayClicked(index: Int) {
        analytics.log {
            val meta = bookMeta(bookId)
            // -1 marks a book-level play with no specific episode.
            if (index == -1) {
                AnalyticsEvent.BookPlayClicked(meta)
            } else {
                AnalyticsEvent.BookEpisodePlayClicked("book", meta, index)
            }
        }
    }

    private fun reportJourneyImageClicked(j: JourneyImageUi) {
        analytics.log {
            buildJourneyImageClickedEvent(this, j)
        }
    }

    private fun reportJourneyImageThumbnailClicked(j: JourneyImageUi) {
        analytics.log {
            buildJourneyImageThumbnailClickedEvent(this, j, this@TextBookFragment)
        }
    }

    override fun onDownloadEpisodeClicked(index: Int) {
        analytics.log {
            val meta = bookMeta(bookId)
            val chapter = viewModel.currentChapter.value ?: 0
            AnalyticsEvent.ReaderEpisodeDownloadClicked(meta, chapter, index)
        }
        val episodeId = EpisodeId(bookId, index)
        val hasSubscription = viewModel.canPlayPremiumBooks.value == true
        // The helper decides, using the subscription flag, whether the download starts directly.
        // It starts through startDownloadListener.
        freeFmDownloadHelper.onDownloadEpisodeClicked(childFragmentManager, episodeId, hasSubscription)
    }

    override fun goToChapter(chapter: Int, progress: Float) {
        // The flag is reset before anything else, so the next list emission scrolls to the
        // starting progress again.
        scrolledToInitProgress = false
        if (binding == null)
            return
        analytics.log {
            val meta = bookMeta(bookId)
            AnalyticsEvent.ReaderEpisodeViewed(meta, chapter)
        }
        // A dialog is needed only when there is no time balance, no premium access and the target
        // is not downloaded. For example, balance 0, no premium and chapter 3 not downloaded opens
        // NoTimeDialog.
        val needDialog = viewModel.timeBalance <= 0 && viewModel.canPlayPremiumBooks.value != true && !viewModel.checkEpisodeDownloaded(chapter)
        if (!needDialog) {
            viewModel.goToChapter(chapter, requireContext())
            // Only a zero target progress scrolls to the top here. Other positions are left to the
            // resultItemsList observer.
            if (progress == 0f) binding?.textRecycler?.scrollToPosition(0)
        } else {
            NoTimeDialog().showSingle(childFragmentManager, "NoTime")
        }
    }

    override fun logClick(chapter: Int) {
        analytics.log {
            val meta = bookMeta(bookId)
            val currentChapter = viewModel.currentChapter.value ?: 0
            AnalyticsEvent.ReaderEpisodesEpisodeClicked(meta, currentChapter, chapter)
        }
    }

    override fun onDestroyView() {
        // The pending panel move is removed so it cannot run against a destroyed view. The binding
        // is nulled only after super.onDestroyView.
        listPanelHandler.removeCallbacksAndMessages(null)
        analytics.log {
            val meta = bookMeta(bookId)
            val chapter = viewModel.currentChapter.value ?: 0
            AnalyticsEvent.ReaderCloseClicked(meta, chapter)
        }
        super.onDestroyView()
        binding = null
    }


    override fun buyClick(episodeId: EpisodeId) {
        unlockChapter(episodeId)
    }

    override fun goToPrev() {
        val chapter = viewModel.currentChapter.value ?: 0
        // The download check is made for the previous chapter. Both events are logged with the
        // current chapter whether or not the move happens.
        val needDialog = viewModel.timeBalance <= 0 && viewModel.canPlayPremiumBooks.value != true && !viewModel.checkEpisodeDownloaded(chapter - 1)
        if (!needDialog) {
            binding?.textRecycler?.scrollToPosition(0)
            viewModel.goToPrevChapter(this.requireContext())
        } else {
            NoTimeDialog().showSingle(childFragmentManager, "NoTime")
        }
        analytics.logMany {
            val meta = bookMeta(bookId)
            listOf(
                AnalyticsEvent.ReaderPreviousEpisodeClicked(meta, chapter),
                AnalyticsEvent.ReaderEpisodeViewed(meta, chapter)
            )
        }
    }

    override fun goToNext() {
        val chapter = viewModel.currentChapter.value ?: 0
        // The download check is made for the next chapter. The app review manager may return a
        // review for the episode being left, and that dialog is posted through EventBus.
        val needDialog = viewModel.timeBalance <= 0 && viewModel.canPlayPremiumBooks.value != true && !viewModel.checkEpisodeDownloaded(chapter + 1)
        if (!needDialog) {
            binding?.textRecycler?.scrollToPosition(0)
            viewModel.goToNextChapter(this.requireContext())
        } else {
            NoTimeDialog().showSingle(childFragmentManager, "NoTime")
        }

        appReviewManager.onEpisodeReadStarted(EpisodeId(bookId, chapter))?.also { review ->
            EventBus.getDefault().post(FragmentCommandEvent { fm ->
                AppReviewDialog.newInstance(review, bookId, chapter).showSingle(fm, "App Review")
            })
        }

        analytics.logMany {
            val meta = bookMeta(bookId)
            listOf(
                AnalyticsEvent.ReaderNextEpisodeClicked(meta, chapter + 1),
                AnalyticsEvent.ReaderEpisodeViewed(meta, chapter)
            )
        }
    }

    /* =============  </TextSectionsClick>   ============== */

    /* =============  <JourneyClick>   ============== */

    override fun unlockClick(image: JourneyImageUi) {
        // The unlock is passed straight to the view model.
        viewModel.unlockActiveJourneyImage(image)
    }

    override fun imageClick(image: JourneyImageUi) {
        // Marks the thumbnail as selected in the adapter.
        adapter?.setSelectedImage(image)
        reportJourneyImageThumbnailClicked(image)
    }

    override fun mainImageClick(image: JourneyImageUi) {
        // While the episode panel is open, a tap on the image closes the panel instead. A locked
        // image opens no dialog, but the click is still logged.
        if (binding?.episodesListPanel?.translationX == 0f) {
            clickToScreen()
        } else {
            if (!image.isLocked) {
                FullScreenImageDialog.newInstance(
                    imageId = image.id,
                    isJourney = true,
                    chapter = viewModel.currentChapter.value ?: 0,
                ).showSingle(childFragmentManager, "FullScreenImage")
            }
            reportJourneyImageClicked(image)
        }
    }

    /* =============  </JourneyClick>   ============== */

    override fun goToNextBook(bookId: String) {
        // The same time-balance rule as a chapter change, checked for episode index 0.
        val needDialog = viewModel.timeBalance <= 0
            && viewModel.canPlayPremiumBooks.value != true
            && !viewModel.checkEpisodeDownloaded(0)
        if (needDialog) {
            NoTimeDialog().showSingle(childFragmentManager, "NoTime")
        } else {
            // Navigates to this same destination with the next book id, chapter 0 and the current
            // sourceFrom.
            findNavController().navigate(
                R.id.action_nav_text_book_self,
                bundleOf(
                    "bookId" to bookId,
                    "numberChapter" to 0,
                    "sourceFrom" to args.sourceFrom,
                )
            )
        }
    }

    /**
     * Logs a finished episode for the given book and episode number.
     */
    fun reportEpisodeFinished(bookId: String, episodeNumber: Int) {
        analytics.log {
            val meta = bookMeta(bookId)
            AnalyticsEvent.ReaderEpisodeFinished(meta, episodeNumber)
        }
    }

    /**
     * Maps seekbar 0–100 linearly onto min–max. For example, 50 with 10 and 25 gives 17.5. Values
     * outside 0–100 extrapolate past the range.
     */
    private fun calculateFontSize(seekValue: Int, minFontSize: Float, maxFontSize: Float): Float {
        return seekValue * (maxFontSize - minFontSize) / 100 + minFontSize
    }

}
