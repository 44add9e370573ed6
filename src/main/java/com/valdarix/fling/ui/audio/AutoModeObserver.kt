/*
 * Builds an observer that relabels and recolors the auto-mode button whenever the observed flag
 * changes, using the fragment for localized strings and resources.
 */
package com.valdarix.fling.ui.audio

import android.graphics.Color
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentAudioPlayerBinding

internal fun autoModeObserver(
    binding: FragmentAudioPlayerBinding,
    fragment: AudioPlayerFragment
): (Boolean?) -> Unit = {
    if (it == true) {
        binding.audioPlayerAutoModeButton.text =
            fragment.getString(R.string.player_screen_button_auto_unlock_on)
        binding.audioPlayerAutoModeButton.setTextColor(Color.parseColor("#75D991"))
    } else {
        binding.audioPlayerAutoModeButton.text =
            fragment.getString(R.string.player_screen_button_auto_unlock_off)
        binding.audioPlayerAutoModeButton.setTextColor(
            fragment.resources.getColor(android.R.color.secondary_text_dark))
    }
}
