/*
 * Plays short UI sound effects from a SoundPool that loads every listed clip once when the
 * singleton is built. Each request is dropped while an ad is showing or the ringer is not in
 * normal mode. A collector on the ad status flow updates that flag and stops the last played
 * stream on every change.
 */
package com.valdarix.fling.feature.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.valdarix.fling.R
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Singleton
class SoundManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val adsManager: FlingPaywallAdsManager
) {
    /**
     * If the service is not available this is null, isSoundOn returns false, and nothing plays.
     */
    private val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private val adShowingFlow: StateFlow<Boolean> = adsManager.adShowStatusFlow
    /**
     * Only the most recent stream id is kept, so stop can halt just that one stream.
     */
    private var streamId: Int? = null

    private var adShowing: Boolean = false

    private val soundPool: SoundPool
    private val soundMap: Map<Int, Int>

    companion object {
        private val soundEffects = listOf(
            R.raw.click,
            R.raw.limit_minutes
        )
    }

    init {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME).setContentType(
                AudioAttributes.CONTENT_TYPE_SONIFICATION
            ).build()
        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes).build()
        // Keys are raw resource ids and values are the pool's sound ids, so playSound ignores any
        // id that is not in soundEffects.
        soundMap = soundEffects.associateWith { soundPool.load(context, it, 1) }

        // Silence sounds whenever an ad starts or stops showing
        adShowingFlow.onEach {
            adShowing = it
            stop()
        }.launchIn(CoroutineScope(Dispatchers.IO))
    }

    /**
     * The id must be one of the raw ids in soundEffects, or the call does nothing.
     */
    fun playClickSound(soundResId: Int) {
        playSound(soundResId)
    }

    /**
     * Silent and vibrate modes both count as sound off.
     */
    private fun isSoundOn() =
        audioManager?.ringerMode == AudioManager.RINGER_MODE_NORMAL


    private fun playSound(id: Int) {
        if (adShowing || !isSoundOn()) return

        // Plays at full volume on both channels, priority 1, no loop and normal speed.
        soundMap[id]?.let { soundId ->
            streamId = soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
        }
    }

    /**
     * Does nothing before the first sound, and the id is not cleared afterwards, so a later call
     * targets the same stream again.
     */
    fun stop() {
        streamId?.let { soundPool.stop(it) }
    }
}
