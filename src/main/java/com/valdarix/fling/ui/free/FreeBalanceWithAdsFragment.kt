/*
 * Shows the time-balance button that lets a non-premium user watch an ad for more time. Balance,
 * ad status and premium state come from LiveData on an activity-scoped view model and are pushed
 * into the button widget. A click hands the ad request to the host activity. A
 * BalanceIncreasedEvent from EventBus triggers a short pulse on the counter.
 */
package com.valdarix.fling.ui.free

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.ads.AdManagerStatus
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.BlockFreeBalanceWithAdsBinding
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.event.BalanceIncreasedEvent
import com.valdarix.fling.ui.UiCommon
import com.valdarix.fling.utils.toAnalyticsSource

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class FreeBalanceWithAdsFragment : Hilt_FreeBalanceWithAdsFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance, and it
     * outlives recreation of this fragment's view.
     */
    private val viewModel: FreeBalanceWithAdsViewModel by activityViewModels()

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    /**
     * Set in onCreateView and cleared in onDestroyView; code that can run after the view is gone
     * reads it through safe calls.
     */
    private var binding: BlockFreeBalanceWithAdsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered with each view and unregistered in onDestroyView, so a view rebuilt from the
        // back stack gets balance events again.
        EventBus.getDefault().register(this)
        val b = BlockFreeBalanceWithAdsBinding.inflate(inflater, container, false)
        binding = b
        setupView(b)
        subscribeView(b)
        return b.root
    }

    private fun setupView(b: BlockFreeBalanceWithAdsBinding) {
        b.getTimeButton.root.setOnClickListener {
            watchAdForReward(parentFragment.toAnalyticsSource())
        }
    }

    /**
     * If the host is not a MainActivity, the safe cast yields null and the click does nothing.
     */
    private fun watchAdForReward(source: String) {
        (activity as? MainActivity)?.watchAdForTime(source)
    }

    private fun subscribeView(b: BlockFreeBalanceWithAdsBinding) {
        // Tied to viewLifecycleOwner, so observers stop when the view is destroyed and re-attach
        // with the latest value when it is rebuilt.
        viewModel.timeBalanceCounter.observe(viewLifecycleOwner) {
            b.getTimeButton.root.setBalance(it)
        }
        viewModel.adStatus.observe(viewLifecycleOwner) { status ->
            // Widget status codes: 1 while loading, 2 when no ad can be shown, 0 otherwise
            val widgetStatus = when (status) {
                AdManagerStatus.Loading -> 1
                AdManagerStatus.Error,
                AdManagerStatus.NoFill -> 2
                else -> 0
            }
            b.getTimeButton.root.setAdStatus(widgetStatus)
            // Runs on every emission, including the latest value replayed to a new observer, so
            // each recreated view logs the current status again.
            reportAdStatus(status)
        }
        viewModel.isPremium.observe(viewLifecycleOwner) { isPremium ->
            b.root.visibility = if (isPremium) View.GONE else View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BalanceIncreasedEvent) {
        animateBalanceIncreased()
    }

    /**
     * The pulse grows the counter to 1.2x over 500 ms in the free colour, then shrinks it back
     * over 500 ms. The text turns white when the shrink starts, not when it ends.
     */
    private fun animateBalanceIncreased() {
        binding?.getTimeButton?.timeBalanceCounter?.setTextColor(resources.getColor(R.color.free_color))
        binding?.getTimeButton?.timeBalanceCounter?.animate()
            ?.setDuration(500)
            ?.scaleX(1.2f)
            ?.scaleY(1.2f)
            ?.withEndAction {
                // The binding is read again here because the view may have been destroyed during
                // the first 500 ms.
                binding?.getTimeButton?.timeBalanceCounter?.animate()
                    ?.setDuration(500)
                    ?.scaleX(1f)
                    ?.scaleY(1f)
                binding?.getTimeButton?.timeBalanceCounter?.setTextColor(resources.getColor(R.color.white))
            }
    }

    private fun reportAdStatus(status: AdManagerStatus) {
        // Only Ready counts as available; Loading, Error, NoFill and any other status log the
        // not-available event with the mapped status value.
        val event = if (status == AdManagerStatus.Ready) {
            AnalyticsEvent.AdsAvailableViewed()
        } else {
            AnalyticsEvent.AdsNotAvailableViewed(with(UiCommon) { status.toAnalyticsValue() })
        }
        analytics.log(event)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        binding = null
        super.onDestroyView()
    }
}
