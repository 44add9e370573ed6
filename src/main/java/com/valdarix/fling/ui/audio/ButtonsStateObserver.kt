/*
 * Maps each ButtonsState snapshot onto the player controls: previous and next buttons follow their
 * own flags, while the central play slot shows one of spinner, pause or play.
 */
package com.valdarix.fling.ui.audio

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.valdarix.fling.databinding.FragmentAudioPlayerBinding

internal fun buttonsStateObserver(binding: FragmentAudioPlayerBinding): (AudioPlaybackViewModel.ButtonsState) -> Unit = {
    binding.audioPlayerBackwardButton.isInvisible = !it.showPrevButton
    binding.audioPlayerForwardButton.isInvisible = !it.showNextButton

    if (it.showLoadingProgress) {
        // While loading, play and pause are both hidden so the spinner alone fills the slot.
        binding.audioPlayerPlayButtonLayout.apply {
            audioLoadingProgress.isVisible = true
            audioPauseButton.isInvisible = true
            audioPlayButton.isInvisible = true
        }
    } else {
        binding.audioPlayerPlayButtonLayout.apply {
            audioLoadingProgress.isInvisible = true
            // Pause and play read the same flag with opposite sense, so one of them always shows
            // once loading ends.
            audioPauseButton.isInvisible = !it.showPauseButton
            audioPlayButton.isInvisible = it.showPauseButton
        }
    }
}
