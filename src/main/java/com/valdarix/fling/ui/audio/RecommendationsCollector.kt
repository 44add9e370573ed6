/*
 * Shows post-book recommendations in the player fragment whenever a true value is emitted; false
 * values do nothing.
 */
package com.valdarix.fling.ui.audio

import androidx.lifecycle.withStarted

import kotlinx.coroutines.flow.FlowCollector

internal class RecommendationsCollector(
    private val fragment: AudioPlayerFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Suspends until the lifecycle is at least started before it touches the UI.
        fragment.lifecycle.withStarted {
            if (value) {
                fragment.showRecommendationsAfterBook()
            }
        }
    }

}
