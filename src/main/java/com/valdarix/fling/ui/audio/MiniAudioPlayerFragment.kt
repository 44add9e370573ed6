/*
 * Shows a compact audio player bar that switches between an unlocked layout with play, pause and
 * rewind controls and a locked layout with an unlock button. All state comes from the
 * activity-scoped AudioPlaybackViewModel through LiveData observers registered in subscribeUi.
 * onCreateView inflates the binding first, then setupUi wires the click listeners and subscribeUi
 * attaches observers tied to viewLifecycleOwner. Player button clicks log analytics and then call
 * viewModel.controls, while the unlock button hands off to the time balance manager's rewarded-ad
 * flow.
 */
package com.valdarix.fling.ui.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import com.bumptech.glide.Glide
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.ExperimentInfo
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentMiniAudioPlayerContainerBinding
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.event.LeaveBookEvent
import com.valdarix.fling.ui.UiCommon
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.setDebouncedClickListener
import com.valdarix.fling.widget.TimeBalanceView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class MiniAudioPlayerFragment : Hilt_MiniAudioPlayerFragment() {

    /**
     * Scoped to the hosting activity, so every fragment of that activity that uses
     * activityViewModels gets this same instance and its playback state.
     */
    private val viewModel: AudioPlaybackViewModel by activityViewModels()
    @Inject lateinit var timeBalanceManager: FlingTimeBalanceManager
    @Inject lateinit var analytics: SwissKnifeAnalytics
    @Inject lateinit var audioManager: AudioPlayerManager // TODO [audio migration] Not used

    /**
     * Set in onCreateView. Observers that read it through binding?. skip their update while it is
     * null; the others use the parameter b captured when they subscribed.
     */
    private var binding: FragmentMiniAudioPlayerContainerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When a fragment result arrives under this key, the last unlock is repeated silently, and
        // the key and bundle are ignored. It is registered in onCreate, before any view exists.
        setFragmentResultListener("unlockResultKey", { key, bundle ->
            viewModel.contentUnlocker.repeatLastUnlockSilent()
        })
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        val b = FragmentMiniAudioPlayerContainerBinding.inflate(inflater, container, false)
        binding = b
        setupUi(b)
        subscribeUi(b)
        return b.root
    }

    private fun setupUi(b: FragmentMiniAudioPlayerContainerBinding) {
        // Tapping anywhere on the unlocked bar opens the full player, and the locked bar does the
        // same further down.
        b.miniPlayerRoot.miniPlayerLayout.setOnClickListener {
            showFullPlayer()
        }

        val buttonsToSubscribe = listOf(
                b.miniPlayerRoot.miniPlayerButton.audioPlayButton,
                b.miniPlayerRoot.miniPlayerButton.audioPauseButton,
                b.miniPlayerRoot.miniPlayerBackwardButton
        )

        // One shared listener dispatches on the view id, so each button's id must match a branch
        // in audioPlayerButtonsListener or its clicks do nothing.
        buttonsToSubscribe.forEach { it.setOnClickListener(audioPlayerButtonsListener) }
        // Returning true consumes every touch, so the seekbar only displays timelineState progress
        // and cannot be dragged.
        b.miniPlayerRoot.audioSeekbar.setOnTouchListener { _, _ -> true } // disable touch

        // Continue mode
        b.miniPlayerLockedRoot.root.setOnClickListener {
            showFullPlayer()
        }
        setDebouncedClickListener(b.miniPlayerLockedRoot.miniPlayerUnlockButton.root) {
            onUnlockedClicked()
        }
    }

    /**
     * The call does nothing when the activity or its player is null.
     */
    private fun showFullPlayer() {
        (activity as MainActivity?)?.player?.show("player")
    }

    private fun onUnlockedClicked() {
        // Analytics are logged only when a bookId is known. If an A/B group is present, the event
        // carries that group's ad type and experiment info; otherwise the fallback event is logged
        // with a fixed reward label.
        viewModel.bookId?.let { id -> //LOG_MINI_PLAYER_TIME_EARN_CLICK
            timeBalanceManager.abGroup?.let { group ->
                analytics.log {
                    val meta = bookMeta(id)
                    AnalyticsEvent.TimeEarnClicked(
                            "miniplayer",
                            meta,
                            group.monetization.adType,
                            ExperimentInfo(
                                    name = "time_earned_v2",
                                    group = group.configParamName
                            ),
                    )
                }
            } ?: analytics.log {
                val meta = bookMeta(id)
                AnalyticsEvent.TimeEarnClicked("miniplayer", meta, "doubleReward")
            }
        }

        // The ad flow starts whether or not a bookId was available. On error the listener shows
        // the ads-not-available snackbar on this fragment's view.
        timeBalanceManager.watchAdForReward(
                childFragmentManager,
                UiCommon.makeWatchAdListener(analytics, timeBalanceManager, "miniplayer",
                        requireView(), playerWasPaused = true,
                        errorMessage = getString(R.string.snack_ads_not_available))
        )
    }

    private fun reportPlayerClickAnalytics(buttonId: Int) {
        // Falls back to episode index 0 when there is no uiState or no episode id.
        val episodeIndex = viewModel.uiState.value?.episodeId?.episodeIndex ?: 0
        viewModel.bookId?.let { bookId ->
            analytics.log {
                val bookMeta = bookMeta(bookId)
                // Any id other than the three mini player buttons yields null instead of an event.
                when (buttonId) {
                    R.id.audio_pause_button ->
                        AnalyticsEvent.MiniplayerPauseClicked(bookMeta, episodeIndex)
                    R.id.audio_play_button ->
                        AnalyticsEvent.MiniplayerContinueClicked(bookMeta, episodeIndex)
                    R.id.mini_player_backward_button ->
                        AnalyticsEvent.MiniplayerBack10SecClicked(bookMeta, episodeIndex)
                    else -> null
                }
            }
        }
    }

    private fun subscribeUi(b: FragmentMiniAudioPlayerContainerBinding) {
        // The price and premium observers below set these same two visibilities, so whichever
        // value is delivered last decides which layout shows.
        viewModel.continueModeActive.observe(viewLifecycleOwner) { isActive ->
            b.miniPlayerRoot.root.visibility = if (isActive) View.GONE else View.VISIBLE
            b.miniPlayerLockedRoot.root.visibility = if (isActive) View.VISIBLE else View.GONE
        }

        // Unlock price appeared / updated
        viewModel.activeUnlockCrystalPrice.observe(viewLifecycleOwner) {
            // A non-null price means the current episode is locked.
            onUnlockPriceChanged(b, it)
        }

        // Premium user subscribed
        viewModel.isPremium.observe(viewLifecycleOwner) { isPremium: Boolean ->
            viewModel.changeLockAfterPremiumChanged()

            // User got premium while we had unlock price visible.
            // TODO: Refactor
            viewModel.activeUnlockCrystalPrice.observe(viewLifecycleOwner) { crystalUnlockPrice: Int? ->
                if (isPremium) {
                    // Forces the unlocked layout whenever the user is premium, whatever price
                    // value is delivered.
                    b.miniPlayerRoot.root.visibility = View.VISIBLE
                    b.miniPlayerLockedRoot.root.visibility = View.GONE
                }
            }
        }

        // Unlocked book header attributes (initially set)
        viewModel.book.observe(viewLifecycleOwner) { book: AudioPlaybackViewModel.PlayingBookModel? ->
            binding?.apply {
                // The book may be null, in which case the title is cleared.
                Glide.with(miniPlayerRoot.miniPlayerImage.context)
                        .load(book?.imageRef)
                        .into(miniPlayerRoot.miniPlayerImage)
                miniPlayerRoot.miniPlayerTitle.text = book?.title
            }

            // Re-evaluated after the book changes because updateLockedUi returns early without a
            // book. Otherwise a price delivered before the book would leave the locked header
            // unfilled.
            onUnlockPriceChanged(b, viewModel.activeUnlockCrystalPrice.value)
        }

        // Unlocked Book header - episode number
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            binding?.apply {
                miniPlayerRoot.miniPlayerInfo.text = uiState.episodeDescription
            }
        }

        viewModel.buttonsState.observe(viewLifecycleOwner) { state ->
            binding?.apply {
                // While loading, only the spinner is visible. Otherwise exactly one of play or
                // pause shows, chosen by showPauseButton: true shows pause and hides play.
                // INVISIBLE keeps each view's layout slot.
                if (state.showLoadingProgress) {
                    miniPlayerRoot.miniPlayerButton.audioLoadingProgress.visibility = View.VISIBLE // loading
                    miniPlayerRoot.miniPlayerButton.audioPauseButton.visibility = View.INVISIBLE
                    miniPlayerRoot.miniPlayerButton.audioPlayButton.visibility = View.INVISIBLE
                } else {
                    miniPlayerRoot.miniPlayerButton.audioLoadingProgress.visibility = View.INVISIBLE // loading
                    miniPlayerRoot.miniPlayerButton.audioPauseButton.visibility = if (state.showPauseButton) View.VISIBLE else View.INVISIBLE
                    miniPlayerRoot.miniPlayerButton.audioPlayButton.visibility = if (state.showPauseButton) View.INVISIBLE else View.VISIBLE
                }
            }
        }

        viewModel.timelineState.observe(viewLifecycleOwner) { state ->
            binding?.apply {
                // Mirrors the timeline progress into the read-only seekbar.
                miniPlayerRoot.audioSeekbar.progress = state.progress
            }
        }

        // Each emitted message shows a long snackbar anchored on this fragment's view.
        viewModel.errorMessage.observe(viewLifecycleOwner) { snackText ->
            Snackbar.make(requireView(), snackText, Snackbar.LENGTH_LONG).show()
        }
    }

    // Unlock price appeared / updated
    private fun onUnlockPriceChanged(b: FragmentMiniAudioPlayerContainerBinding, crystalUnlockPrice: Int?) {
        // Any non-null price, for example 5, fills the locked header and shows that layout. Null
        // shows the normal player controls.
        if (crystalUnlockPrice != null) { // LOCKED UI
            updateLockedUi(b, crystalUnlockPrice)
            b.miniPlayerRoot.root.visibility = View.GONE
            b.miniPlayerLockedRoot.root.visibility = View.VISIBLE
        } else { // UNLOCKED UI
            b.miniPlayerRoot.root.visibility = View.VISIBLE
            b.miniPlayerLockedRoot.root.visibility = View.GONE
        }
    }

    // Sets book and episode headers of the locked UI
    private fun updateLockedUi(b: FragmentMiniAudioPlayerContainerBinding,
                               unlockPrice: Int) {
        // Without a loaded book the locked header is left untouched, but the caller still switches
        // to the locked layout.
        val book = viewModel.book.value ?: return
        b.miniPlayerLockedRoot.apply {
            loadImage(miniPlayerImage, book.imageRef)
            miniPlayerTitle.text = book.title
            // Reads the current uiState snapshot rather than observing it, so this text only
            // changes when this method runs again.
            miniPlayerInfo.text = viewModel.uiState.value?.episodeDescription
            (miniPlayerUnlockButton.root as? TimeBalanceView)?.setBalance(0L)
        }
    }

    private val audioPlayerButtonsListener = View.OnClickListener { it ->
        when(it.id) {
            R.id.mini_player_backward_button -> {
                reportPlayerClickAnalytics(it.id)
                viewModel.controls.prev(10 * 1000) // 10 seconds
            }

            R.id.audio_play_button -> {
                reportPlayerClickAnalytics(it.id)
                // Play is refused for a locked episode unless isPremium is exactly true. A null
                // isPremium counts as not premium, so playback stays blocked until that value
                // arrives.
                if (viewModel.activeUnlockCrystalPrice.value != null && viewModel.isPremium.value != true) {
                    // Locked episode without premium: track the click and do nothing
                    viewModel.bookId?.let { bookId ->
                        analytics.log { AnalyticsEvent.MiniplayerContinueClicked(bookMeta(bookId), viewModel.uiState.value?.episodeId?.episodeIndex ?: 0) }
                    }
                } else {
                    viewModel.controls.play()
                }
            }

            R.id.audio_pause_button -> {
                reportPlayerClickAnalytics(it.id)
                // The leave-book event is posted before pausing, carrying false and the current
                // book id.
                EventBus.getDefault().post(LeaveBookEvent(false, viewModel.bookId.orEmpty()))
                viewModel.controls.pause()
            }
        }
    }
}
