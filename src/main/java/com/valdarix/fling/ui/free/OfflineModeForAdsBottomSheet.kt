/*
 * Shows a dialog with three actions: download, buy premium and close. The download action logs an
 * analytics event, reports the click to the parent through a fragment result under resultKey, and
 * then dismisses. The buy-premium action logs two analytics events, with the period and price
 * taken from the remote A/B group, and opens RemoveAdsDialog as a child dialog. Whatever the user
 * taps, the dialog also closes itself once the shared view model reports premium as true. The view
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.valdarix.fling.ui.free

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.valdarix.fling.abtest.FreeSubGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.DialogOfflineModeForAdsBinding
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OfflineModeForAdsBottomSheet : Hilt_OfflineModeForAdsBottomSheet() {

    private val viewModel by viewModels<PaywallFreeViewModel>()

    @Inject
    lateinit var analytics: FlingAnalitycs

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    private var binding: DialogOfflineModeForAdsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogOfflineModeForAdsBinding.inflate(inflater, container, false)
        binding!!.downloadButton.setOnClickListener {
            analytics.logEvent(AnalyticsEvent.OfflineWatchAdsClicked())
            // The parent listens on resultKey and reads "downloadClicked" as true, so the result
            // is set before the dismiss that ends this dialog.
            setFragmentResult(resultKey, bundleOf("downloadClicked" to true))
            dismissAllowingStateLoss()
        }
        binding!!.buyPremiumButton.setOnClickListener {
            analytics.logEvent(
                AnalyticsEvent.OfflineTryPremiumClicked()
            )
            analytics.logEvent(
                AnalyticsEvent.PremiumOfferViewed(
                    offerType = "offline",
                    period = when (remoteConfig.abTests.freeSubGroup.value) {
                        FreeSubGroup.WeeklySub7, FreeSubGroup.WeeklySub16, FreeSubGroup.WeeklySub -> "weekly"
                        FreeSubGroup.MonthlySub -> "monthly"
                        else -> ""
                    },
                    price = when (remoteConfig.abTests.freeSubGroup.value) {
                        FreeSubGroup.WeeklySub7 -> "$6.99"
                        FreeSubGroup.WeeklySub16 -> "$15.99"
                        else -> "$9.99"
                    }
                )
            )
            val premiumDialog = RemoveAdsDialog.newInstance(
                false, offerType = "offline"
            )
            premiumDialog.showSingle(childFragmentManager, "offer for ads")
        }
        binding!!.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The button is hidden only when the group's config name equals the Default group's name.
        binding!!.buyPremiumButton.isVisible =
            viewModel.abPaywallVersion != FreeSubGroup.Default.configParamName

        subscribeUi()

        return binding!!.root
    }

    private fun subscribeUi() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. If
        // premium is already true on the first emission, the dialog closes right away.
        viewModel.isPremium.observe(viewLifecycleOwner) {
            if (it) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        // This drops the view references after destruction, and the `!!` uses above rely on
        // binding being set at the start of onCreateView.
        binding = null
        super.onDestroyView()
    }


    companion object {
        const val resultKey = "OfflineModeForAdsBottomSheet"
    }
}
