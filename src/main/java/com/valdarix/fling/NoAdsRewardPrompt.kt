/*
 * Shows the no-ads reward dialog, tagged "No Ads Reward", when the conditions below hold.
 */
package com.valdarix.fling

import com.valdarix.fling.feature.gifts.ui.NoAdsRewardDialog
import com.valdarix.fling.utils.showSingle

class NoAdsRewardPrompt(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // Needs the date check to pass and a balance under 30 seconds: a balance of 29 shows the
        // dialog, 30 does not.
        if (activity.viewModel.checkDateForGetMinsWithoutDate() && activity.timeBalanceManager.balanceSeconds < 30L) {

            showSingle(
                    NoAdsRewardDialog.newInstance(FlingParams.noAdsReward),
                    activity.supportFragmentManager,
                    "No Ads Reward"
            )
        }
    }
}
