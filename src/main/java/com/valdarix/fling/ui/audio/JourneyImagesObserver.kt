/*
 * Observer that passes the journey image list to the fragment's adapter and shows the journey
 * section only when the list has items.
 */
package com.valdarix.fling.ui.audio

import androidx.core.view.isVisible
import com.valdarix.fling.databinding.FragmentAudioPlayerBinding
import com.valdarix.fling.ui.data.JourneyImageUi

internal fun journeyImagesObserver(
    binding: FragmentAudioPlayerBinding,
    fragment: AudioPlayerFragment
): (List<JourneyImageUi>) -> Unit = {
    binding.bookJourneyLayout.isVisible = it.isNotEmpty()
    binding.bookJourneySizeView.text = "+${it.size}"
    fragment.journeyAdapter.submitList(it)
}
