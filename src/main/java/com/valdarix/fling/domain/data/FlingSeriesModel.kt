package com.valdarix.fling.domain.data

/**
 * One fling series episode: its cover and its sections. lockLevel is the crystal price of the
 * episode.
 */
data class FlingSeriesModel(
    val episodeIndex: Int,
    val coverTitle: String,
    val coverBgUri: String,
    val isFree: Boolean,
    val lockLevel: Int,
    val sections: List<SectionFlingSeries>
)
