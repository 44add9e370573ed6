/*
 * For non-premium listeners, charges the time balance unless the episode is downloaded, plays a
 * limit sound, logs a stop when time runs out, then caps the given player's timeline.
 */
package com.valdarix.fling.domain.manager

import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.feature.audio.AudioPlayer
import kotlin.jvm.internal.Ref

suspend fun AudioPlayerManager.applyTimeLimit(
    startChapterIndex: Ref.IntRef, player: AudioPlayer
) {
    if (!isPremium.value) {
        // Downloaded episodes play without spending the time balance
        val hasBalance = checkActiveEpisodeDownloaded(startChapterIndex.element) || timeBalanceManager.takeTimeIfAnyCheckHasMore(1L)
        this.player?.let {
            // This checks the manager's own player, not the player parameter that gets the
            // timeline limit below.
            if (it.isLockedByTimeLimit && !checkActiveEpisodeDownloaded(startChapterIndex.element)) {
                soundManager.playClickSound(R.raw.limit_minutes)
            }
        }

        if (!hasBalance) {
            playingBook.value?.let { book ->
                analytics.log {
                    val bookMeta = bookMeta(book.id)
                    // Falls back to episode 0 when there is no player or current item.
                    val episodeIndex = this@applyTimeLimit.player?.currentMediaItem?.episodeIndex ?: 0
                    AnalyticsEvent.PlayerEpisodeStopped(bookMeta, episodeIndex)
                }
            }
        }
    }

    if (isPremium.value) {
        player.resetTimelineLimit()
    } else {
        player.setTimelineLimit(timeBalanceManager.balanceSeconds)
    }
}
