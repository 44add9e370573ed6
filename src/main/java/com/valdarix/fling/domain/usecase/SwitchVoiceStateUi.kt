/*
 * Holds the voice choice state: a default voice id, the index of the selected voice and the voices
 * list.
 */
package com.valdarix.fling.domain.usecase

data class SwitchVoiceStateUi(
    val defaultVoiceId: String,
    val selectedVoiceIndex: Int,
    val voices: List<VoiceUi>,
)
