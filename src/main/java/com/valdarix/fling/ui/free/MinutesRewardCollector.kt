package com.valdarix.fling.ui.free

import com.valdarix.fling.abtest.AdsGroup
import kotlinx.coroutines.flow.FlowCollector

class MinutesRewardCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<AdsGroup?> {
    override suspend fun emit(value: AdsGroup?) {
        // Defaults to 300 seconds when the group has no monetization params
        val timeSecondsForReward = value?.monetization?.timeSecondsForReward
            ?: 300L

        // Integer division truncates: 90 seconds gives 1 minute, and the 300-second default gives
        // 5.
        collector.emit((timeSecondsForReward / 60).toInt())
    }
}
