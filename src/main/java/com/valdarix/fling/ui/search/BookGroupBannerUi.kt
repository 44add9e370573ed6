/*
 * Display data for one banner; subtitle and image are optional, and bgColors defaults to empty.
 */
package com.valdarix.fling.ui.search

data class BookGroupBannerUi(
    val id: String,
    val isLargeBanner: Boolean,
    val title: String,
    val subTitle: String? = null,
    val imageRef: String? = null,
    val bgColors: List<Int> = listOf()
)
