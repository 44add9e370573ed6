/*
 * Describes one ad request: its source, ad sequence, reward type, and reward and failure
 * callbacks.
 */
package com.valdarix.fling.ads

class AdRequest(
    val source: String,
    val adSequence: FlingAdSequence,
    val rewardType: RewardType,
    val onReward: () -> Unit,
    val onFailed: () -> Unit
) {

    fun description(): String {
        return "source = $source, seq = $adSequence, reward = $rewardType"
    }
}
