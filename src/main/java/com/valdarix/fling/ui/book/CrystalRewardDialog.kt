/*
 * Shows a reward dialog for one RewardType, which is passed in the arguments as its ordinal.
 * onCreate rebuilds the type and restores a handled flag, and onCreateView fills in the texts and
 * logs a popup-viewed event. onStart grants the reward through handleReward and then sets the
 * flag. onSaveInstanceState keeps that flag, so a recreated dialog does not grant the reward
 * again. Both buttons only dismiss the dialog.
 */
package com.valdarix.fling.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.DialogCrystalRewardBinding
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.usecase.UserRewardUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CrystalRewardDialog : Hilt_CrystalRewardDialog() {

    companion object {

        /**
         * The ordinal is stored rather than the enum, so onCreate rebuilds the type by indexing
         * values(), and the value depends on the declaration order of RewardType.
         */
        fun newInstance(rewardType: RewardType) = CrystalRewardDialog().apply {
            arguments = bundleOf("rewardType" to rewardType.ordinal)
        }
    }

    @Inject
    lateinit var userRewardUseCase: UserRewardUseCase

    @Inject
    lateinit var analytics: FlingAnalitycs

    private var rewardType: RewardType? = null
    private var rewardHandled = false
    private var binding: DialogCrystalRewardBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is restored before onStart runs, so a recreated dialog sees that the reward was
        // already handled.
        rewardHandled = savedInstanceState?.getBoolean("rewardHandled") ?: false
        val type = requireArguments().getInt("rewardType")
        // getInt gives 0 when the key is absent; only a negative stored value maps to None.
        rewardType = if (type >= 0) {
            RewardType.values()[type]
        } else {
            RewardType.None
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCrystalRewardBinding.inflate(inflater, container, false).also {
            binding = it
        }
        binding.run {
            crystalRewardRainRoot.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.bg_decoration_reward_with_time)
            // Shows the reward amount, or 0 when no type is set.
            crystalRewardCollect.text = getString(R.string.text_get_plus_minutes, rewardType?.reward ?: 0)
            // Collecting only dismisses the dialog; the reward is already granted in onStart
            // whether or not the user taps.
            crystalRewardCollect.setOnClickListener {
                dismissAllowingStateLoss()
            }
            closeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
            text.apply {
                text = when (rewardType) {
                    RewardType.ReviewBook -> getString(R.string.received_dialog_title_review)
                    RewardType.FollowAuthor -> getString(R.string.received_dialog_title_follow)
                    RewardType.FirstEpisodeRead -> getString(R.string.received_dialog_title_read)
                    RewardType.FirstEpisode -> getString(R.string.received_dialog_title_listen)
                    else -> ""
                }
            }

            // This view event is logged each time the view is created, unlike the grant, which is
            // guarded by rewardHandled.
            when (rewardType) {
                RewardType.ReviewBook -> analytics.logEvent(AnalyticsEvent.GiftsBookRatedPopupViewed())
                RewardType.FollowAuthor -> analytics.logEvent(AnalyticsEvent.GiftsAuthorSubscribedPopupViewed())
                RewardType.FirstEpisodeRead -> analytics.logEvent(AnalyticsEvent.GiftsFirstReadPopupViewed())
                RewardType.FirstEpisode -> analytics.logEvent(AnalyticsEvent.GiftsFirstListenedPopupViewed())
                else -> Unit
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The saved flag means onStart grants and logs the reward once, even across
        // recreation.
        rewardType?.takeIf { !rewardHandled }?.run {
            handleReward(this)
            rewardType = null
            rewardHandled = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("rewardHandled", rewardHandled)
    }

    private fun handleReward(reward: RewardType) {
        // The name is taken from the field, not the parameter. The two match only because onStart
        // calls this before it sets the field to null.
        val rewardTypeName = when (rewardType) {
            RewardType.ReviewBook -> "book_rated"
            RewardType.FollowAuthor -> "author_subscribed"
            RewardType.FirstEpisodeRead -> "first_read"
            RewardType.FirstEpisode -> "first_listened"
            else -> ""
        }
        // The reward value is multiplied by 60 as a Long, so a reward of 5 logs 300.
        analytics.logEvent(
            AnalyticsEvent.TimeEarnFinished(rewardTypeName, reward.reward * 60L)
        )
        // The grant happens after the analytics event, and only on the first onStart that finds
        // rewardHandled false.
        userRewardUseCase.cosumeTimeReward(reward)
    }

    override fun getTheme() = R.style.FullScreenDialogTheme_Transparent
}
