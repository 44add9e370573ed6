/*
 * Shows a full-screen dialog that adds the minutes passed in its arguments to the time balance,
 * and then dismisses when the user taps collect or close. onCreate reads the arguments and onStart
 * credits the reward once. Both buttons post an event that asks for the time-reward animation.
 * Create it through newInstance, because requireArguments throws when no arguments were set.
 */
package com.valdarix.fling.feature.gifts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogNoAdsRewardBinding
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.usecase.CoinTransactionUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.domain.usecase.UserRewardUseCase
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.ui.free.TimeRewardDialog
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

@AndroidEntryPoint
class NoAdsRewardDialog : Hilt_NoAdsRewardDialog() {

    @Inject
    lateinit var timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase

    @Inject
    lateinit var userRewardUseCase: UserRewardUseCase

    @Inject
    lateinit var crystalTransactionUseCase: CoinTransactionUseCase

    @Inject
    lateinit var localStorage: AppLocalStorage

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    private var binding: DialogNoAdsRewardBinding? = null
    /**
     * Holds the minutes still to be credited, or null once they are credited; rewardMinutes keeps
     * the amount so the label and the animation can still show it.
     */
    private var reward: Int? = null
    private var rewardMinutes: Int = 0

    override fun getTheme(): Int = R.style.FullScreenDialogTheme_Transparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rewardMinutes = requireArguments().getInt("reward", 0)
        // When a recreated dialog finds the flag already set in its arguments, it starts with
        // null, so the minutes are not added twice.
        reward = if (requireArguments().getBoolean("rewardCredited", false)) null else rewardMinutes
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNoAdsRewardBinding.inflate(inflater, container, false)

        binding?.apply {
            rewardRainRoot.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.bg_decoration_reward_with_time)
            rewardCollect.text = getString(R.string.get_plus_m, rewardMinutes)

            text.text = getString(R.string.free_minutes_brighten)

            // Collect and close do the same thing; crediting already happened in onStart, so
            // closing loses nothing.
            rewardCollect.setOnClickListener {
                animateBalance()
                dismissAllowingStateLoss()
            }

            closeButton.setOnClickListener{
                animateBalance()
                dismissAllowingStateLoss()
            }
        }
        analytics.log(AnalyticsEvent.AdConsolationScreenViewed())
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Only the first onStart credits the reward: it clears reward and stores the flag in the
        // arguments, which survive recreation, so later starts do nothing.
        reward?.let {
            handleReward(it)
            reward = null
            requireArguments().putBoolean("rewardCredited", true)
        }
    }


    private fun animateBalance() {
        // Posts a command on the event bus instead of showing the next dialog directly, so the
        // receiver of FragmentCommandEvent supplies what showSingle needs after this dialog has
        // gone.
        EventBus.getDefault().post(
            FragmentCommandEvent {
                TimeRewardDialog.newInstance(
                    rewardMinutes * 60L
                ).showSingle(it, "TimeReward")
            }
        )
    }

    private fun handleReward(rewardMinutes: Int) {
        // Converts minutes to seconds as a Long before multiplying, so 5 minutes becomes 300
        // seconds, which is both logged and added.
        val reward = rewardMinutes.toLong()*60
        val event = AnalyticsEvent.TimeEarnFinished(
            source = "ad_consolation_minutes",
            earnedTimeSec = reward
        )
        analytics.log(event)

        timeBalanceTransactionUseCase.addTime(reward)
    }

    companion object {
        fun newInstance(reward: Int) = NoAdsRewardDialog().apply {
            arguments = bundleOf("reward" to reward)
        }
    }
}
