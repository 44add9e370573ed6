/*
 * Converts an illustration model for display: one that is not free shows as locked, with lockLevel
 * as its crystal price.
 */
@file:JvmName("JourneyImageUiKt")

package com.valdarix.fling.ui.data

import com.valdarix.fling.domain.data.JourneyImageModel

fun JourneyImageModel.toJourneyUi() = JourneyImageUi(
    id = id,
    title = label,
    imageRef = bgUri,
    isLocked = !isFree,
    unlockCrystalPrice = lockLevel
)
