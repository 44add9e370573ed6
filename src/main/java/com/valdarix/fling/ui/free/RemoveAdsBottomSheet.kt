/*
 * Shows a bottom sheet that offers a paid plan to remove ads, and ties its close and buy buttons
 * to analytics and to the view model's purchase launch. onCreateView sets the close listener and
 * then calls subscribeUi, which observes two view model streams. Each premium product emission
 * rebinds the buy listener. If the product is non-null, it goes through updateOffers to
 * updateOfferUi, which writes the price text. The view model's A/B variant string picks which plan
 * is bought and which offer's price is shown, while the analytics labels come from the remote
 * config group.
 */
package com.valdarix.fling.ui.free

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.abtest.FreeSubGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.DialogRemoveAdsBottomBinding
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.SubscriptionFree
import com.valdarix.fling.domain.manager.SubscriptionStoreItem
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.ui.store.PremiumReceivedDialog
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

@AndroidEntryPoint
class RemoveAdsBottomSheet : Hilt_RemoveAdsBottomSheet() {

    @Inject
    lateinit var analytics: FlingAnalitycs

    /**
     * Set only between onCreateView and onDestroyView. The methods below receive the binding as a
     * parameter instead of reading this field.
     */
    private var binding: DialogRemoveAdsBottomBinding? = null

    /**
     * Fragment-scoped through viewModels(), so it outlives a view recreation as long as the
     * fragment lives.
     */
    private val viewModel by viewModels<PaywallFreeViewModel>()

    @Inject lateinit var remoteConfig : FlingRemoteConfig

