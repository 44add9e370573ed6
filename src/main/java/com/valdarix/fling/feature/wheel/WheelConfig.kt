/*
 * Describes one wheel: the free and paid bonus lists, their per-wedge chance weights, the scripted
 * free-spin indexes and the wedge count.
 */
package com.valdarix.fling.feature.wheel

class WheelConfig(
    freeBonuses: List<BonusType>,
    paidBonuses: List<BonusType>,
    val freeBonusChances: List<Double>,
    val paidBonusChances: List<Double>,
    val scriptedFreeBonuses: List<Int>,
    val wheelWedgeCount: Int
) {
    val freeBonuses = freeBonuses
    val paidBonuses = paidBonuses
}
