/*
 * Shows a full-screen dialog that lists the voices for one book, lets the user pick one and hear
 * its audio sample, and returns the choice to the calling fragment. Each emission of the view
 * model's switchVoiceState builds a new SingleSelectAdapter, and picking a tile writes that
 * voice's id into the view model. Confirming reads the id back and posts it under a fragment
 * result key that registerVoiceSelectResultListener listens on. Sample playback keeps at most one
 * MediaPlayer, stopping it before each new sample and on detach.
 */
package com.valdarix.fling.ui.audio

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogSwitchVoicesBinding
import com.valdarix.fling.databinding.ListItemVoiceTileBinding
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.domain.usecase.VoiceUi
import com.valdarix.fling.ui.FlingSnackbar
import com.valdarix.fling.ui.FlingSnackpub
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.setDebouncedClickListener
import com.valdarix.fling.widget.VoiceItemView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SwitchVoiceDialog : Hilt_SwitchVoiceDialog() {

    companion object {

        private const val ARG_BOOK_ID = "bookId"

        private const val requestKey = "SwitchVoicesDialog"
        private const val bundleKeySelectedVoice = "selectedVoice"

        fun newInstance(bookId: String): SwitchVoiceDialog {
            return SwitchVoiceDialog().apply {
                arguments = bundleOf(
                    ARG_BOOK_ID to bookId
                )
            }
        }

        /**
         * The caller registers this on itself, and the dialog's setFragmentResult in
         * onVoiceConfirmed uses the same requestKey; block receives null if the bundle lacks the
         * voice key.
         */
        fun Fragment.registerVoiceSelectResultListener(block: (String?) -> Unit) {
            setFragmentResultListener(requestKey) { _, bundle ->
                val selectedVoice = bundle.getString(bundleKeySelectedVoice, null)
                block.invoke(selectedVoice)
            }
        }
    }

    private val viewModel by viewModels<SwitchVoiceViewModel>()

    inner class SingleSelectAdapter(val items: List<VoiceUi>) :
        RecyclerView.Adapter<VH>() {

        // Starts at 0, so only a change away from the current position reaches the setter body; an
        // assigned value must be a valid index into items.
        var selectedPosition: Int = 0
            set(value) {
                val old = field
                if (old != value) {
                    // Both the old and new rows are rebound so the old tile loses its selected
                    // state and the new one gains it.
                    notifyItemChanged(old)
                    field = value
                    notifyItemChanged(value)
                    // Only a real change of position writes the id into the view model, where
                    // onVoiceConfirmed reads it.
                    viewModel.manuallySelectedVoiceId = items[value].id
                }
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = ListItemVoiceTileBinding.inflate(layoutInflater, parent, false)
            return VH(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.rootView.titleView.text = item.title
            holder.rootView.iconView.loadImage(item.icon)
            holder.rootView.setVoiceSelected(position == selectedPosition)
            holder.rootView.setDebouncedClickListener {
                // The lambda captures the position at bind time; assigning it runs the setter
                // above before the sample plays.
                selectedPosition = position
                playAudioSample(selectedPosition)
                analytics.log { AnalyticsEvent.VoiceActorChangeClicked(bookMeta(bookId), items[position].id) }
            }
        }

        fun playAudioSample(index: Int) {
            // Voices without a sampleRef are selected silently.
            items[index].sampleRef?.run {
                playVoiceSample(this)
            }
        }
    }

    class VH(itemView: ListItemVoiceTileBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val rootView: VoiceItemView = itemView.root
    }

    @Inject
    lateinit var localStorage: AppLocalStorage

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    @Inject
    lateinit var audioManager: AudioPlayerManager

    private lateinit var bookId: String

    private var player: MediaPlayer? = null

    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme_Dimmed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to "unknown", so bookId is always set before any view code
        // reads it.
        bookId = requireArguments().getString(ARG_BOOK_ID, "unknown")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ui = DialogSwitchVoicesBinding.inflate(inflater, container, false)
        setupUi(ui)
        subscribeUi(ui)
        return ui.root
    }

    private fun subscribeUi(ui: DialogSwitchVoicesBinding) {
        viewModel.switchVoiceState.observe(viewLifecycleOwner) {
            val adapter = SingleSelectAdapter(it.voices).apply {
                // Set before the adapter is attached, so the setter's notifications reach no view
                // yet.
                selectedPosition = it.selectedVoiceIndex
            }
            ui.swithVoicesList.adapter = adapter
            if (it.voices.isNotEmpty()) {
                // The hint is only offered once there are tiles to anchor it to.
                checkVoiceHint(ui)
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorText ->
            if (errorText.isNullOrEmpty()) return@observe
            // The dialog closes once the error snackbar goes away
            val snackbar = FlingSnackbar(ui.root)
            snackbar.showError(errorText, dismissAction = this::dismiss)
        }
    }

    private fun setupUi(ui: DialogSwitchVoicesBinding) {
        // Tapping the dimmed root area outside the content closes the dialog without a result.
        ui.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
        ui.switchVoicesCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        ui.switchVoicesConfirm.setOnClickListener {
            onVoiceConfirmed()
        }
        // With no animator, the notifyItemChanged calls from a selection change redraw the tiles
        // without a change animation.
        ui.swithVoicesList.itemAnimator = null
    }

    private fun checkVoiceHint(ui: DialogSwitchVoicesBinding) {
        val canShow = localStorage.voiceSwitchDialogHintShown.not()
        // Once the flag is stored, the hint never shows again.
        if (!canShow) return
        // Posting defers the snackbar until the list has been handled by its view, so the anchor
        // is attached.
        ui.swithVoicesList.post {
            FlingSnackpub.make(
                ui.root,
                FlingSnackpub.ColorScheme.White,
                getString(R.string.switch_voice_dialog_snack_tap_to_switch)
            ).apply {
                onShown {
                    // The flag is stored only when the snackbar actually appears, so a hint that
                    // never shows is offered again next time.
                    localStorage.voiceSwitchDialogHintShown = true
                }
                setAnchorView(ui.swithVoicesList)
                show()
            }
        }
    }

    override fun onDetach() {
        // Releases any sample player so it does not keep playing after the dialog is gone.
        stopVoiceSample()
        super.onDetach()
    }

    private fun onVoiceConfirmed() {
        val selectedVoice = viewModel.manuallySelectedVoiceId
        // A result is sent only when a voice was picked and the state has a default voice; the
        // dialog closes in every case.
        if (selectedVoice != null && viewModel.switchVoiceState.value?.defaultVoiceId != null) {
            analytics.log { AnalyticsEvent.VoiceChangeConfirmed(bookMeta(bookId), selectedVoice, isAlternativeVoice(bookId)) }
            setFragmentResult(requestKey, bundleOf(bundleKeySelectedVoice to selectedVoice))
        }
        dismiss()
    }

    private fun stopVoiceSample() {
        player?.let {
            it.stop()
            it.release()
        }
        // Clearing the reference makes repeated calls harmless.
        player = null
    }

    private fun playVoiceSample(ref: String) {
        // Pauses the app's main audio so it does not play over the sample.
        audioManager.pause()
        stopVoiceSample()
        // Holds the new player separately because player is assigned only after apply finishes; if
        // setDataSource, prepare or start throws, player stays null and this handle is the only
        // way to release it.
        var created: MediaPlayer? = null
        try {
            player = MediaPlayer().also { created = it }.apply {
                setDataSource(ref)
                prepare()
                start()
            }
        } catch (ex: Exception) {
            created?.release()
            Log.d("SwitchVoiceDialog", "Failed to play sample", ex)
        }
    }
}
