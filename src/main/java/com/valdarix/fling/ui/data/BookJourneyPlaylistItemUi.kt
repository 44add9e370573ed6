package com.valdarix.fling.ui.data

/**
 * A row of the images playlist: exactly one of the data fields is set.
 */
data class BookJourneyPlaylistItemUi(
    val id: String,
    val headerData: HeaderData? = null,
    val sectionData: SectionData? = null,
    val journeyImageData: JourneyImageUi? = null
)
