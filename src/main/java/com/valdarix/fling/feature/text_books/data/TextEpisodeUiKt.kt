@file:JvmName("TextEpisodeUiKt")

package com.valdarix.fling.feature.text_books.data

import com.valdarix.fling.domain.data.BookChapterModel

/**
 * As for the audio list: a negative lockLevel means no crystal price, so the chapter cannot be
 * unlocked with crystals.
 */
fun BookChapterModel.toTextEpisodeUi() = TextEpisodeUi(
    id = id,
    title = title,
    contentUri = contentUri,
    contentTextUri = contentTextUri,
    isLocked = isLocked,
    unlockCrystalPrice = lockLevel,
    canUnlock = lockLevel >= 0,
    isLockedByPremium = isLockedByPremium
)
