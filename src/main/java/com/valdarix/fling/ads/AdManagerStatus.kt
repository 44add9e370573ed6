package com.valdarix.fling.ads

/**
 * State of the ad providers, published through AdsManager.statusFlow.
 */
enum class AdManagerStatus {
    Loading,
    Ready,
    NoFill,
    Error
}
