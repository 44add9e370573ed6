/*
 * Immutable display data for one text episode: its id, title, two content URIs, and its lock and
 * unlock state.
 */
package com.valdarix.fling.feature.text_books.data

import com.valdarix.fling.domain.data.EpisodeId

data class TextEpisodeUi(
    val id: EpisodeId,
    val title: String,
    val contentUri: String,
    val contentTextUri: String,
    val isLocked: Boolean,
    val unlockCrystalPrice: Int,
    val canUnlock: Boolean,
    val isLockedByPremium: Boolean
)
