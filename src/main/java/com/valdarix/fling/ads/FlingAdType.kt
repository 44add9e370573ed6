package com.valdarix.fling.ads

/**
 * The ad formats a FlingAdSequence is made of.
 */
enum class FlingAdType {
    Rewarded,
    Interstitial
}
