/*
 * Shows a numeric PIN keypad for parent mode and reacts to a password state machine held in
 * ParentModeEnterPasswordViewModel. Fragment arguments fix the mode, the launch origin and an
 * analytics source, and onCreate passes the mode to the view model. Keypad taps update the dot
 * indicator and forward digits to the view model, which emits UiStatePasswordDialog states. The
 * fragment renders each state through changeUiState. Success states either wire the save button or
 * move on through onNextAction, whose route depends on where the screen was launched from.
 */
package com.valdarix.fling.feature.parent_mode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentParentModePasswordBinding
import com.valdarix.fling.feature.on_boarding.OnBoardingActivityViewModel
import com.valdarix.fling.feature.on_boarding.OnboardingPage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ParentModeEnterPasswordFragment : Hilt_ParentModeEnterPasswordFragment() {

    /**
     * Fragment-scoped, so it is recreated with this fragment, while onBoardingViewModel is shared
     * with the host activity.
     */
    val viewModel: ParentModeEnterPasswordViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that may fire outside that
     * window reach it through safe calls.
     */
    private var binding: FragmentParentModePasswordBinding? = null
    private val onBoardingViewModel: OnBoardingActivityViewModel by activityViewModels()

    @Inject
    lateinit var analytics: SwissKnifeAnalytics
    /**
     * Read from arguments in onCreate; the close button, the SetupPassword wording and the
     * analytics event on close all branch on it.
     */
    private var mode: ModeEntryPassword? = null
    private var whereLaunch: WhereFromLaunched? = null
    private var sourceEnterPassword: String? = null

    /**
     * Shared by all ten digit buttons; the digit comes from the tag that setOnClickListeners
     * copies from the button text. A tag that is not a String is ignored, so no dot is added and
     * nothing reaches the view model.
     */
    private val numberClickListener = View.OnClickListener {
        (it.tag as? String)?.let { number ->
            binding?.dotPassword?.addDotEnable()

            viewModel.checkSymbolAndAddNumberPassword(
                symbolPassword = number,
                source = sourceForAnalytics,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The bundle holds enum ordinals written by newInstance; only a negative stored value
            // falls back to PROFILE.
            whereLaunch = getInt(KEY_WHERE_FROM_LAUNCH).let { i ->
                if (i >= 0) WhereFromLaunched.values()[i]
                else WhereFromLaunched.PROFILE
            }
            // Must run after whereLaunch is assigned, because getDefaultModeEntryPassword reads
            // it. For example, a negative mode with ONBOARDING yields TURN_ON.
            mode = getInt(KEY_MODE).let { i ->
                if (i >= 0) ModeEntryPassword.values()[i]
                else getDefaultModeEntryPassword()
            }

            // Bundle.getString with a default also returns the default when the key maps to null.
            // newInstance called without a source therefore gives "app_launch" here.
            sourceEnterPassword = getString(SOURCE_ENTER_PASSWORD, "app_launch")
        }
        // If arguments are missing, mode stays null and that null is what the view model receives.
        viewModel.setModeEntryPassword(mode)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentParentModePasswordBinding.inflate(inflater).also { binding = it }
        setupUi(b)
        subscribeUi(b)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupUi(b: FragmentParentModePasswordBinding) {
        setOnClickListeners(b)
        with(b.parentModeCloseButton) {
            // Hidden only while plainly entering an existing password; any other mode lets the
            // user back out through closeFragment.
            visibility = if (mode != ModeEntryPassword.ENTER_PASSWORD) View.VISIBLE else View.GONE
        }

        b.parentModeCloseButton.setOnClickListener {
            if (mode == ModeEntryPassword.TURN_ON) {
                analytics.reportEvent("ParentMode_SetPassword_Back_Clicked", sourceForAnalytics)
            }
            closeFragment()
        }
    }

    private fun subscribeUi(b: FragmentParentModePasswordBinding) {
        viewModel.apply {
            showInfoForgetPassword.observe(viewLifecycleOwner) {
                // Observers use viewLifecycleOwner and the local binding b, so they stop when the
                // view is destroyed and never touch a stale binding.
                b.infoForgetPassword.isVisible = it
            }
            formattedTime.observe(viewLifecycleOwner) {
                b.titleActionPassword.text =
                    requireContext().getString(R.string.password_screen_text_try_again, it)
            }

            stateEntryPassword.observe(viewLifecycleOwner) { dialogState ->
                when (dialogState) {
                    is UiStatePasswordDialog.SetupPassword -> {
                        // SetupPassword is shared by enabling and disabling, so only the button
                        // label tells the two flows apart.
                        if (mode == ModeEntryPassword.TURN_OFF) {
                            changeUiState(
                                b = b,
                                title = dialogState.title,
                                btnText = getString(R.string.activate_screen_button_deactivate),
                                enableBtnEnterPassword = false,
                                isClearDots = true
                            )
                        } else {
                            changeUiState(
                                b = b,
                                title = dialogState.title,
                                btnText = getString(R.string.text_save, ""),
                                enableBtnEnterPassword = false,
                                isClearDots = true
                            )
                        }
                    }
                    is UiStatePasswordDialog.ChangePassword -> {
                        changeUiState(
                            b = b,
                            title = dialogState.title,
                            btnText = getString(R.string.text_save, ""),
                            enableBtnEnterPassword = false,
                            isClearDots = true
                        )
                    }
                    is UiStatePasswordDialog.CreatePasswordSuccess -> {
                        changeUiState(
                            b = b,
                            btnText = getString(R.string.text_save, ""),
                            enableBtnEnterPassword = true,
                            enableAllButtons = false,
                        )
                        // The keypad is locked and the save button enabled; the actual save
                        // happens only when the user taps it.
                        saveClickListener(b, true, dialogState.password)
                    }

                    is UiStatePasswordDialog.DisableParentModeSuccess -> {
                        changeUiState(
                            b = b,
                            btnText = getString(R.string.activate_screen_button_deactivate),
                            enableBtnEnterPassword = true,
                            enableAllButtons = false,
                        )
                        // No password is passed, so savePassword receives null on the disable
                        // path.
                        saveClickListener(b, false)
                    }

                    is UiStatePasswordDialog.EnterPassword -> {
                        analytics.reportEvent("ParentMode_EnterPassword_Viewed", sourceEnterPassword)

                        changeUiState(
                            b = b,
                            title = dialogState.title,
                            visibleToolbar = false,
                            visibleBtnEnterPassword = false,
                            enableAllButtons = true,
                            isClearDots = true,
                        )
                    }

                    is UiStatePasswordDialog.EnterPasswordSuccess -> {
                        analytics.reportEvent(
                            "ParentMode_EnterPassword_Succeded",
                            sourceEnterPassword
                        )

                        changeUiState(
                            b = b,
                            visibleToolbar = false,
                            visibleBtnEnterPassword = false,
                        )

                        // Entering a correct PIN needs no confirmation tap, so the screen proceeds
                        // immediately.
                        onNextAction()
                    }

                    is UiStatePasswordDialog.EnterPasswordExceededLimit -> {
                        // Locks the whole keypad; the lockout text arrives separately through the
                        // formattedTime observer.
                        changeUiState(
                            b = b,
                            visibleToolbar = false,
                            visibleBtnEnterPassword = false,
                            enableAllButtons = false,
                            isClearDots = true
                        )
                    }

                    is UiStatePasswordDialog.EnterPasswordError -> {
                        analytics.reportEvent("ParentMode_EnterPassword_Failed", sourceEnterPassword)

                        changeUiState(
                            b = b,
                            visibleToolbar = false,
                            visibleBtnEnterPassword = false,
                        )
                        b.dotPassword.incorrectPassword()
                    }
                    is UiStatePasswordDialog.Error -> {
                        // With all defaults this disables the main button, shows the toolbar and
                        // the button, re-enables the keypad and keeps the dots, so the error
                        // animation can play on them.
                        changeUiState(b)
                        b.dotPassword.incorrectPassword()
                    }
                }
            }
        }
    }

    /**
     * Applies the same settings on every call, so any argument left at its default resets that
     * control. Only a null title or btnText leaves the current text unchanged.
     */
    private fun changeUiState(
        b: FragmentParentModePasswordBinding,
        title: String? = null,
        btnText: String? = null,
        enableBtnEnterPassword: Boolean = false,
        visibleToolbar: Boolean = true,
        visibleBtnEnterPassword: Boolean = true,
        enableAllButtons: Boolean = true,
        isClearDots: Boolean = false,
    ) {
        title?.let {
            b.titleActionPassword.text = title
        }
        btnText?.let {
            b.btnEnterPassword.text = btnText
        }
        b.btnEnterPassword.isEnabled = enableBtnEnterPassword
        b.containerToolbar.isVisible = visibleToolbar
        b.btnEnterPassword.isVisible = visibleBtnEnterPassword
        changeEnableAllButtons(b, enableAllButtons)

        if (isClearDots) {
            b.dotPassword.clearDots()
        }
    }

    /**
     * Covers the ten digit buttons plus clear and remove-one, the full set of controls that change
     * the entered PIN.
     */
    private fun changeEnableAllButtons(
        b: FragmentParentModePasswordBinding,
        isEnable: Boolean
    ) {
        listOf(
            b.btn0,
            b.btn1,
            b.btn2,
            b.btn3,
            b.btn4,
            b.btn5,
            b.btn6,
            b.btn7,
            b.btn8,
            b.btn9
        ).forEach {
            it.isEnabled = isEnable
        }
        b.clearPassword.isEnabled = isEnable
        b.removeChar.isEnabled = isEnable
    }

    private fun setOnClickListeners(b: FragmentParentModePasswordBinding) {
        listOf(
            b.btn0,
            b.btn1,
            b.btn2,
            b.btn3,
            b.btn4,
            b.btn5,
            b.btn6,
            b.btn7,
            b.btn8,
            b.btn9
        ).forEach {
            // The tag holds the digit that numberClickListener later reads back.
            it.tag = it.text
            it.setOnClickListener(numberClickListener)
        }
        b.clearPassword.setOnClickListener {
            b.dotPassword.clearDots()
            // The dots and the view model buffer are cleared together so that both keep the same
            // length.
            viewModel.clearPasswordKeyboard()
        }
        b.removeChar.setOnClickListener {
            b.dotPassword.removeDotEnable()
            viewModel.removeNumberPassword()
        }
    }

    /**
     * Used only when the mode argument is negative; at that point whereLaunch is already resolved.
     */
    private fun getDefaultModeEntryPassword(): ModeEntryPassword =
        if (whereLaunch == WhereFromLaunched.ONBOARDING) {
            ModeEntryPassword.TURN_ON
        } else {
            ModeEntryPassword.ENTER_PASSWORD
        }

    /**
     * Each origin has its own exit: PROFILE dismisses the enclosing dialog, ONBOARDING advances
     * the onboarding flow, and APP_LAUNCH hides the PIN screen and finishes the host. A null
     * origin does nothing.
     */
    private fun onNextAction() {
        when (whereLaunch) {
            WhereFromLaunched.PROFILE -> {
                (parentFragment as? ParentModeEnterPasswordDialog)
                    ?.dismissAllowingStateLoss()
            }
            WhereFromLaunched.ONBOARDING -> {
                onBoardingViewModel.onPageCompleted(OnboardingPage.EnterPasswordParentMode)
            }
            WhereFromLaunched.APP_LAUNCH -> {
                // The view model is told to hide the screen before the activity finishes. This
                // branch uses a hard cast, so in APP_LAUNCH the host must be
                // ParentModeEnterPasswordActivity.
                viewModel.setInvisiblePinCodeScreen()
                (activity as ParentModeEnterPasswordActivity).finish()
            }
            else -> {}
        }
    }

    private fun closeFragment() {
        // Has no APP_LAUNCH branch, so the close button does nothing for that origin.
        when (whereLaunch) {
            WhereFromLaunched.PROFILE -> {
                (parentFragment as? ParentModeEnterPasswordDialog)
                    ?.dismissAllowingStateLoss()
            }
            WhereFromLaunched.ONBOARDING -> {
                onBoardingViewModel.onPrevPage(OnboardingPage.EnterPasswordParentMode)
            }
            else -> {}
        }
    }

    /**
     * Replaces any earlier listener on the main button, so only the latest success state's
     * password is saved.
     */
    private fun saveClickListener(
        b: FragmentParentModePasswordBinding,
        isEnableParentMode: Boolean,
        password: String? = null
    ) {
        b.btnEnterPassword.setOnClickListener {
            // The order is fixed: report, save, hide the forgot-password hint when enabling, then
            // leave the screen.
            reportEnableOrDisableParentMode(isEnableParentMode)

            viewModel.savePassword(password)

            if (isEnableParentMode) {
                viewModel.setShowInfoForgetPassword(false)
            }

            onNextAction()
        }
    }

    private fun reportEnableOrDisableParentMode(isEnableParentMode: Boolean) {
            analytics.reportEvent(
                if (isEnableParentMode) {
                    "ParentMode_Enabled"
                } else {
                    "ParentMode_Disabled"
                },
                sourceForAnalytics
            )
    }

    /**
     * Computed on each access from whereLaunch; APP_LAUNCH and a null origin both report an empty
     * string.
     */
    private val sourceForAnalytics: String get() =
        when (whereLaunch) {
            WhereFromLaunched.PROFILE -> "profile"
            WhereFromLaunched.ONBOARDING -> "onboarding"
            else -> ""
        }

    companion object {
        const val KEY_MODE = "mode_key"
        const val KEY_WHERE_FROM_LAUNCH = "whereFromLaunchKey"
        const val SOURCE_ENTER_PASSWORD = "sourceEnterPasswordKey"
        /**
         * Stores ordinals rather than enum objects, and onCreate indexes values() with them.
         * Reordering either enum changes what already-saved arguments decode to.
         */
        fun newInstance(
            mode: ModeEntryPassword,
            whereLaunch: WhereFromLaunched,
            sourceEnterPassword: String? = null
        ) = ParentModeEnterPasswordFragment().apply {
            arguments = bundleOf(
                KEY_MODE to mode.ordinal,
                KEY_WHERE_FROM_LAUNCH to whereLaunch.ordinal,
                SOURCE_ENTER_PASSWORD to sourceEnterPassword,
            )
        }
    }
}
