package com.valdarix.fling.feature.wheel

/**
 * What a wheel wedge gives: minutes of listening time, crystals, a crystal discount, another spin, or nothing.
 */
sealed class BonusType {
    class Minutes(val count: Int) : BonusType()
    class Crystalls(val count: Int) : BonusType()
    class Discount : BonusType()
    class FreeSpin : BonusType()
    class Empty : BonusType()
}