    companion object {
        fun newInstance(): RemoveAdsBottomSheet {
            return RemoveAdsBottomSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached by the dialog machinery, not
        // by this call.
        val b = DialogRemoveAdsBottomBinding.inflate(inflater, container, false).also { binding = it }
        b.closeBtn.setOnClickListener {
            analytics.logEvent(
                AnalyticsEvent.PremiumOfferClosed(
                    offerType = "banner",
                    period = when (remoteConfig.abTests.freeSubGroup.value) {
                        FreeSubGroup.MonthlySub -> "monthly"
                        FreeSubGroup.WeeklySub7 -> "weekly"
                        FreeSubGroup.WeeklySub -> "weekly"
                        FreeSubGroup.WeeklySub16 -> "weekly"
                        else -> ""
                    },
                    price = when (remoteConfig.abTests.freeSubGroup.value) {
                        FreeSubGroup.WeeklySub7 -> "$6.99"
                        FreeSubGroup.WeeklySub16 -> "$15.99"
                        else -> "$9.99"
                    }
                )
            )
            // The state-loss variant does not throw if the host has already saved its instance
            // state.
            dismissAllowingStateLoss()
        }
        subscribeUi(b)
        return b.root
    }

    private fun subscribeUi(b: DialogRemoveAdsBottomBinding) {
        // The listener is set on every emission, including a null product, so the button works
        // before prices load. Each emission replaces the previous listener.
        viewModel.premiumProduct.observe(viewLifecycleOwner) { price ->
            b.buyPremiumButton.setOnClickListener {
                analytics.logEvent(
                    AnalyticsEvent.PremiumOfferStartClick(
                        offerType = "banner",
                        period = when (remoteConfig.abTests.freeSubGroup.value) {
                            FreeSubGroup.MonthlySub -> "monthly"
                            FreeSubGroup.WeeklySub7 -> "weekly"
                            FreeSubGroup.WeeklySub -> "weekly"
                            FreeSubGroup.WeeklySub16 -> "weekly"
                            else -> ""
                        },
                        price = when (remoteConfig.abTests.freeSubGroup.value) {
                            FreeSubGroup.WeeklySub7 -> "$6.99"
                            FreeSubGroup.WeeklySub16 -> "$15.99"
                            else -> "$9.99"
                        }
                    )
                )
                // The variant string picks the base plan and the logged labels. For example,
                // "weekly_7" buys WEEK_BASE7 when freeTrialUsed is true and WEEK7 when it is
                // false. A variant not listed matches no branch, so the click only logs the
                // analytics event.
                when (viewModel.abPaywallVersion) {
                    "weekly_16" -> {
                        viewModel.launchPremiumPurchase(
                            requireActivity(),
                            if (viewModel.freeTrialUsed) {
                                SubscriptionFree.WEEK_BASE16.basePlanId
                            } else {
                                SubscriptionFree.WEEK16.basePlanId
                            },
                            "banner",
                            "weekly",
                            "$15.99"
                        )
                    }
                    "weekly" -> {
                        viewModel.launchPremiumPurchase(
                            requireActivity(),
                            if (viewModel.freeTrialUsed) {
                                SubscriptionFree.WEEK_BASE.basePlanId
                            } else {
                                SubscriptionFree.WEEK.basePlanId
                            },
                            "banner",
                            "weekly",
                            "$9.99"
                        )
                    }
                    "weekly_7" -> {
                        viewModel.launchPremiumPurchase(
                            requireActivity(),
                            if (viewModel.freeTrialUsed) {
                                SubscriptionFree.WEEK_BASE7.basePlanId
                            } else {
                                SubscriptionFree.WEEK7.basePlanId
                            },
                            "banner",
                            "weekly",
                            "$6.99"
                        )
                    }
                    "monthly" -> {
                        viewModel.launchPremiumPurchase(
                            requireActivity(),
                            if (viewModel.freeTrialUsed) {
                                SubscriptionFree.MONTH_BASE.basePlanId
                            } else {
                                SubscriptionFree.MONTH.basePlanId
                            },
                            "banner",
                            "monthly",
                            "$9.99"
                        )
                    }
                }
            }
            // Only a non-null product updates the price text. Otherwise the layout keeps its
            // current text.
            price?.let { updateOffers(it, b) }
        }
        // A false value does nothing. A true value hands the dialog show to whatever receives the
        // FragmentCommandEvent on the default EventBus, and that receiver supplies the argument to
        // showSingle. The sheet then dismisses itself.
        viewModel.isPremium.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium) {
                EventBus.getDefault().post(
                    FragmentCommandEvent {
                        PremiumReceivedDialog.newInstance().showSingle(
                            it,
                            "No Ads"
                        )
                    }
                )
                dismissAllowingStateLoss()
            }
        }
    }

    private fun updateOffers(offer: SubscriptionStoreItem, b: DialogRemoveAdsBottomBinding) {
        // Every adjustable offer is checked, but only one whose base plan matches the active
        // variant changes the text. The *_BASE plans have no branch here and are skipped. If
        // several offers match, the last one processed wins.
        offer.adjustableFlingOffers().forEach { info ->
            when (info.offer.basePlanId) {
                SubscriptionFree.WEEK.basePlanId -> {
                    if (viewModel.abPaywallVersion == "weekly") {
                        updateOfferUi(b, priceWeek = info.startWeekPrice())
                    }
                }
                SubscriptionFree.WEEK7.basePlanId -> {
                    if (viewModel.abPaywallVersion == "weekly_7") {
                        updateOfferUi(b, priceWeek = info.startWeekPrice())
                    }
                }
                SubscriptionFree.WEEK16.basePlanId -> {
                    if (viewModel.abPaywallVersion == "weekly_16") {
                        updateOfferUi(b, priceWeek = info.startWeekPrice())
                    }
                }
                SubscriptionFree.MONTH.basePlanId -> {
                    if (viewModel.abPaywallVersion == "monthly") {
                        updateOfferUi(b, priceMonth = info.startWeekPrice())
                    }
                }
            }
        }
    }

    /**
     * Both prices are optional, and each call here passes only one of them.
     */
    private fun updateOfferUi(
        binding: DialogRemoveAdsBottomBinding,
        priceWeek: String? = null,
        priceMonth: String? = null
    ) {

        // Non-breaking spaces are stripped from the price before formatting. Newlines in the
        // formatted string become <br/> because Html.fromHtml treats a plain newline as
        // whitespace.
        if (priceWeek != null) {
            binding.subText.text = Html.fromHtml(
                getString(
                    R.string.text_weekly_price_offer, priceWeek.filterNot { it == '\u00A0' }
                ).replace("\n", " <br/> ")
            )
        }
        // Runs after the weekly branch, so if both prices were given, the monthly text would
        // overwrite the weekly one.
        if (priceMonth != null) {
            binding.subText.text = Html.fromHtml(
                getString(
                    R.string.text_monthly_price_offer, priceMonth.filterNot { it == '\u00A0' }
                ).replace("\n", " <br/> ")
            )
        }
    }

    override fun onDestroyView() {
        // The field is cleared before super so the binding holds no reference to views after the
        // view is destroyed.
        binding = null
        super.onDestroyView()
    }
}
