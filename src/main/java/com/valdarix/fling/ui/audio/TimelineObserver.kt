/*
 * Observer that applies each TimelineState to the seek bar area: the start and end time labels and
 * the bar's progress position.
 */
package com.valdarix.fling.ui.audio

import com.valdarix.fling.databinding.FragmentAudioPlayerBinding

internal fun timelineObserver(binding: FragmentAudioPlayerBinding): (AudioPlaybackViewModel.TimelineState) -> Unit = {
    binding.audioSeekbarStart.setText(it.start)
    binding.audioSeekbarEnd.setText(it.end)
    binding.audioSeekbar.progress = it.progress
}
