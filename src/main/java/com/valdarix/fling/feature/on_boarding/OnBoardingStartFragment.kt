/*
 * Welcome screen that loops a bundled video and shows the current language with a way to change
 * it. It also shows the terms and privacy text with tappable links, plus a start button that saves
 * the default language and moves on. The ExoPlayer is created in onCreateView, played in onStart
 * and paused in onStop. It is released either when the user moves on or in onDestroyView,
 * whichever comes first.
 */
package com.valdarix.fling.feature.on_boarding

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.media3.exoplayer.ExoPlayer

import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.databinding.FragmentOnBoardingStartBinding
import com.valdarix.fling.feature.localization.ChangeLanguageDialog
import com.valdarix.fling.utils.fromHtml
import com.valdarix.fling.utils.playLooped
import com.valdarix.fling.utils.showSingle
import com.valdarix.fling.utils.toUri

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingStartFragment : Hilt_OnBoardingStartFragment() {

    @Inject
    lateinit var analytics: FlingAnalitycs

    private var binding: FragmentOnBoardingStartBinding? = null

    private val viewModel: OnBoardingActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentOnBoardingStartBinding.inflate(inflater, container, false).also { b ->

            with (b) {
                onBoardingLetsStartButton.setOnClickListener {
                    // The default language is saved before moveNextStep reports the page
                    // completed.
                    viewModel.saveDefaultLanguage()
                    moveNextStep()
                }

                textLanguage.setOnClickListener {
                    analytics.logEvent(AnalyticsEvent.LanguageChangeClicked("onboarding"))
                    // The same "onboarding" string goes to the analytics event and to the dialog,
                    // so both name where the change began.
                    ChangeLanguageDialog.newInstance("onboarding").showSingle(childFragmentManager, "Change language")
                }

                // A new player is built for each view creation and belongs to the PlayerView until
                // stopPlayer releases it.
                with(ExoPlayer.Builder(requireContext()).build()) {
                    onBoardingVideoPlayer.player = this

                    playLooped("asset:///video/onboarding.mp4".toUri())
                }

                onBoardingLetsStartButton.visibility = VISIBLE
                onBoardingLoadingProgress.visibility = INVISIBLE

                // The format string takes the two link labels. LinkMovementMethod is what makes
                // the links in the converted HTML respond to taps.
                onBoardingAgreePolicy.text =
                    getString(
                        R.string.onboarding_screen_agree_policy,
                        getString(R.string.app_terms_of_use),
                        getString(R.string.app_privacy_policy)
                    ).fromHtml()
                onBoardingAgreePolicy.movementMethod = LinkMovementMethod.getInstance()

                subscribeUi(this)
            }
        }

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // The null-checked chain does nothing once stopPlayer has cleared the player, for example
        // after moving to the next page.
        binding?.onBoardingVideoPlayer?.player?.play()
    }

    override fun onStop() {
        super.onStop()
        binding?.onBoardingVideoPlayer?.player?.pause()
    }

    override fun onDestroyView() {
        stopPlayer()
        super.onDestroyView()
    }

    /**
     * Clearing the player reference makes a second call a no-op. This matters because moveNextStep
     * and then onDestroyView can both call it.
     */
    private fun stopPlayer() {
        binding?.onBoardingVideoPlayer?.player?.apply{
            stop()
            release()
        }
        binding?.onBoardingVideoPlayer?.player = null
    }

    private fun subscribeUi(b: FragmentOnBoardingStartBinding) {
        // Observing with viewLifecycleOwner stops the updates once the view is destroyed.
        viewModel.language.observe(viewLifecycleOwner) {
            b.textLanguage.text = getString(R.string.text_current_language, it)
        }
    }

    private fun moveNextStep() {
        analytics.logEvent(AnalyticsEvent.OnboardingWelcomeNextClicked())
        // The video is stopped and released before the page change, so it does not play during the
        // transition.
        stopPlayer()
        viewModel.onPageCompleted(OnboardingPage.Start)
    }

}
