package com.valdarix.fling.utils

import com.valdarix.fling.ui.data.BadgeUI
import com.valdarix.fling.ui.data.BookTileUi

/**
 * The topic label of a tile; null leaves the label empty.
 */
fun BookTileUi.getBookTag(): String? = mainTag

/**
 * A tile has room for the text of one badge only: the first visible badge keeps its text, the
 * other badges show just their icon.
 */
fun List<BadgeUI>.showBookBadges(): List<BadgeUI> {
    val first = indexOfFirst { it.isVisible }
    return mapIndexed { index, badge -> badge.copy(isVisibleText = index == first) }
}
