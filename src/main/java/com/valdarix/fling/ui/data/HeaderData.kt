/*
 * Title and optional picture for the header row of the images playlist.
 */
package com.valdarix.fling.ui.data

data class HeaderData(
    val title: String,
    val imageRef: String?
)
