package com.valdarix.fling.domain.data

/**
 * A section holds either a picture or, when it has none, only text. The horizontal position is
 * set when the list is laid out.
 */
data class SectionFlingSeries(
    val id: SectionSeriesId,
    val imageSection: SectionImage?,
    val textSection: String?,
    val horizontalPosition: HorizontalPositionSectionSeries? = null
)
