/*
 * Shows a bottom sheet while the user waits for the next ad, with a live countdown and an offer to
 * buy premium instead. On creation it marks ads as time-locked in the view model it shares with
 * its parent fragment. It then starts a one-second timer that redraws the countdown on the UI
 * thread, and observes the premium product and the premium status. The product observer sets up
 * the continue button for the purchase picked by the A/B paywall version and fills in the price
 * text. When premium turns true, the sheet posts an event to show a confirmation dialog and closes
 * itself.
 */
package com.valdarix.fling.ui.free

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.databinding.DialogTimeLimitForAdsBinding
import com.valdarix.fling.domain.manager.SubscriptionFree
import com.valdarix.fling.domain.manager.SubscriptionStoreItem
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.ui.store.PremiumReceivedDialog
import com.valdarix.fling.utils.msToTimeString
import com.valdarix.fling.utils.showSingle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class TimeLimitForAdsBottomSheet : Hilt_TimeLimitForAdsBottomSheet() {

    companion object {

        fun newInstance(
        ) = TimeLimitForAdsBottomSheet()
    }

    private var _binding: DialogTimeLimitForAdsBinding? = null
    /**
     * Scoped to the parent fragment, so this sheet must be shown through a parent's child fragment
     * manager. Otherwise requireParentFragment throws IllegalStateException.
     */
    private val viewModel: PaywallFreeViewModel by viewModels({ requireParentFragment() })

    private var timer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogTimeLimitForAdsBinding.inflate(inflater, container, false)
        _binding = binding
        // A new Timer is made for every view, because a cancelled java.util.Timer cannot schedule
        // tasks again.
        timer = Timer()

        binding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewModel.setTimeAdsLocked()

        // Refresh the countdown every second until the next ad becomes available
        timer?.scheduleAtFixedRate(object : TimerTask() {
            // Runs on the Timer's background thread. The time left is read here, and only the view
            // update is posted to the UI thread.
            override fun run() {
                val timeLeft = viewModel.timeLeftForNextAd
                // After the fragment detaches, activity is null and the tick is skipped.
                activity?.runOnUiThread {
                    // The posted block can run after the fragment has been removed. Without this
                    // check, getString would throw on a detached fragment.
                    if (!isAdded) return@runOnUiThread
                    binding.timeLeft.text = getString(
                        R.string.limit_ad_dialog_text_next_ad,
                        timeLeft.msToTimeString()
                    )
                    // Once the time reaches zero or less, that value is shown one last time and
                    // the ticking stops. Cancelling from inside a task is allowed.
                    if (timeLeft <= 0) {
                        timer?.cancel()
                    }
                }
            }
        }, 0, 1000)

        subscribeUi(binding)

        return binding.root
    }

    override fun onDestroyView() {
        // Stops ticks that would otherwise keep posting updates after the view is gone.
        timer?.cancel()
        _binding = null
        super.onDestroyView()
    }

    private fun subscribeUi(binding: DialogTimeLimitForAdsBinding) {
        // Each product emission sets the button's click listener again. A null product still makes
        // the button work but leaves the price text unchanged.
        viewModel.premiumProduct.observe(viewLifecycleOwner) { product ->
            binding.continueButton.setOnClickListener {
                // If the version matches none of these cases, tapping the button does nothing. In
                // each case, a used free trial selects the base plan that has no trial, and the
                // text arguments are passed as given.
                when (viewModel.abPaywallVersion) {
                    "weekly_16" -> {
                        viewModel.launchPremiumPurchase(
                            requireActivity(),
                            if (viewModel.freeTrialUsed) SubscriptionFree.WEEK_BASE16.basePlanId else SubscriptionFree.WEEK16.basePlanId,
                            "time_limit",
                            "weekly",
                            "$15.99"
                        )
                    }

                    "weekly" -> {
                        viewModel.launchPremiumPurchase(
                            requireActivity(),
                            if (viewModel.freeTrialUsed) SubscriptionFree.WEEK_BASE.basePlanId else SubscriptionFree.WEEK.basePlanId,
                            "time_limit",
                            "weekly",
                            "$9.99"
                        )
                    }

                    "weekly_7" -> {
                        viewModel.launchPremiumPurchase(
                            requireActivity(),
                            if (viewModel.freeTrialUsed) SubscriptionFree.WEEK_BASE7.basePlanId else SubscriptionFree.WEEK7.basePlanId,
                            "time_limit",
                            "weekly",
                            "$6.99"
                        )
                    }

                    "monthly" -> {
                        viewModel.launchPremiumPurchase(
                            requireActivity(),
                            if (viewModel.freeTrialUsed) SubscriptionFree.MONTH_BASE.basePlanId else SubscriptionFree.MONTH.basePlanId,
                            "time_limit",
                            "monthly",
                            "$9.99"
                        )
                    }
                }
            }
            product?.let { updateOffers(it, binding) }
        }

        viewModel.isPremium.observe(viewLifecycleOwner) {
            if (it) {
                // Whoever handles FragmentCommandEvent receives a FragmentManager and shows the
                // confirmation dialog with it. The sheet closes right after posting.
                EventBus.getDefault().post(FragmentCommandEvent { fm ->
                    val dialog = PremiumReceivedDialog.newInstance()
                    dialog.showSingle(fm, "No Ads")
                })
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Only the offer whose base plan matches the current A/B version changes the text. If several
     * offers share that plan, the last one in the list wins, because each call overwrites the
     * text.
     */
    fun updateOffers(offer: SubscriptionStoreItem, binding: DialogTimeLimitForAdsBinding) {
        val offers = offer.adjustableFlingOffers()

        for (el in offers) {
            when (el.offer.basePlanId) {
                SubscriptionFree.WEEK.basePlanId -> {
                    if (viewModel.abPaywallVersion == "weekly") {
                        updateOfferUi(binding, el.startWeekPrice())
                    }
                }

                SubscriptionFree.WEEK7.basePlanId -> {
                    if (viewModel.abPaywallVersion == "weekly_7") {
                        updateOfferUi(binding, el.startWeekPrice())
                    }
                }

                SubscriptionFree.WEEK16.basePlanId -> {
                    if (viewModel.abPaywallVersion == "weekly_16") {
                        updateOfferUi(binding, el.startWeekPrice())
                    }
                }

                SubscriptionFree.MONTH.basePlanId -> {
                    if (viewModel.abPaywallVersion == "monthly") {
                        // The price is passed as monthPrice, so the monthly text template is used.
                        updateOfferUi(
                            binding,
                            monthPrice = el.startWeekPrice()
                        )
                    }
                }
            }
        }
    }

    /**
     * If both prices are given, the monthly text is written second and replaces the weekly one.
     */
    private fun updateOfferUi(
        binding: DialogTimeLimitForAdsBinding,
        weeklyPrice: String? = null,
        monthPrice: String? = null
    ) {
        if (weeklyPrice != null) {
            // Non-breaking spaces are removed from the price, and each newline in the formatted
            // string becomes a <br/>, since Html.fromHtml collapses plain newlines into spaces.
            // For example, "A\nB" turns into "A <br/> B" and renders as two lines.
            binding.subText.text = Html.fromHtml(
                getString(
                    R.string.text_weekly_price_offer,
                    weeklyPrice.filter { it != '\u00A0' }).replace("\n", " <br/> ")
            )
        }
        if (monthPrice != null) {
            binding.subText.text = Html.fromHtml(
                getString(
                    R.string.text_monthly_price_offer,
                    monthPrice.filter { it != '\u00A0' }
                ).replace("\n", " <br/> ")
            )
        }
    }
}
