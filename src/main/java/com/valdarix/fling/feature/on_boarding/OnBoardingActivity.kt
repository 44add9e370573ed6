/*
 * Hosts the onboarding flow. It connects billing, then follows a view model that emits the page to
 * show and whether onboarding is complete. Each new page replaces the fragment in the container
 * with a slide animation and may log an analytics event. Completion opens the main screen,
 * optionally with a deep link, and closes this activity.
 */
package com.valdarix.fling.feature.on_boarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.ActivityOnboardingBinding
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.FlingBillingService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingActivity : Hilt_OnBoardingActivity() {

    @Inject
    lateinit var analytics: FlingAnalitycs

    @Inject
    lateinit var appStorage: AppLocalStorage

    @Inject
    lateinit var billingService: FlingBillingService

    private lateinit var binding: ActivityOnboardingBinding
    val viewModel by viewModels<OnBoardingActivityViewModel>()

    private var currentPage: OnboardingPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        Log.v("FlingProfile", "launch OnboardingActivity")

        binding = ActivityOnboardingBinding.inflate(layoutInflater)

        billingService.connect()

        setContentView(binding.root)

        bindView()
    }

    /**
     * Left empty so the back button does nothing and onboarding cannot be dismissed this way.
     */
    override fun onBackPressed() {
        //disable
    }

    private fun moveToPage(page: OnboardingPage) {
        // Repeated emissions of the current page do not replace the fragment again or log
        // analytics again.
        if (currentPage != page) {
            Log.v("FlingProfile", "move to page ${page.name}")
            // The !! throws if OnBoardingConfig.pageFragments has no factory for the page.
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
                .replace(
                    R.id.on_boarding_page_container,
                    OnBoardingConfig.pageFragments[page]!!.invoke()
                )
                .commit()
            currentPage = page
            reportOnboardingPage(page)
        }
    }

    private fun reportOnboardingPage(page: OnboardingPage) {
        // Only the paywall page is reported, as a premium screen opened from onboarding.
        if (page == OnboardingPage.Paywall) {
            analytics.logEvent(AnalyticsEvent.MonetizationPremiumOpened("onboarding", true))
        }
    }

    private fun bindView() {
        viewModel.onboardingPage.observe(this) { page ->
            if (page != null) {
                moveToPage(page)
            }
        }

        // Nothing happens while the status is false.
        viewModel.onBoardingCompleteStatus.observe(this) {
            if (it) {
                val intent = Intent(this, MainActivity::class.java)
                viewModel.mainActivityStartDeepLink?.let { deepLink ->
                    intent.data = Uri.parse(deepLink)
                }
                startActivity(intent)
                // Finishing removes onboarding from the back stack, so pressing back on the main
                // screen does not return here.
                finish()
            }
        }
    }
}
