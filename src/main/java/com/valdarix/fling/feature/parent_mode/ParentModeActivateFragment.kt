/*
 * Shows the parent-mode screen in one of two layouts, chosen by a launch origin passed in the
 * arguments as an enum ordinal. From onboarding, two buttons save the user's choice on the
 * activity-shared onboarding view model and complete that page. From elsewhere, the stored
 * password from this fragment's own view model decides whether the screen offers turning the mode
 * on or off and changing the password; each option opens a password dialog. whereLaunch must be
 * set in onCreate, before onCreateView, because the layout setup and the observer both branch on
 * it.
 */
package com.valdarix.fling.feature.parent_mode

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentParentModeBinding
import com.valdarix.fling.feature.on_boarding.OnBoardingActivityViewModel
import com.valdarix.fling.feature.on_boarding.OnboardingPage
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ParentModeActivateFragment : Hilt_ParentModeActivateFragment() {

    companion object {
        const val KEY_WHERE_FROM_LAUNCH = "whereFromLaunchKey"

        fun newInstance(whereLaunch: WhereFromLaunched) =
            ParentModeActivateFragment().apply {
                // Only the ordinal is stored, and onCreate turns it back into a constant by
                // indexing values(), so reordering the enum changes what a saved argument means.
                arguments = bundleOf(KEY_WHERE_FROM_LAUNCH to whereLaunch.ordinal)
            }
    }

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    private var binding: FragmentParentModeBinding? = null

    private var whereLaunch = WhereFromLaunched.PROFILE

    val viewModel by viewModels<ParentModeActivateViewModel>()
    private val onBoardingViewModel by activityViewModels<OnBoardingActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt returns 0 when the key is absent, so a missing argument picks the first
            // declared WhereFromLaunched constant, which is not necessarily PROFILE.
            val ordinal = it.getInt(KEY_WHERE_FROM_LAUNCH)
            whereLaunch = if (ordinal >= 0) {
                WhereFromLaunched.values()[ordinal]
            } else {
                WhereFromLaunched.PROFILE
            }
        }

        // Called after whereLaunch is resolved, so only a launch from the profile is reported.
        reportOpenParentMode()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is also kept in the field, but setupUi and subscribeUi receive it directly.
        val b = FragmentParentModeBinding.inflate(inflater).also {
            binding = it
        }
        setupUi(b)
        subscribeUi(b)

        return b.root
    }

    private fun setupUi(b: FragmentParentModeBinding) {
        // The two button groups are switched only once, here; later password updates change only
        // the contents of the profile group.
        changeUiWhereLaunch(b)

        b.btnTurnOnNow.setOnClickListener {
            analytics.reportEvent("ParentMode_Enable_Clicked", "onboarding")
            // true records that the user chose to enable the mode; the later button passes false.
            moveNextStep(true)
        }

        b.btnMaybeLater.setOnClickListener {
            analytics.reportEvent("Onboarding_ParentMode_Later_Clicked")
            moveNextStep(false)
        }

        b.btnChangePasswordParentMode.setOnClickListener {
            analytics.reportEvent("ParentMode_ChangePassword_Clicked", "profile")
            showEnterPassword(ModeEntryPassword.CHANGE_PASSWORD)
        }
    }

    private fun subscribeUi(b: FragmentParentModeBinding) {
        // Outside onboarding, each emitted password rebuilds the title, button label and click
        // action; null or empty counts as inactive, so "" shows the activate label and sends the
        // button to TURN_ON.
        viewModel.passwordParentMode.observe(viewLifecycleOwner) { password ->
            if (whereLaunch != WhereFromLaunched.ONBOARDING) {
                changeUiParentMode(b, !password.isNullOrEmpty())
            }
        }
    }

    private fun changeUiParentMode(b: FragmentParentModeBinding, modeIsActive: Boolean) {
        val titleRes = if (modeIsActive) {
            R.string.parent_mode_screen_title_activate
        } else {
            R.string.parent_mode_screen_title_not_activated
        }

        val buttonTitleRes = if (modeIsActive) {
            R.string.activate_screen_button_deactivate
        } else {
            R.string.activate_screen_button_activate
        }

        val titleTypeFace = if (modeIsActive) {
            Typeface.NORMAL
        } else {
            Typeface.BOLD
        }

        val modeEntry = if (modeIsActive) {
            ModeEntryPassword.TURN_OFF
        } else {
            ModeEntryPassword.TURN_ON
        }

        b.titleParentMode.setText(titleRes)
        // Changing the password is offered only while a password is set.
        b.btnChangePasswordParentMode.visibility = if (modeIsActive) {
            View.VISIBLE
        } else {
            View.GONE
        }
        b.btnEnableParentMode.apply {
            setText(buttonTitleRes)
            // Inactive: the label is upper-case and bold; active: normal case and normal weight,
            // keeping the button's current font family.
            isAllCaps = !modeIsActive
            setTypeface(typeface, titleTypeFace)
            // Set again on every emission, which replaces the previous listener so the dialog mode
            // follows the latest password state.
            setOnClickListener {
                analytics.reportEvent("ParentMode_Enable_Clicked", "profile")
                showEnterPassword(modeEntry)
            }
        }
    }

    private fun changeUiWhereLaunch(b: FragmentParentModeBinding) {
        b.layoutOnboardingButtons.visibility = if (whereLaunch == WhereFromLaunched.ONBOARDING) {
            View.VISIBLE
        } else {
            View.GONE
        }

        b.layoutButtons.visibility = if (whereLaunch == WhereFromLaunched.ONBOARDING) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun showEnterPassword(mode: ModeEntryPassword) {
        val fragment = ParentModeEnterPasswordDialog
            .newInstance(mode)
        // Uses the child fragment manager with a fixed tag, so the dialog belongs to this
        // fragment.
        fragment.showSingle(childFragmentManager, "Enter password")
    }

    private fun moveNextStep(isActivationParentMode: Boolean) {
        onBoardingViewModel.apply {
            // The choice is saved before the onboarding page is marked completed.
            saveEnterActivationParentMode(isActivationParentMode)
            onPageCompleted(OnboardingPage.ActivationParentMode)
        }
    }

    private fun reportOpenParentMode() {
        if (whereLaunch == WhereFromLaunched.PROFILE) {
            analytics.reportEvent("Profile_ParentMode_Clicked")
        }
    }

}
