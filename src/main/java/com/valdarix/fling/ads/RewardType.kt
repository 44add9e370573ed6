package com.valdarix.fling.ads

/**
 * What a shown ad pays for; each has a placement name in provider/PlacementNames.kt.
 */
enum class RewardType {
    Time,
    Image,
    Text,
    Series,
    Offline,
    Banner,
    Crystal,
    Spin
}
