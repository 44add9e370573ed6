/*
 * Shows the observed speed, given in hundredths, as a label; for example, 150 gives "1.5x" and 100
 * gives "1.0x".
 */
package com.valdarix.fling.ui.audio

import com.valdarix.fling.databinding.FragmentAudioPlayerBinding

internal fun speedObserver(binding: FragmentAudioPlayerBinding): (Int) -> Unit = {
    binding.audioPlayerSpeedButton.text = "${(it / 100.0f)}x"
}
