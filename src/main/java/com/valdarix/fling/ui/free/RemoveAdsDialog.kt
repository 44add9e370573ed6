/*
 * Full-screen paywall dialog that loops a bundled video, shows the price of one subscription
 * variant and starts a purchase of that variant. onCreateView builds the player and wires the
 * close button in initUi, then subscribeUi observes the view model. Each premiumProduct emission
 * rebinds the buy button and refreshes the price text through updateOffers and updateOfferUi. An
 * isPremium value of true hands a follow-up dialog off through EventBus and closes this one. The
 * player lives only as long as the binding: it plays in onStart, pauses in onStop and is released
 * in onDestroyView.
 */
package com.valdarix.fling.ui.free

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.media3.exoplayer.ExoPlayer
import com.valdarix.fling.R
import com.valdarix.fling.abtest.FreeSubGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.DialogRemoveAdsBinding
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.OnRewardListener
import com.valdarix.fling.domain.manager.SubscriptionFree
import com.valdarix.fling.domain.manager.SubscriptionStoreItem
import com.valdarix.fling.event.FragmentCommandEvent
import com.valdarix.fling.ui.store.PremiumReceivedDialog
import com.valdarix.fling.utils.playLooped
import com.valdarix.fling.utils.showSingle
import com.valdarix.fling.utils.toUri
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
@Suppress("TooManyFunctions")
class RemoveAdsDialog : Hilt_RemoveAdsDialog() {

