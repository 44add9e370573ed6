/*
 * Observer that copies each UiState's episode description into the player info text view.
 */
package com.valdarix.fling.ui.audio

import com.valdarix.fling.databinding.FragmentAudioPlayerBinding

internal fun episodeDescriptionObserver(
    binding: FragmentAudioPlayerBinding
): (AudioPlaybackViewModel.UiState) -> Unit = {
    binding.playerAudioInfo.setText(it.episodeDescription)
}
