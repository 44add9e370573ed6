/*
 * Observer that hides the unlock button on every emission when isUnlocked was true at creation,
 * and ignores the emitted value.
 */
package com.valdarix.fling.ui.audio

import androidx.core.view.isInvisible
import com.valdarix.fling.databinding.FragmentAudioPlayerBinding

internal fun unlockButtonVisibilityObserver(
    isUnlocked: Boolean,
    binding: FragmentAudioPlayerBinding
): (Int?) -> Unit = {
    if (isUnlocked) {
        binding.audioPlayerUnlockButton.isInvisible = true
    }
}
