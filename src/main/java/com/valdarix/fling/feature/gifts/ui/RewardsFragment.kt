/*
 * Shows the daily rewards screen: a one-column list of reward tasks, a progress bar of episodes
 * finished today, a time-left label and a wheel banner. onCreateView inflates the binding, builds
 * the adapter, wires click handling in setupView and then LiveData observers in subscribeUi, all
 * fed by RewardViewModel. A new granted-rewards value makes the view model rebuild its UI reward
 * list, which comes back through allUiRewards into the adapter. When isPremium emits true the
 * screen navigates to the home destination. onDestroyView releases the adapter and binding once
 * the view is gone.
 */
package com.valdarix.fling.feature.gifts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentRewardsBinding
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.feature.gifts.adapter.RewardsAdapter
import com.valdarix.fling.feature.gifts.vm.RewardViewModel
import com.valdarix.fling.feature.wheel.ui.WheelDialog
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.navigateSafe
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class RewardsFragment : Hilt_RewardsFragment() {

    /**
     * Nullable because it is only set between onCreateView and onDestroyView, so getToolbar
     * returns null outside that window.
     */
    private var binding: FragmentRewardsBinding? = null
    private val viewModel by viewModels<RewardViewModel>()

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig
    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    override fun getToolbar(): Toolbar? {
        return binding?.toolbar?.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The local val shadows the field. It is also stored in the field so getToolbar and
        // onDestroyView can reach it, while the rest of setup uses the non-null local.
        val binding = FragmentRewardsBinding.inflate(inflater, container, false).also {
            binding = it
        }

        val rewardsAdapter = createRewardsAdapter()
        setupView(rewardsAdapter, binding)
        subscribeUi(rewardsAdapter, binding)

        return binding.root
    }

    private fun setupView(
        rewardsAdapter: RewardsAdapter,
        binding: FragmentRewardsBinding
    ) {
        binding.rewardsRecycler.adapter = rewardsAdapter
        // A span count of 1 makes the grid a single-column list.
        binding.rewardsRecycler.layoutManager = GridLayoutManager(requireContext(), 1)

        val dp67 = 67f.dpToPxInt()

        // Adds a 67 dp bottom margin to the root view.
        val params = binding.root.layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, 0, 0, dp67)
        // Logged each time the view is created, not once per fragment instance.
        analytics.log(AnalyticsEvent.RewardsOpened())
        binding.dailyWheelBanner.root.setOnClickListener {
            analytics.log(AnalyticsEvent.GiftsWheelClicked())
            // The dialog is not shown from here. An event carrying a lambda is posted, and
            // whichever subscriber handles it supplies the FragmentManager the lambda uses.
            EventBus.getDefault().post(FragmentCommandEvent { fm->
                WheelDialog.newInstance("gifts_wheel").showSingle(fm, "Wheel")
            })
        }
    }

    private fun subscribeUi(rewardsAdapter: RewardsAdapter, binding: FragmentRewardsBinding) {
        viewModel.episodesFinishedToday.observe(viewLifecycleOwner) { chaptersFinished ->
            updateGiftProgress(binding, chaptersFinished)

            // The label is hidden once the finished count reaches maxEpisodes. For example, with a
            // max of 5, finishing 4 keeps it shown and finishing 5 hides it.
            binding.timeLeft.isVisible = chaptersFinished < viewModel.maxEpisodes
        }

        viewModel.isFreeSpinAvailable.observe(viewLifecycleOwner){
            binding.dailyWheelBanner.root.isVisible = it
        }

        // The granted list itself is ignored. The emission only triggers getUiRewards, and that
        // result arrives through allUiRewards below.
        viewModel.grantedRewards.observe(viewLifecycleOwner) { grantedRewards ->
            viewModel.getUiRewards()
        }

        viewModel.allUiRewards.observe(viewLifecycleOwner) {
            rewardsAdapter.submitList(it)
        }

        viewModel.isPremium.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium) {
                // Premium users leave this screen for nav_home.
                findNavController().navigateSafe(R.id.nav_home)
            }
        }

        viewModel.timeLeftText.observe(viewLifecycleOwner) { timeLeftText ->
            binding.timeLeftText.text = timeLeftText
        }
    }

    private fun updateGiftProgress(binding: FragmentRewardsBinding, episodesFinishedToday: Int) {
        binding.giftProgress.root.setChaptersListenedValue(episodesFinishedToday)
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the recycler no longer holds
        // the adapter, whose listeners capture this fragment.
        binding?.rewardsRecycler?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The four "go" listeners log their click event with true and then navigate. The four "done"
     * listeners log the same events with false and stay on this screen. The text listener opens
     * nav_category with the textbooks id and the Collection group type.
     */
    private fun createRewardsAdapter(): RewardsAdapter {
        return RewardsAdapter(
            goHomeListenListener = {
                analytics.log(AnalyticsEvent.GiftsListenClicked(true))
                findNavController().navigateSafe(R.id.nav_home)
            },
            goHomeFollowListener = {
                analytics.log(AnalyticsEvent.GiftsSubscribeAuthorClicked(true))
                findNavController().navigateSafe(R.id.nav_home)
            },
            goToMyBooksListener = {
                analytics.log(AnalyticsEvent.GiftsReviewClicked(true))
                findNavController().navigateSafe(R.id.nav_my_books)
            },
            goToTextListener = {
                analytics.log(AnalyticsEvent.GiftsReadClicked(true))
                findNavController().navigateSafe(R.id.nav_category, bundleOf(
                    "categoryId" to "textbooks",
                    "groupType" to BookGroupType.Collection
                ))
            },
            doneListenListener = {
                analytics.log(AnalyticsEvent.GiftsListenClicked(false))
            },
            doneFollowListener = {
                analytics.log(AnalyticsEvent.GiftsSubscribeAuthorClicked(false))
            },
            doneMyBooksListener = {
                analytics.log(AnalyticsEvent.GiftsReviewClicked(false))
            },
            doneTextListener = {
                analytics.log(AnalyticsEvent.GiftsReadClicked(false))
            }
        )
    }
}
