package com.valdarix.fling.ui.audio

import com.valdarix.fling.domain.data.PurchaseStatus

/**
 * A successful unlock lets the player take in the newly unlocked episode; other results are shown
 * by the content unlocker itself.
 */
internal fun applyUnlockStatus(status: PurchaseStatus, viewModel: AudioPlaybackViewModel) {
    if (status is PurchaseStatus.Success) {
        viewModel.audioPlayerManager.onChapterUnlocked()
    }
}
