/*
 * Shows the premium paywall step: a yearly and a weekly subscription card, a purchase button,
 * privacy and terms links and an optional close button. The view model feeds it two LiveData
 * streams: product offers, whose prices are written into the cards by base plan id, and premium
 * status, which switches between the purchase layout and a got-premium image. Tapping a card
 * restyles both cards and stores the choice in the view model's selectedOfferIndex. Whether the
 * parent is FervorOnBoardingFragment or GiftsFragment decides which view model instance is used,
 * the extra padding and whether the close button can appear.
 */
package com.valdarix.fling.feature.fervor_onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentUnlockPowerBinding
import com.valdarix.fling.databinding.WidgetFervorSubsBinding
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.SubscriptionFervor
import com.valdarix.fling.ui.store.GiftsFragment
import com.valdarix.fling.utils.colorSpanned
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.fromHtml
import com.valdarix.fling.utils.open
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UnlockPowerFragment : Hilt_UnlockPowerFragment() {

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    private var binding: FragmentUnlockPowerBinding? = null
    /**
     * Created lazily on first use, which is inside subscribeUi during onCreateView; the parent
     * must already be attached because createViewModel inspects parentFragment.
     */
    private val viewModel: FervorOnBoardingViewModel by lazy { createViewModel() }

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentUnlockPowerBinding.inflate(inflater)
        // Observers are registered first, then setupUi writes the non-premium defaults; LiveData
        // only delivers values once the view lifecycle is started, so observed prices and premium
        // status land on top of these defaults.
        subscribeUi(binding!!)
        setupUi(binding!!)
        return binding!!.root
    }

    private fun setupUi(b: FragmentUnlockPowerBinding) {
        updateDataPremium(b, false)
        // The yearly card starts selected, so selectedOfferIndex is YEAR before any tap.
        setEnterTypeSubscription(b, isEnterYear = true)
        updatePaddingForTabOfGift(b)
        with(b) {
            subsYear.root.setOnClickListener {
                reportEvent(analytics, "Monetization_Premium_SecondStep_ChangePeriod_Clicked")
                setEnterTypeSubscription(this, isEnterYear = true)
            }

            subsWeek.root.setOnClickListener {
                reportEvent(analytics, "Monetization_Premium_SecondStep_ChangePeriod_Clicked")
                setEnterTypeSubscription(this, isEnterYear = false)
            }

            continueUnlockPower.setOnClickListener {
                reportEvent(analytics, "Monetization_Premium_Start_Clicked")
                viewModel.launchPremiumPurchase(requireActivity())
            }

            unlockPowerPolicyLabel.setOnClickListener {
                Uri.parse(getString(R.string.app_privacy_policy)).open(requireContext())
            }

            unlockPowerTermsLabel.setOnClickListener {
                Uri.parse(getString(R.string.app_terms_of_use)).open(requireContext())
            }

            // Visibility is computed once here and never re-evaluated; the click listener is
            // attached only when the button is shown.
            closeButton.isVisible = (parentFragment !is GiftsFragment) && remoteConfig.isFervorPaywallCancellable()
            if (closeButton.isVisible) {
                closeButton.setOnClickListener {
                    reportEvent(analytics, "Monetization_Premium_Test_Skipped_Clicked")
                    canClosePaywall()
                }
            }
        }
    }

    private fun subscribeUi(b: FragmentUnlockPowerBinding) {
        viewModel.premiumProduct.observe(viewLifecycleOwner) { premiumProduct ->
            premiumProduct.adjustableFervorOffers().forEach { productDetailInfo ->
                val currencyLabel = productDetailInfo.currencyLabel
                // Offers whose base plan id matches neither WEEK nor YEAR are ignored.
                when (productDetailInfo.offer.basePlanId) {
                    SubscriptionFervor.WEEK.offerId -> updateOfferUi(
                        binding = b,
                        priceWeek = productDetailInfo.amountFromPrice,
                        currencyLabel = currencyLabel,
                    )

                    SubscriptionFervor.YEAR.offerId -> updateOfferUi(
                        binding = b,
                        priceYear = productDetailInfo.amountFromPrice,
                        currencyLabel = currencyLabel,
                    )
                }
            }
        }
        viewModel.premiumStatusFlow.observe(viewLifecycleOwner) { isPremium ->
            updateDataPremium(
                b = b,
                isPremium = isPremium,
            )

            // Becoming premium advances the flow exactly as the close button does.
            if (isPremium) {
                canClosePaywall()
            }
        }
    }

    /**
     * Only when hosted in GiftsFragment: 50dp top padding on the scroll view and 30dp bottom
     * padding on the root.
     */
    private fun updatePaddingForTabOfGift(b: FragmentUnlockPowerBinding) {
        if (parentFragment is GiftsFragment) {
            b.nestedScrollUnlockPower.setPadding(0, dpToPxInt(50), 0, 0)
            b.root.setPadding(0, 0, 0, dpToPxInt(30))
        }
    }

    private fun updateDataPremium(
        b: FragmentUnlockPowerBinding,
        isPremium: Boolean,
    ) {
        val premiumLabel = if (!isPremium) {
            getString(R.string.app_name) + " " + getString(R.string.text_premium)
        } else {
            getString(R.string.text_premium)
        }
        val titlePaywallText = if (!isPremium) {
            getString(R.string.fervor_paywall_title) + " " + premiumLabel
        } else {
            getString(R.string.paywall_screen_title_got_premium)
        }
        // Non-premium gives "<paywall title> <app name> <premium>" with the "<app name> <premium>"
        // part tinted pink; premium gives the got-premium title, tinted only where the premium
        // label appears in it.
        b.titlePaywall.text = titlePaywallText.colorSpanned(
            substring = premiumLabel,
            color = ContextCompat.getColor(requireContext(), R.color.fervor_onboard_pink),
        )

        b.subsYear.root.isVisible = !isPremium
        b.subsWeek.root.isVisible = !isPremium
        b.continueUnlockPower.isVisible = !isPremium
        b.imageGotPremium.isVisible = isPremium
    }

    /**
     * Closing only asks the view model for the next page; nothing is torn down here.
     */
    private fun canClosePaywall() {
        viewModel.setNextPage()
    }

    private fun setEnterTypeSubscription(
        b: FragmentUnlockPowerBinding,
        isEnterYear: Boolean,
    ) {
        // The yearly card always passes isYearSubs true, so it shows the undiscounted price and
        // the discount badge; the weekly card uses the default false and hides both.
        setTypeSubscription(b.subsYear, isEnterYear, true)
        setTypeSubscription(b.subsWeek, !isEnterYear)
        // Stores the SubscriptionFervor constant, not a numeric index.
        viewModel.selectedOfferIndex.value = if (isEnterYear) SubscriptionFervor.YEAR else SubscriptionFervor.WEEK
    }

    private fun setTypeSubscription(
        b: WidgetFervorSubsBinding,
        isEnable: Boolean,
        isYearSubs: Boolean = false,
    ) {
        // Selected card: pink fill with bg_fervor text; unselected card: transparent fill with
        // pink text.
        b.cardSubs.setCardBackgroundColor(
            if (isEnable) {
                resources.getColor(R.color.fervor_onboard_pink)
            } else {
                resources.getColor(R.color.transparent)
            },
        )
        b.subPeriod.text = getString(
            if (isYearSubs) R.string.paywall_screen_text_yearly else R.string.paywall_screen_text_weekly,
        )
        b.subPeriod.setTextColor(
            if (isEnable) {
                resources.getColor(R.color.bg_fervor)
            } else {
                resources.getColor(R.color.fervor_onboard_pink)
            },
        )
        b.price.setTextColor(
            if (isEnable) {
                resources.getColor(R.color.bg_fervor)
            } else {
                resources.getColor(R.color.fervor_onboard_pink)
            },
        )
        b.priceWithoutDiscount.setTextColor(
            if (isEnable) {
                resources.getColor(R.color.bg_fervor)
            } else {
                resources.getColor(R.color.fervor_onboard_pink)
            },
        )

        b.priceWithoutDiscount.isVisible = isYearSubs
        b.checkboxSubs.isChecked = isEnable
        b.percentDiscount.isVisible = isYearSubs
    }

    /**
     * Each call carries only one of the two prices, so the null check leaves the other card's text
     * from an earlier call untouched.
     */
    private fun updateOfferUi(
        binding: FragmentUnlockPowerBinding,
        priceWeek: Float? = null,
        priceYear: Float? = null,
        currencyLabel: String = "",
    ) {
        with(binding) {
            // The discount badge text is fixed and does not depend on the fetched prices.
            subsYear.percentDiscount.text = "-92%"

            priceYear?.let {
                subsYear.price.text = getString(
                    R.string.text_price_peer_year,
                    currencyLabel + priceYear,
                ).fromHtml()
            }

            // With currencyLabel "$" and priceWeek 2.5f, the yearly card's struck price becomes
            // "$130.0", since the Float result is appended by its default string form.
            priceWeek?.let {
                // Cost of a year when paying weekly, shown as the undiscounted price
                subsYear.priceWithoutDiscount.text =
                    currencyLabel + priceWeek.times(52)
                subsWeek.price.text = getString(
                    R.string.text_price_peer_week,
                    currencyLabel + priceWeek,
                ).fromHtml()
            }
        }
    }

    /**
     * Inside FervorOnBoardingFragment the parent's view model is shared, so setNextPage and the
     * purchase reach the parent's state; anywhere else, such as GiftsFragment, the fragment owns a
     * separate instance.
     */
    private fun createViewModel(): FervorOnBoardingViewModel = if (parentFragment is FervorOnBoardingFragment) {
        ViewModelProvider(requireParentFragment())[FervorOnBoardingViewModel::class.java]
    } else {
        ViewModelProvider(this)[FervorOnBoardingViewModel::class.java]
    }
}
