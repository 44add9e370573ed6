/*
 * One displayable voice entry: id and title, plus an optional icon and sample reference.
 */
package com.valdarix.fling.domain.usecase

data class VoiceUi(val id: String, val title: String, val icon: String?, val sampleRef: String?)
