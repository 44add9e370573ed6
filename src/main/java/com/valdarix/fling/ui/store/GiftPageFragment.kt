/*
 * Builds the gifts page of the store, whose buttons open the ad, invite-friend and daily wheel
 * dialogs or move the parent pager to the next tab, logging an analytics event for three of those
 * four. onCreateView inflates the binding, wires the clicks in setupUi, then subscribes to the
 * view model in subscribeUi, passing the binding to both as a local rather than keeping it in a
 * field. The view model's free-spin flag shows or hides the wheel banner and starts its spinning,
 * and its first-purchase flag picks the discount label text.
 */
package com.valdarix.fling.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.FragmentGiftsPageGiftBinding
import com.valdarix.fling.feature.wheel.ui.WheelDialog
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GiftPageFragment : Hilt_GiftPageFragment() {

    private val viewModel: GiftPageViewModel by viewModels()

    @Inject lateinit var analytics: FlingAnalitycs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentGiftsPageGiftBinding.inflate(inflater, container, false)
        setupUi(binding)
        subscribeUi(binding)
        return binding.root
    }

    private fun setupUi(b: FragmentGiftsPageGiftBinding) {
        // One format string is filled with 1 and with 25 to label the two crystal offers.
        b.get1Crystal.text = getString(R.string.text_get_crystals, 1)
        b.get25Crystals.text = getString(R.string.text_get_crystals, 25)

        b.giftPageVideoAd.setOnClickListener {
            analytics.logEvent(AnalyticsEvent.MonetizationGiftsVideoAdsClicked())
            AdsForCrystalDialog()
                .showSingle(childFragmentManager, "Ads")
        }
        b.giftPageInviteFriend.setOnClickListener {
            analytics.logEvent(AnalyticsEvent.MonetizationGiftsInviteFriendClicked())
            InviteFriendDialog().showSingle(childFragmentManager, "Invite")
        }
        b.dailyWheelBanner.root.setOnClickListener {
            // The wheel dialog is given "gifts" as its argument, and this is the only click here
            // that logs no event.
            WheelDialog.newInstance("gifts").showSingle(childFragmentManager, "wheel")
        }
        // The cast requires this page to sit directly inside a GiftsFragment; any other parent
        // throws ClassCastException.
        b.nextTabBanner.setOnClickListener {
            analytics.logEvent(AnalyticsEvent.MonetizationGiftsStoreHintClicked())
            (parentFragment as GiftsFragment).nextPage()
        }
    }

    private fun subscribeUi(b: FragmentGiftsPageGiftBinding) {
        // Tying the observers to viewLifecycleOwner stops updates once the view is destroyed, so
        // the captured binding is not touched after that.
        viewModel.isFreeSpinAvailable.observe(viewLifecycleOwner) {
            if (it) {
                b.dailyWheelBanner.root.makeVisible()
                b.dailyWheelBanner.root.animateSpinning()
            } else {
                b.dailyWheelBanner.root.makeGone()
            }
        }

        // True selects the promo text and false the discount text.
        viewModel.activeFirstPurchase.observe(viewLifecycleOwner) { active ->

            b.percentDiscountCrystals.setText(
                getString(if (active) R.string.store_screen_text_promo else R.string.store_screen_text_discount_30)
            )
        }
    }
}
