@file:JvmName("BaseEpisodeUiKt")

package com.valdarix.fling.ui.data

import com.valdarix.fling.domain.data.BookChapterModel

/**
 * A chapter whose lockLevel is negative has no crystal price, so it cannot be unlocked with
 * crystals.
 */
fun BookChapterModel.toBaseEpisodeUi() = BaseEpisodeUi(
    id = id,
    index = zeroBasedIndex,
    title = title,
    contentUri = contentUri,
    contentTextUri = contentTextUri,
    durationSec = durationSec,
    isLocked = isLocked,
    isLockedByPremium = isLockedByPremium,
    canUnlock = lockLevel >= 0,
    unlockCrystalPrice = lockLevel
)
