/*
 * Shows a get-time button for users who are not premium. Its balance, ad status and premium flag
 * come from an activity-wide view model, and each ad status change is also logged to analytics.
 * Balance increases arrive through EventBus and play a short pulse on the counter. The host sets
 * the theme through changeColor and the book id through setBookId, and a tap sends that id to
 * MainActivity to ask for a reward ad.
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
import com.valdarix.fling.databinding.BlockFreeBalanceWithAdsForTextBinding
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.event.BalanceIncreasedEvent
import com.valdarix.fling.ui.UiCommon
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class FreeBalanceWithAdsForTextFragment : Hilt_FreeBalanceWithAdsForTextFragment() {

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    /**
     * Scoped to the activity, so this fragment reads the same view model instance as the other
     * fragments of that activity.
     */
    private val viewModel by activityViewModels<FreeBalanceWithAdsViewModel>()

    private var binding: BlockFreeBalanceWithAdsForTextBinding? = null
    internal var darkModeValue: Boolean = true


    /**
     * Sent with every reward request, and stays at the unknown default until the host calls
     * setBookId.
     */
    private var bookIdValue: String = "unknown"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Registered with each view and unregistered in onDestroyView, so a view rebuilt from the
        // back stack gets balance events again.
        EventBus.getDefault().register(this)
        binding = BlockFreeBalanceWithAdsForTextBinding.inflate(inflater, container, false)

        val b = binding!!

        setupView(b)
        subscribeView(b)

        return b.root
    }

    private fun setupView(b: BlockFreeBalanceWithAdsForTextBinding) {
        b.getTimeButton.root.setOnClickListener {
            watchAdForReward()
        }
    }

    /**
     * If the host activity is not MainActivity, the cast gives null and the tap does nothing.
     */
    private fun watchAdForReward(source: String = "reader") {
        (activity as? MainActivity)?.watchAdForTime(source, bookIdValue)
    }

    private fun subscribeView(b: BlockFreeBalanceWithAdsForTextBinding) {
        // Bound to the view lifecycle, so these observers stop when the view is destroyed, and a
        // rebuilt view gets the latest values again.
        viewModel.timeBalanceCounter.observe(viewLifecycleOwner) { timeBalance ->
            b.getTimeButton.root.setBalance(timeBalance, darkModeValue)
        }

        viewModel.adStatus.observe(viewLifecycleOwner) { status ->
            // 1 = loading, 2 = error or no fill, 0 = any other status
            val buttonState = when (status) {
                AdManagerStatus.Loading -> 1
                AdManagerStatus.Error -> 2
                AdManagerStatus.NoFill -> 2
                else -> 0
            }
            b.getTimeButton.root.setAdStatus(buttonState)
            // LiveData replays the latest status to a new observer, so each rebuilt view logs the
            // current status once more.
            reportAdStatus(status)
        }

        viewModel.isPremium.observe(viewLifecycleOwner) { isPremium ->
            b.root.visibility = if (isPremium) View.GONE else View.VISIBLE
        }
    }

    /**
     * MAIN delivery runs the animation on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BalanceIncreasedEvent) {
        animateBalanceIncreased()
    }

    private fun animateBalanceIncreased() {
        binding?.getTimeButton?.timeBalanceCounter?.setTextColor(resources.getColor(R.color.free_color))
        // Grows the counter to 1.2 times its size over 500 ms, then shrinks it back over another
        // 500 ms. The null-safe chain skips all of it once the view is gone.
        binding?.getTimeButton?.timeBalanceCounter?.animate()
            ?.setDuration(500)
            ?.scaleX(1.2f)
            ?.scaleY(1.2f)
            ?.withEndAction {
                binding?.getTimeButton?.timeBalanceCounter?.animate()
                    ?.setDuration(500)
                    ?.scaleX(1f)
                    ?.scaleY(1f)
                binding?.getTimeButton?.timeBalanceCounter?.setTextColor(
                    resources.getColor(if (darkModeValue) R.color.white else R.color.black)
                )
            }
    }

    fun changeColor(darkMode: Boolean) {
        darkModeValue = darkMode
        val drawableStyle = if(darkMode) R.drawable.bg_get_time_ads else R.drawable.bg_get_time_ads_light_theme
        binding?.getTimeButton?.timeBalanceCounter?.setTextColor(resources.getColor(if (darkMode) R.color.white else R.color.black))
        binding?.getTimeButton?.layoutTimeCounter?.setBackgroundResource(drawableStyle)
    }

    fun setBookId(bookId: String) {
        bookIdValue = bookId
    }

    internal fun reportAdStatus(status: AdManagerStatus) {
        // Only Ready counts as available. Loading, Error, NoFill and any other status are logged
        // as not available, with the status converted through UiCommon.
        val event = if (status == AdManagerStatus.Ready) {
            AnalyticsEvent.AdsAvailableViewed()
        } else {
            AnalyticsEvent.AdsNotAvailableViewed(
                with(UiCommon) { status.toAnalyticsValue() }
            )
        }
        analytics.log(event)
    }

    override fun onDestroyView() {
        // Pairs with the register call in onCreateView, because EventBus rejects registering a
        // subscriber that is already registered.
        EventBus.getDefault().unregister(this)
        binding = null
        super.onDestroyView()
    }
}
