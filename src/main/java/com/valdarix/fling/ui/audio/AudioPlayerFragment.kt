/*
 * Runs the full audio player screen for a book by wiring its buttons, seekbar and journey-image
 * thumbnails to an activity-scoped AudioPlaybackViewModel, then mirroring that view model's
 * LiveData and flows back onto the view binding. onCreate registers with EventBus and sets up
 * dialog result listeners for speed, unlock and voice. onCreateView inflates the binding and calls
 * setupUi before subscribeUi. Playback commands go through viewModel.controls, while showing,
 * hiding, minimizing and stopping the player go through MainActivity.Player. Click handlers also
 * start navigation to the text reader or series screen, the ad-for-reward flow and analytics
 * logging, and the host reports bottom-sheet state changes through onSheetStateChanged.
 */
package com.valdarix.fling.ui.audio

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentAudioPlayerBinding
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.event.AutoPlayModeChangeEvent
import com.valdarix.fling.event.BookEpisodeFlingSeriesEvent
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.event.LeaveBookEvent
import com.valdarix.fling.feature.ads_hypothesis.AdLoadMonitor
import com.valdarix.fling.ui.FlingSnackpub
import com.valdarix.fling.ui.UiCommon
import com.valdarix.fling.ui.book.BookJourneyPlaylistDialog
import com.valdarix.fling.ui.book.CrystalRewardDialog
import com.valdarix.fling.ui.book.FullScreenImageDialog
import com.valdarix.fling.ui.data.JourneyImageUi
import com.valdarix.fling.ui.free.NoTimeDialog
import com.valdarix.fling.ui.audio.PlaySpeedDialog.Companion.registerSpeedResultListener
import com.valdarix.fling.ui.audio.SwitchVoiceDialog.Companion.registerVoiceSelectResultListener
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.loadImageBlur
import com.valdarix.fling.utils.setDebouncedClickListener
import com.valdarix.fling.utils.showBuyMissingCrystals
import com.valdarix.fling.utils.showBuyMissingCrystalsWithoutPremium
import com.valdarix.fling.utils.showSingle
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class AudioPlayerFragment : Hilt_AudioPlayerFragment() {
    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    @Inject
    lateinit var localStorage: AppLocalStorage

    @Inject
    lateinit var adLoadMonitor: AdLoadMonitor

    /**
     * activityViewModels returns the instance owned by the activity, so it is shared with other
     * fragments of MainActivity and survives this fragment's view being rebuilt.
     */
    internal val viewModel: AudioPlaybackViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; checkSwitchVoicesHint reads it with a
     * null check because sheet callbacks can arrive when no view exists.
     */
    private var binding: FragmentAudioPlayerBinding? = null
    /**
     * Looked up on every access; requireActivity throws when the fragment is detached, and the
     * cast requires the host to be MainActivity.
     */
    private val player: MainActivity.Player
        get() = (requireActivity() as MainActivity).player

    /**
     * Built once per fragment instance on first use, so the same adapter is reattached in setupUi
     * whenever the view is recreated.
     */
    internal val journeyAdapter: JourneySmallSelectableImagesAdapter by lazy {
        createJourneyAdapter()
    }

    /**
     * Delivered on the main thread; any autoplay mode change turns the auto-unlock popup off,
     * whatever the new mode is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AutoPlayModeChangeEvent) {
        viewModel.changeAutoUnlockPopupEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is what lets onMessageEvent receive AutoPlayModeChangeEvent.
        EventBus.getDefault().register(this)

        // The speed arrives as an integer scaled by 100, the same scale as playSpeedX100, where
        // 100 is the fallback used when no speed is set.
        registerSpeedResultListener("PlaySpeedDialog") { speedX100 ->
            viewModel.setPlaybackSpeed(speedX100)
        }
        // The result bundle is ignored; any result under this key just repeats the last unlock
        // silently.
        setFragmentResultListener("unlockResultKey") { _, _ ->
            viewModel.contentUnlocker.repeatLastUnlockSilent()
        }
        // A null voice means nothing was chosen, so the current voice is kept.
        registerVoiceSelectResultListener { voice ->
            voice?.let {
                viewModel.setSelectedVoice(voice)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; setupUi runs before subscribeUi so listeners
        // are in place before observers deliver their first values.
        val b = FragmentAudioPlayerBinding.inflate(layoutInflater)
        binding = b
        setupUi(b)
        subscribeUi(b)
        return b.root
    }

    /**
     * One listener shared by the play, pause, forward and backward buttons, dispatching on the
     * clicked view's id.
     */
    private val audioPlayerButtonsListener: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.audio_pause_button -> {
                // The leave event is posted before pausing, so subscribers see it while playback
                // is still running.
                EventBus.getDefault().post(LeaveBookEvent(false, viewModel.bookId.orEmpty()))
                viewModel.controls.pause()
            }

            R.id.audio_play_button -> {
                // Play is redirected to the ad-unlock flow whenever an unlock price is pending and
                // isPremium is not true; a null isPremium counts as not premium.
                if (viewModel.activeUnlockCrystalPrice.value != null && viewModel.isPremium.value != true) {
                    viewModel.book.value?.let { book ->
                        analytics.log { playerNotEnoughTimeViewedEvent(book) }
                    }
                    handleEpisodeUnlock(byUser = true)
                } else {
                    // The analytics source records whether play was pressed in the mini or the
                    // full player.
                    val source = if (player.isMiniPLayer()) "miniplayer" else "player"
                    viewModel.setAnalyticSource(source)
                    viewModel.controls.play()
                }
            }

            // Both skip buttons pass the same step of 30 * 1000 = 30000, backward through prev and
            // forward through next.
            R.id.audio_player_backward_button -> viewModel.controls.prev(30 * 1000)

            R.id.audio_player_forward_button -> viewModel.controls.next(30 * 1000)
        }
    }

    private fun setupUi(b: FragmentAudioPlayerBinding) {
        b.audioPlayerPlayButtonLayout.audioPlayButton.apply { setOnClickListener(audioPlayerButtonsListener) }
        b.audioPlayerPlayButtonLayout.audioPauseButton.apply { setOnClickListener(audioPlayerButtonsListener) }
        b.audioPlayerForwardButton.apply { setOnClickListener(audioPlayerButtonsListener) }
        b.audioPlayerBackwardButton.apply { setOnClickListener(audioPlayerButtonsListener) }
        // setPadding takes pixels, so the unlock button's padding does not scale with screen
        // density.
        b.audioPlayerUnlockButton.apply {
            setTextColor(Color.BLACK)
            setBackgroundResource(R.drawable.bg_small_play_ads)
            setPadding(30, 10, 30, 10)
        }
        // Empty listeners make the root and the seekbar consume taps instead of letting them reach
        // views underneath.
        b.playerRoot.setOnClickListener {
            // consume clicks
        }
        b.audioSeekbar.setOnClickListener {
            // consume clicks
        }
        b.audioPlayerSpeedButton.setOnClickListener {
            viewModel.bookId?.let { bookId -> analytics.log { playerChangeSpeedClickedEvent(bookId) } }
            // Falls back to 100 when no speed has been emitted yet.
            val oldSpeedX100 = viewModel.playSpeedX100.value ?: 100
            val newPlaySpeedDialog = PlaySpeedDialog.newInstance(oldSpeedX100, viewModel.bookId.orEmpty())
            newPlaySpeedDialog.showSingle(parentFragmentManager, "speed select")
        }
        // Only user-initiated changes seek; progress set from code arrives with fromUser false and
        // is ignored, so UI updates never loop back into seekTo. Each change during a drag seeks
        // and logs once, so one drag can produce many of both.
        b.audioSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    viewModel.controls.seekTo(progress)
                    analytics.log(AnalyticsEvent.PlayerChangePositionClicked(progress.toFloat()))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // no-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // no-op
            }
        })
        // Collapsing does not stop playback; it re-shows the player in mini mode with the
        // "miniplayer" source.
        b.audioPlayerCollapseButton.setOnClickListener {
            player.show("miniplayer", mini = true)
        }
        // The tap does nothing unless both the book and its id are present.
        b.audioPlayerChaptersButton.setOnClickListener {
            val book = viewModel.book.value ?: return@setOnClickListener
            val bookId = book.id ?: return@setOnClickListener
            val newPlaylistFragment = PlaylistFragment.newInstance(bookId)
            newPlaylistFragment.showSingle(childFragmentManager, "playlist")
        }
        b.audioPlayerAutoModeButton.visibility = View.GONE

        b.audioPlayerSwitchTextButton.setOnClickListener {
            switchToText()
        }
        b.audioPlayerSwitchVoicesButton.setOnClickListener {
            switchVoices()
        }
        b.widgetUnlock.root.setDebouncedClickListener {
            viewModel.unlockActiveJourneyImage()
        }
        b.bookJourneySizeView.setOnClickListener {
            val dialog = BookJourneyPlaylistDialog.newInstance(viewModel.bookId ?: return@setOnClickListener)
            dialog.showSingle(childFragmentManager, "BookIllustratedDialog")
        }
        b.bookJourneyImagesView.adapter = journeyAdapter
        // Taps are logged for every active image, but the full-screen view opens only for unlocked
        // ones; with no active image nothing happens.
        b.playerAudioImage.setOnClickListener {
            viewModel.activeJourneyImage.value?.let { activeImage ->
                if (activeImage.isLocked.not()) {
                    FullScreenImageDialog.newInstance(activeImage.id)
                        .showSingle(childFragmentManager, "FullScreenImage")
                }
                reportJourneyImageClicked(activeImage)
            }
        }
        b.buttonShowFlingSeries.setOnClickListener {
            reportOpenFlingSeries()
            openFlingSeries()
        }
    }

    /**
     * Playback is paused before the dialog opens, and the chosen voice comes back through the
     * listener registered in onCreate; without a book id nothing happens.
     */
    private fun switchVoices() {
        viewModel.bookId?.let { bookId: String ->
            analytics.log { switchVoicesEvent(bookId) }
            viewModel.controls.pause()
            SwitchVoiceDialog.newInstance(bookId).showSingle(parentFragmentManager, "SwitchVoices")
        }
    }

    private fun switchToText() {
        val bookId = viewModel.bookId ?: return
        // Without an episode in uiState, the first episode (index 0) of the book is used.
        val episodeId: EpisodeId = viewModel.uiState.value?.episodeId ?: EpisodeId(bookId, 0)
        analytics.log { switchToTextEvent(bookId, episodeId) }
        val isEpisodeDownloaded = viewModel.checkEpisodeDownloaded(episodeId.episodeIndex)
        // The switch is blocked only when all three hold: a balance of 0 or less, not premium, and
        // the episode not downloaded. For example, a balance of 0 with a downloaded episode still
        // switches.
        if (viewModel.getTimeBalance() <= 0 && viewModel.isPremium.value != true && !isEpisodeDownloaded) {
            NoTimeDialog().showSingle(childFragmentManager, "NoTime")
            return
        }

        // Audio is stopped first, and navigation is passed to hide as a callback, so the text
        // screen is opened from inside the hide call.
        player.stop()
        // A missing progress value becomes 0f.
        val progress = viewModel.currentProgress
        val navArg =
            makeSwitchToTextNavArg(episodeId, isEpisodeDownloaded, episodeProgress = progress ?: 0f)
        player.hide {
            findNavController().navigate(R.id.nav_text_book, navArg)
        }
    }

    /**
     * Bundle entries are looked up by string key, so the text destination has to read exactly
     * these names.
     */
    private fun makeSwitchToTextNavArg(
        episodeId: EpisodeId,
        isEpisodeDownloaded: Boolean,
        episodeProgress: Float,
    ): Bundle {
        return bundleOf(
            "bookId" to episodeId.bookId,
            "numberChapter" to episodeId.episodeIndex,
            "sourceFrom" to "player",
            "fromStart" to false,
            "chapterDownloaded" to isEpisodeDownloaded,
            "progress" to episodeProgress
        )
    }

    /**
     * Unlike reportOpenFlingSeries, this still runs with a null bookId and puts that null into the
     * bundle or event.
     */
    private fun openFlingSeries() {
        val bookId = viewModel.bookId
        val currentEpisodeIndex = viewModel.uiState.value?.episodeId?.episodeIndex ?: 0
        // When the series screen is already current, it is updated through an event instead of
        // pushing a second copy onto the back stack; in both cases the player is then minimized.
        if (findNavController().currentDestination?.id != R.id.flingSeries) {
            val navArg = bundleOf("bookId" to bookId, "episodeIndex" to currentEpisodeIndex)
            findNavController().navigate(R.id.flingSeries, navArg)
        } else {
            // Already on the same screen, just need to update content
            EventBus.getDefault().post(BookEpisodeFlingSeriesEvent(bookId, currentEpisodeIndex))
        }
        player.minimize()
    }

    /**
     * Logs nothing without a book id, and the episode index falls back to 0.
     */
    private fun reportOpenFlingSeries() {
        val bookId = viewModel.bookId ?: return
        val currentEpisodeIndex = viewModel.uiState.value?.episodeId?.episodeIndex ?: 0
        analytics.log { AnalyticsEvent.PlayerFlingSeriesClicked(bookMeta(bookId), currentEpisodeIndex) }
    }

    /**
     * Acts only when byUser is true, which is the only value passed here. It logs one of two
     * events depending on whether an A/B group is set, then starts an ad for a reward with a
     * listener from UiCommon.
     */
    private fun handleEpisodeUnlock(byUser: Boolean) {
        if (byUser) {
            viewModel.bookId?.let { bookId ->
                val abTestGroup = timeBalanceManager.abGroup
                if (abTestGroup != null) {
                    analytics.log { timeEarnClickedEvent(bookId, abTestGroup) }
                } else {
                    analytics.log { doubleRewardTimeEarnEvent(bookId) }
                }
            }
            // requireView anchors any snackbar from the listener to this view and throws if the
            // view is already gone.
            val listener = UiCommon.makeWatchAdListener(
                analytics = analytics,
                timeBalanceManager = timeBalanceManager,
                source = "player",
                barAnchorView = requireView(),
                errorMessage = getString(R.string.snack_ads_not_available)
            )
            timeBalanceManager.watchAdForReward(childFragmentManager, listener)
        }
    }

    /**
     * Every LiveData observer here is tied to viewLifecycleOwner, so it is removed when the view
     * is destroyed.
     */
    private fun subscribeUi(b: FragmentAudioPlayerBinding) {
        viewModel.timeCount.observe(viewLifecycleOwner) { }
        // Each isPremium value first updates locks, then attaches an activeUnlockCrystalPrice
        // observer built with that premium value.
        viewModel.isPremium.observe(viewLifecycleOwner) { isPremium ->
            viewModel.changeLockAfterPremiumChanged()
            viewModel.activeUnlockCrystalPrice.observe(
                viewLifecycleOwner,
                unlockButtonVisibilityObserver(isPremium, b)
            )
        }
        viewModel.playSpeedX100.observe(viewLifecycleOwner, speedObserver(b))
        // Crystal demands are ignored while the current destination is the text reader. Otherwise
        // a demand that suggests premium shows the full offer with the "player" source, any other
        // non-null demand shows the offer without premium, and null does nothing.
        viewModel.contentUnlocker.crystalDemandData.observe(viewLifecycleOwner) { demand ->
            val destinationId = findNavController().currentDestination?.id
            if (destinationId == R.id.nav_text_book) {
                return@observe
            }
            when {
                demand?.suggestPremium == true -> {
                    demand.showBuyMissingCrystals("player", parentFragmentManager)
                }

                demand != null -> {
                    demand.showBuyMissingCrystalsWithoutPremium(parentFragmentManager)
                }

                else -> {
                    // no-op
                }
            }
        }
        viewModel.autoplayMode.observe(viewLifecycleOwner, autoModeObserver(b, this))
        // The dialog is shown and the reward reset right away, because LiveData replays its latest
        // value to a new observer and a reward still pending would otherwise be shown again when
        // the view is recreated.
        viewModel.pendingReward.observe(viewLifecycleOwner) { type ->
            if (type != RewardType.None) {
                CrystalRewardDialog
                    .newInstance(type)
                    .showSingle(childFragmentManager, "Reward")
                viewModel.resetPendingReward()
            }
        }
        // Both collectors receive this fragment, so they can act on it, for example through its
        // internal members.
        lifecycleScope.launch {
            viewModel.showReview.collect(ReviewPromptCollector(this@AudioPlayerFragment))
        }
        lifecycleScope.launch {
            viewModel.showRecommendes.collect(RecommendationsCollector(this@AudioPlayerFragment))
        }
        // The price itself is not shown, only the ad label. INVISIBLE keeps the button's layout
        // space when no price is pending.
        viewModel.activeUnlockCrystalPrice.observe(viewLifecycleOwner) { price ->
            val text = getString(R.string.text_ad)
            if (price != null) {
                b.audioPlayerUnlockButton.text = text
                b.audioPlayerUnlockButton.visibility = View.VISIBLE
            } else {
                b.audioPlayerUnlockButton.visibility = View.INVISIBLE
            }
        }
        // The book cover is loaded only when no journey image is active, so it does not replace
        // journey art. The voices button uses INVISIBLE, while the text and series buttons use
        // GONE; checkSwitchVoicesHint relies on this visibility.
        viewModel.book.observe(viewLifecycleOwner) { book ->
            if (viewModel.activeJourneyImage.value == null) {
                b.playerAudioImage.loadImage(book?.imageRef)
            }
            b.playerAudioTitle.text = book?.title
            b.audioPlayerSwitchVoicesButton.visibility = if (book?.hasVoices == true)
                View.VISIBLE else View.INVISIBLE
            b.audioPlayerSwitchTextButton.visibility = if (book?.hasText == true)
                View.VISIBLE else View.GONE
            b.buttonShowFlingSeries.visibility =
                if (book?.isSeries == true) View.VISIBLE else View.GONE
        }
        viewModel.uiState.observe(viewLifecycleOwner, episodeDescriptionObserver(b))
        viewModel.buttonsState.observe(viewLifecycleOwner, buttonsStateObserver(b))
        viewModel.timelineState.observe(viewLifecycleOwner, timelineObserver(b))
        // Each error message is shown as a long snackbar on the fragment's view.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
        }
        viewModel.journeyImageList.observe(viewLifecycleOwner, journeyImagesObserver(b, this))
        // With no active journey image, the book cover is shown again.
        viewModel.activeJourneyImage.observe(viewLifecycleOwner) { image ->
            if (image != null) {
                setActiveJourneyImage(b, image)
            } else {
                b.playerAudioImage.loadImage(viewModel.book.value?.imageRef)
            }
        }
    }

    /**
     * Does nothing without a book id; otherwise it posts a command for another subscriber to show
     * recommendations for that book.
     */
    internal fun showRecommendationsAfterBook() {
        val bookId = viewModel.book.value?.id ?: return
        EventBus.getDefault().post(FragmentCommandEvent(showRecommendationsCommand(bookId)))
    }

    /**
     * The binding is cleared after super so views are not held once the view is destroyed.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        binding = null
    }

    /**
     * A thumbnail tap only logs and updates the view model; the screen then changes through the
     * activeJourneyImage observer, which calls setActiveJourneyImage.
     */
    private fun createJourneyAdapter(): JourneySmallSelectableImagesAdapter {
        return JourneySmallSelectableImagesAdapter { journeyImage ->
            reportJourneyThumbnailImageClicked(journeyImage)
            viewModel.setActiveJourneyImage(journeyImage.id)
        }
    }

    private fun reportJourneyImageClicked(journeyImage: JourneyImageUi) {
        analytics.log { journeyImageClickedEvent(journeyImage) }
    }

    private fun reportJourneyThumbnailImageClicked(journeyImage: JourneyImageUi) {
        analytics.log { journeyThumbnailClickedEvent(journeyImage) }
    }

    /**
     * A locked image is shown blurred, with stars animating and its crystal price in the unlock
     * widget; an unlocked image is shown plainly with the stars stopped. In both cases the
     * thumbnail is selected, and the unlock layout is visible only when the image is locked.
     */
    private fun setActiveJourneyImage(playerView: FragmentAudioPlayerBinding, journeyImage: JourneyImageUi) {
        if (journeyImage.isLocked) {
            playerView.playerAudioImage.loadImageBlur(journeyImage.imageRef)
            playerView.playerAudioImage.animateStars(true)
            playerView.widgetUnlock.unlockPriceView.text = getString(R.string.text_unlock_journey_large, journeyImage.unlockCrystalPrice.toString())
        } else {
            playerView.playerAudioImage.loadImage(journeyImage.imageRef)
            playerView.playerAudioImage.animateStars(false)
        }
        journeyAdapter.setSelectedJourney(journeyImage.id)
        playerView.activeJourneyUnlockLayout.visibility = if (journeyImage.isLocked) View.VISIBLE else View.GONE
        playerView.titleJourney.text = journeyImage.title
    }

    /**
     * Only STATE_EXPANDED is handled; each expansion checks the voice hint and restarts ad
     * monitoring for "player".
     */
    fun onSheetStateChanged(newState: Int) {
        if (newState == STATE_EXPANDED) {
            checkSwitchVoicesHint()
            adLoadMonitor.startMonitor("player")
        }
    }

    /**
     * withResumed delays the check until the fragment is resumed. The hint appears only if it was
     * never shown and the voices button is visible.
     */
    private fun checkSwitchVoicesHint() {
        val b = binding ?: return
        lifecycleScope.launch {
            lifecycle.withResumed {
                if (!localStorage.audioPlayerSwitchVoicesHintShown && b.audioPlayerSwitchVoicesButton.visibility == View.VISIBLE) {
                    showVoiceSwitchHint(b)
                }
            }
        }
    }

    /**
     * The shown flag is saved in onShown, so a snackbar that never appears does not mark the hint
     * as seen; the snackbar is anchored to the voices button.
     */
    internal fun showVoiceSwitchHint(playerView: FragmentAudioPlayerBinding) {
        val text = getString(R.string.player_screen_snack_switch_voices)
        FlingSnackpub.make(
            view = playerView.root,
            colorScheme = FlingSnackpub.ColorScheme.Purple,
            message = text
        ).apply {
            setAnchorView(playerView.audioPlayerSwitchVoicesButton)
            onShown {
                localStorage.audioPlayerSwitchVoicesHintShown = true
            }
            show()
        }
    }
}
