/*
 * Adds a bottom ad banner to MainActivity for users who are not premium and removes it again once
 * they become premium or the activity switches to Chat mode. installBottomAdBanner builds the
 * layout through createBottomAdBannerLayout, which picks an AppLovin MaxAdView or a Google AdView
 * from the A/B group's config and pins it left of the close button. The install function registers
 * observers that call destroyBottomAdBanner. isAdBannerInitialized is set true at the end of
 * installBottomAdBanner even when no banner was built, and destroyBottomAdBanner sets it back to
 * false.
 */
package com.valdarix.fling.feature.ads

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.applovin.mediation.ads.MaxAdView
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.abtest.AdProviderGroup
import com.valdarix.fling.abtest.FreeSubGroup
import com.valdarix.fling.ads.AdsManagerConfig
import com.valdarix.fling.ads.provider.AdProviderType
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.databinding.WidgetBottomUniversalAdBannerBinding
import com.valdarix.fling.ui.free.RemoveAdsBottomSheet
import com.valdarix.fling.utils.dpToPxInt
import com.valdarix.fling.utils.showSingle
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

fun MainActivity.installBottomAdBanner(abGroup: AdProviderGroup) {
    // A null premium value counts as not premium, so the banner is still built.
    if (viewModel.isPremium.value != true) {
        val adBannerLayout: WidgetBottomUniversalAdBannerBinding =
            createBottomAdBannerLayout(abGroup.adManagerConfig)
        val adCloseButton = adBannerLayout.adCloseButton

        viewModel.isPremium.observe(this) { isPremium ->
            if (isPremium) {
                destroyBottomAdBanner(adBannerLayout)
            }
        }
        // An anonymous object is used instead of a lambda so that this refers to the observer,
        // letting it remove itself after the first switch to Chat.
        viewModel.currentMode.observe(this, object :
            Observer<MainActivity.LayoutMode> {
            override fun onChanged(value: MainActivity.LayoutMode) {
                if (value == MainActivity.LayoutMode.Chat) {
                    destroyBottomAdBanner(adBannerLayout)
                    viewModel.currentMode.removeObserver(this)
                }
            }
        })
        // The Default group hides the close button. Every other group shows it as the way into the
        // remove-ads offer.
        adCloseButton.visibility = if (FreeSubGroup.Default == remoteConfig.abTests.freeSubGroup.value) View.GONE
        else View.VISIBLE
        adCloseButton.setOnClickListener {
            // Period and price come from the group. WeeklySub16 logs "weekly" and "$15.99",
            // MonthlySub logs "monthly" and "$9.99", and any unlisted group logs an empty period
            // with "$9.99".
            analytics.log(
                AnalyticsEvent.PremiumOfferViewed(
                    "banner",
                    when (remoteConfig.abTests.freeSubGroup.value) {
                        FreeSubGroup.WeeklySub7, FreeSubGroup.WeeklySub16, FreeSubGroup.WeeklySub -> "weekly"
                        FreeSubGroup.MonthlySub -> "monthly"
                        else -> ""
                    },
                    when (remoteConfig.abTests.freeSubGroup.value) {
                        FreeSubGroup.WeeklySub7 -> "$6.99"
                        FreeSubGroup.WeeklySub16 -> "$15.99"
                        else -> "$9.99"
                    }
                )
            )
            RemoveAdsBottomSheet.newInstance().showSingle(
                supportFragmentManager,
                "offer for ads"
            )
        }
        // Initialize the banner
        val adLayout = adBannerLayout.root
            .findViewById<View?>(R.id.bottomAdBannerView)
        // The id was assigned in createBottomAdBannerLayout, so a null result means no banner view
        // is attached to this layout.
        if (adLayout != null) {
            ads.initializeBanner(adLayout)
        }
    }
    viewModel.isAdBannerInitialized = true
}

fun MainActivity.destroyBottomAdBanner(adBannerLayout: WidgetBottomUniversalAdBannerBinding) {
    val adCloseButton = adBannerLayout.adCloseButton
    adCloseButton.visibility = View.GONE
    adCloseButton.setOnClickListener(null)

    val adLayout = adBannerLayout.root
        .findViewById<View?>(R.id.bottomAdBannerView)
    // Only the two ad view types created here have destroy called on them. Anything else is left
    // as is.
    when (adLayout) {
        is MaxAdView -> adLayout.destroy()
        is AdView -> adLayout.destroy()
        else -> Unit
    }
    viewModel.isAdBannerInitialized = false
    // The layout has to be removed by hand because it was inflated with attachToRoot set to true.
    binding.rootView.removeView(adBannerLayout.root)
}

private fun MainActivity.createBottomAdBannerLayout(adConfig: AdsManagerConfig): WidgetBottomUniversalAdBannerBinding {
    // Create the banner layout
    val adBannerLayout =
        WidgetBottomUniversalAdBannerBinding.inflate(
            layoutInflater, binding.rootView,
            true
        )
    // Create the banner ad view
    val bannerView = if (adConfig.adProvider == AdProviderType.Applovin) {
        // Only the first placement id is used. first() throws if the list is empty.
        MaxAdView(
            adConfig.bannerPlacementIds.first(),
            this
        )
    } else {
        val bannerView = AdView(this)
        bannerView.adUnitId = adConfig.bannerPlacementIds.first()
        bannerView.setAdSize(AdSize.BANNER)
        bannerView
    }
    // Set constraints for the banner view
    bannerView.id = R.id.bottomAdBannerView
    // The width uses MATCH_CONSTRAINT with the left edge on the parent and the right edge on the
    // close button's left, so the banner fills the space beside the button. Its height is fixed at
    // 50dp.
    val bannerLayoutParams =
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, 50.dpToPxInt())
    bannerLayoutParams.leftToLeft = ConstraintSet.PARENT_ID
    bannerLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
    bannerLayoutParams.rightToLeft = R.id.ad_close_button
    adBannerLayout.root.addView(bannerView, bannerLayoutParams)

    return adBannerLayout
}
