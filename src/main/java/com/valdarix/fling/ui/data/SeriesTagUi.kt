package com.valdarix.fling.ui.data

/**
 * "N of M" badge of a book in a series; indexInSeries is 0-based.
 */
data class SeriesTagUi(
    val indexInSeries: Int,
    val seriesSize: Int
)