    private val viewModel: PaywallFreeViewModel by viewModels()
    /**
     * Set only between onCreateView and onDestroyView, so lifecycle callbacks use safe calls and
     * do nothing once the view is gone.
     */
    private var binding: DialogRemoveAdsBinding? = null
    /**
     * Called only from the close button, just before dismissal; when it is null, closing simply
     * dismisses.
     */
    var onRewardListener: OnRewardListener? = null
    @Inject lateinit var analytics: FlingAnalitycs
    @Inject lateinit var remoteConfig: FlingRemoteConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = DialogRemoveAdsBinding.inflate(inflater, container, false)
        initUi(binding!!)
        // Back press and outside taps cannot dismiss the dialog, so it leaves only through the
        // close button or a confirmed premium state.
        dialog?.setCancelable(false)
        subscribeUi(binding!!)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // The player is attached in initUi during onCreateView, so it already exists by onStart;
        // pairing with onStop keeps video from running while the dialog is hidden.
        binding?.videoPlayer?.player?.play()
    }

    override fun onStop() {
        super.onStop()
        binding?.videoPlayer?.player?.pause()
    }

    override fun onDestroyView() {
        // Must run before the binding is cleared, because release reaches the player only through
        // the binding.
        release()
        binding = null
        super.onDestroyView()
    }

    private fun initUi(b: DialogRemoveAdsBinding) {
        val player = ExoPlayer.Builder(requireContext()).build()
        b.videoPlayer.player = player
        player.playLooped("asset:///video/paywall-1.mp4".toUri())
        b.closeButton.setOnClickListener {
            // Period and price come from the remote-config A/B group. WeeklySub16 logs "weekly"
            // and "$15.99", MonthlySub logs "monthly" with the fallback "$9.99", and an unlisted
            // group logs "" and "$9.99". offerType is "" when the argument is missing.
            analytics.logEvent(
                AnalyticsEvent.PremiumOfferClosed(
                    offerType = arguments?.getString(OFFER_TYPE, "").orEmpty(),
                    period = when(remoteConfig.abTests.freeSubGroup.value) {
                        FreeSubGroup.WeeklySub, FreeSubGroup.WeeklySub16, FreeSubGroup.WeeklySub7 -> "weekly"
                        FreeSubGroup.MonthlySub -> "monthly"
                        else -> ""
                    },
                    price = when(remoteConfig.abTests.freeSubGroup.value) {
                        FreeSubGroup.WeeklySub -> "$9.99"
                        FreeSubGroup.WeeklySub16 -> "$15.99"
                        FreeSubGroup.WeeklySub7 -> "$6.99"
                        else -> "$9.99"
                    }
                )
            )
            onRewardListener?.onClick()
            // The state-loss variant does not throw if the fragment state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Stops and frees the player, then detaches it from the view. A second call finds no player
     * and does nothing.
     */
    fun release() {
        binding?.videoPlayer?.let {
            it.player?.apply {
                stop()
                release()
            }
            // Detaching keeps the view from holding a released player.
            if (it.player != null) it.setPlayer(null)
        }
    }

    private fun subscribeUi(b: DialogRemoveAdsBinding) {
        // The click listener is replaced on every emission, including a null offer, so the button
        // is wired as soon as the first value arrives even when there is no price to show.
        viewModel.premiumProduct.observe(viewLifecycleOwner) { offer ->
            b.buyPremiumButton.setOnClickListener {
                analytics.logEvent(
                    AnalyticsEvent.PremiumOfferStartClick(
                        offerType = arguments?.getString(OFFER_TYPE, "").orEmpty(),
                        period = when(remoteConfig.abTests.freeSubGroup.value) {
                            FreeSubGroup.WeeklySub, FreeSubGroup.WeeklySub16, FreeSubGroup.WeeklySub7 -> "weekly"
                            FreeSubGroup.MonthlySub -> "monthly"
                            else -> ""
                        },
                        price = when(remoteConfig.abTests.freeSubGroup.value) {
                            FreeSubGroup.WeeklySub -> "$9.99"
                            FreeSubGroup.WeeklySub16 -> "$15.99"
                            FreeSubGroup.WeeklySub7 -> "$6.99"
                            else -> "$9.99"
                        }
                    )
                )

                // The purchased plan follows viewModel.abPaywallVersion, while the logged period
                // and price follow the remote-config group. For each version, freeTrialUsed picks
                // the *_BASE plan id and otherwise the plain one; for example, "weekly_16" with
                // freeTrialUsed true buys WEEK_BASE16. An unmatched version logs the click but
                // launches nothing.
                when(viewModel.abPaywallVersion) {
                    "monthly" -> {
                        viewModel.launchPremiumPurchase(
                            activity = requireActivity(),
                            basePlanId = if (viewModel.freeTrialUsed) {
                                SubscriptionFree.MONTH_BASE.basePlanId
                            } else {
                                SubscriptionFree.MONTH.basePlanId
                            },
                            source = arguments?.getString(OFFER_TYPE, "").orEmpty(),
                            period = "monthly",
                            price = "$9.99"
                        )
                    }
                    "weekly" -> {
                        viewModel.launchPremiumPurchase(
                            activity = requireActivity(),
                            basePlanId = if (viewModel.freeTrialUsed) {
                                SubscriptionFree.WEEK_BASE.basePlanId
                            } else {
                                SubscriptionFree.WEEK.basePlanId
                            },
                            source = arguments?.getString(OFFER_TYPE, "").orEmpty(),
                            period = "weekly",
                            price = "$9.99"
                        )
                    }
                    "weekly_16" -> {
                        viewModel.launchPremiumPurchase(
                            activity = requireActivity(),
                            basePlanId = if (viewModel.freeTrialUsed) {
                                SubscriptionFree.WEEK_BASE16.basePlanId
                            } else {
                                SubscriptionFree.WEEK16.basePlanId
                            },
                            source = arguments?.getString(OFFER_TYPE, "").orEmpty(),
                            period = "weekly",
                            price = "$15.99"
                        )
                    }
                    "weekly_7" -> {
                        viewModel.launchPremiumPurchase(
                            activity = requireActivity(),
                            basePlanId = if (viewModel.freeTrialUsed) {
                                SubscriptionFree.WEEK_BASE7.basePlanId
                            } else {
                                SubscriptionFree.WEEK7.basePlanId
                            },
                            source = arguments?.getString(OFFER_TYPE, "").orEmpty(),
                            period = "weekly",
                            price = "$6.99"
                        )
                    }
                    else -> {}
                }
            }
            // A null offer leaves the subtitle text as it was.
            offer?.let { updateOffers(it, b) }
        }
        viewModel.isPremium.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium) {
                // The command receives a FragmentManager from whichever EventBus subscriber
                // handles FragmentCommandEvent, so showing PremiumReceivedDialog does not depend
                // on this dialog, which is dismissed right after posting.
                val command = { fragmentManager: FragmentManager ->
                    PremiumReceivedDialog.newInstance().showSingle(fragmentManager, "No Ads")
                }
                EventBus.getDefault().post(FragmentCommandEvent(command))
                this.dismissAllowingStateLoss()
            }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    internal fun updateOffers(offer: SubscriptionStoreItem, b: DialogRemoveAdsBinding) {
        // Only offers whose basePlanId is one of the four non-BASE plans are considered, and only
        // the one matching the active paywall version updates the text. If several offers match,
        // the last one processed wins. The monthly branch also takes its price from
        // startWeekPrice.
        offer.adjustableFlingOffers().forEach { flingOfferInfo ->
            val info = flingOfferInfo.offer
            when (info.basePlanId) {
                SubscriptionFree.WEEK.basePlanId -> {
                    if (viewModel.abPaywallVersion == "weekly")
                        updateOfferUi(b, priceWeek = flingOfferInfo.startWeekPrice())
                }
                SubscriptionFree.WEEK7.basePlanId -> {
                    if (viewModel.abPaywallVersion == "weekly_7")
                        updateOfferUi(b, priceWeek = flingOfferInfo.startWeekPrice())
                }
                SubscriptionFree.WEEK16.basePlanId -> {
                    if (viewModel.abPaywallVersion == "weekly_16")
                        updateOfferUi(b, priceWeek = flingOfferInfo.startWeekPrice())
                }
                SubscriptionFree.MONTH.basePlanId -> {
                    if (viewModel.abPaywallVersion == "monthly")
                        updateOfferUi(b, priceMonth = flingOfferInfo.startWeekPrice())
                }
            }
        }
    }

    /**
     * With both prices null nothing changes; if both are given, the monthly text is set second and
     * overwrites the weekly one. No-break spaces are stripped from the price before formatting.
     * Newlines in the formatted string become <br/> because Html.fromHtml treats plain newlines as
     * whitespace.
     */
    private fun updateOfferUi(binding: DialogRemoveAdsBinding, priceWeek: String? = null, priceMonth: String? = null) {
        priceWeek?.let {
            binding.subText.text = Html.fromHtml(
                getString(R.string.text_weekly_price_offer, it.filter { c -> c != '\u00a0' })
                    .replace("\n", " <br/> ")
            )
        }
        priceMonth?.let {
            binding.subText.text = Html.fromHtml(
                getString(R.string.text_monthly_price_offer, it.filter { c -> c != '\u00a0' })
                    .replace("\n", " <br/> ")
            )
        }
    }

    /**
     * Supplies the full-screen style used for the dialog window.
     */
    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    companion object {
        /**
         * Argument key read back for the analytics offerType and the purchase source.
         */
        private const val OFFER_TYPE = "offerType"
        fun newInstance(forTime: Boolean, offerType: String): RemoveAdsDialog =
            RemoveAdsDialog().apply {
                arguments = bundleOf(
                    "forTime" to forTime,
                    OFFER_TYPE to offerType,
                )
            }
    }
}
