/*
 * Shows the voice-switch hint only if the stored flag says it was not shown yet and the
 * switch-voices button is visible.
 */
package com.valdarix.fling.ui.audio

import androidx.core.view.isVisible
import com.valdarix.fling.databinding.FragmentAudioPlayerBinding

internal fun AudioPlayerFragment.checkVoiceSwitchHint(playerView: FragmentAudioPlayerBinding) {
    val shown = localStorage.audioPlayerSwitchVoicesHintShown
    if (!shown && playerView.audioPlayerSwitchVoicesButton.isVisible) {
        showVoiceSwitchHint(playerView)
    }
}
