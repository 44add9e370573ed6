/*
 * Picks the wedge index for a spin. During the first seven spin days a plain FreeSpin returns a
 * fixed scripted index for that day. Otherwise it draws a weighted random index from the chance
 * list that matches the state's doublePrize flag.
 */
package com.valdarix.fling.feature.wheel

import com.valdarix.fling.utils.randomIndexListValuesAreChancesDouble

class SpinResultGenerator constructor(
    private val defaultPrizesChances: List<Double>,
    private val doublePrizesChances: List<Double>,
    private val scriptedPrizesIndexes: List<Int>,
    private val day1PrizeForPremiumIndex: Int
) {
    private val weekDaysLen = 7

    init {
        scriptedPrizesIndexes.size
    }

    // Free spins during the first week follow the scripted sequence, otherwise a weighted random wedge
    fun generate(
        bonusManagerState: FlingBonusManager.State,
        dayOfUsing: Int,
        isUserPremium: Boolean
    ) = if (
        bonusManagerState == FlingBonusManager.State.FreeSpin && dayOfUsing < weekDaysLen
    ) {
        // Only the FreeSpin state follows the script; ExtraFreeSpin and the paid states always
        // draw at random.
        scriptedSpinResult(dayOfUsing, isUserPremium)
    } else {
        if (bonusManagerState.doublePrize) {
            doublePrizesChances
        } else {
            defaultPrizesChances
        }.randomIndexListValuesAreChancesDouble()
    }

    private fun scriptedSpinResult(dayNumber: Int, isUserPremium: Boolean): Int {
        // With the script 5,1,5,2,5,1,0 and premium index 2, a premium user on day 1 gets wedge 2
        // instead of wedge 1.
        if (dayNumber == 1 && isUserPremium) {
            return day1PrizeForPremiumIndex
        }
        return scriptedPrizesIndexes[dayNumber]
    }

}
