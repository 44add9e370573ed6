/*
 * A bottom sheet asks the user to confirm one of three account actions (log out, delete account,
 * or restore an existing account), chosen by an enum ordinal passed in its arguments. onCreate
 * reads the action, onCreateView fills the title, description and button text and wires the
 * clicks, and then the view observes two view model LiveData streams, logoutState and authState.
 * Confirming reports an analytics event and calls the matching view model method, and the
 * observers react to the outcome. Only the existing-account action publishes a fragment result to
 * the caller.
 */
package com.valdarix.fling.feature.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogAuthWarningActionBinding
import com.valdarix.fling.feature.on_boarding.OnBoardingActivity
import com.valdarix.fling.repository.ResponseAuth
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AuthWarningActionDialog : Hilt_AuthWarningActionDialog() {
    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    private val viewModel: AuthWarningActionViewModel by viewModels()

    private var binding: DialogAuthWarningActionBinding? = null

    /**
     * Used as is when there are no arguments or the stored id is negative.
     */
    private var actionAuthEnum: ActionAuthEnum = ActionAuthEnum.LOG_OUT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key reads as 0, which maps to the first enum constant rather than keeping
            // the default.
            val actionId = it.getInt(ACTION_ARGS_KEY)
            actionAuthEnum = actionId.takeIf { id -> id >= 0 }?.let {
                ActionAuthEnum.values()[it]
            } ?: actionAuthEnum
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAuthWarningActionBinding.inflate(inflater, container, false)
        binding?.also {
            setupView(it)
            subscribeUi(it)
        }
        // The binding was assigned two lines above, so the cast does not see null here.
        return binding?.root as View
    }

    private fun setupView(binding: DialogAuthWarningActionBinding) {
        val actionDescription = getTitle()
        binding.titleDialog.text = actionDescription
        // Only the restore flow gets its own button label; the other actions reuse the title text,
        // so "Log out" reads the same on the heading and the button.
        binding.btnContinueAction.text = if (actionAuthEnum == ActionAuthEnum.EXISTING_ACCOUNT)
            getString(R.string.auth_warning_dialog_button_restore)
        else actionDescription
        binding.descDialog.text = getWarningText()

        // Closing sends no analytics event, but for the existing-account action it still posts an
        // empty result bundle before dismissing, so the caller learns the sheet is gone.
        binding.btnClose.setOnClickListener {
            setResultFragment()
            dismissAllowingStateLoss()
        }
        // The sheet stays open after confirming; it is dismissed or replaced only when one of the
        // observed states reports success or failure.
        binding.btnContinueAction.setOnClickListener {
            reportEventConfirmAction()
            when (actionAuthEnum) {
                ActionAuthEnum.LOG_OUT -> viewModel.signOut()

                ActionAuthEnum.DELETE_ACCOUNT -> viewModel.deleteAccount()

                ActionAuthEnum.EXISTING_ACCOUNT -> viewModel.signInExistingAccount()

            }
        }

        binding.cancelAction.setOnClickListener {
            reportEventCancelAction()
            setResultFragment()
            dismissAllowingStateLoss()
        }
    }

    private fun subscribeUi(binding: DialogAuthWarningActionBinding) {
        viewModel.apply {
            // On success, analytics is reset and onboarding is started as a new screen, then the
            // host activity finishes. On failure, a toast shows the exception message, or a
            // fallback string when the message is null. Loading changes nothing.
            logoutState.observe(viewLifecycleOwner) { responseAuth ->
                when (responseAuth) {
                    is ResponseAuth.Success -> {
                        analytics.reset()
                        activity?.let { activity ->
                            startActivity(Intent(activity, OnBoardingActivity::class.java))
                            activity.finish()
                        }
                    }
                    is ResponseAuth.Failure -> {
                        Toast.makeText(
                            requireContext(),
                            responseAuth.e.message ?: requireContext().getString(R.string.auth_warning_dialog_toast_failed_logout),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    is ResponseAuth.Loading -> {

                    }
                }
            }

            // Either outcome posts true or false and then dismisses. For actions other than
            // existing account, setResultFragment does nothing, so this only dismisses the sheet.
            authState.observe(viewLifecycleOwner) { responseAuth ->
                when (responseAuth) {
                    is ResponseAuth.Success -> {
                        setResultFragment(true)
                        dismissAllowingStateLoss()
                    }
                    is ResponseAuth.Failure -> {
                        setResultFragment(false)
                        dismissAllowingStateLoss()
                    }
                    is ResponseAuth.Loading -> {

                    }
                }
            }
        }
    }

    private fun getTitle(): String {
        return when (actionAuthEnum) {
            ActionAuthEnum.LOG_OUT -> requireContext().getString(R.string.button_log_out)

            ActionAuthEnum.DELETE_ACCOUNT -> requireContext().getString(R.string.profile_dialog_button_delete_account)

            ActionAuthEnum.EXISTING_ACCOUNT -> requireContext().getString(R.string.auth_warning_dialog_title_acc_found)

        }
    }

    private fun getWarningText(): String {
        return when (actionAuthEnum) {
            ActionAuthEnum.LOG_OUT -> requireContext().getString(R.string.auth_warning_dialog_text_logout)

            ActionAuthEnum.DELETE_ACCOUNT -> requireContext().getString(R.string.auth_warning_dialog_text_delete_acc)

            ActionAuthEnum.EXISTING_ACCOUNT -> requireContext().getString(R.string.auth_warning_dialog_text_existing_acc)

        }
    }

    private fun reportEventConfirmAction() {
        when (actionAuthEnum) {
            ActionAuthEnum.LOG_OUT -> analytics.reportEvent("Profile_Logout_Confirm_Clicked")
            ActionAuthEnum.DELETE_ACCOUNT -> analytics.reportEvent("Profile_DeleteAccount_Confirm_Clicked")
            ActionAuthEnum.EXISTING_ACCOUNT -> analytics.reportEvent("Profile_Existing_Account_Confirm_Clicked")
            else -> {}
        }
    }

    private fun reportEventCancelAction() {
        when (actionAuthEnum) {
            ActionAuthEnum.LOG_OUT -> analytics.reportEvent("Profile_Logout_Cancel_Clicked")
            ActionAuthEnum.DELETE_ACCOUNT -> analytics.reportEvent("Profile_DeleteAccount_Cancel_Clicked")
            ActionAuthEnum.EXISTING_ACCOUNT -> analytics.reportEvent("Profile_Existing_Account_Cancel_Clicked")
            else -> {}
        }
    }


    /**
     * A null argument yields an empty bundle, so a listener can tell a close or cancel (no boolean
     * key) from a finished sign-in (key present with true or false).
     */
    private fun setResultFragment(data: Boolean? = null) {
        if (actionAuthEnum == ActionAuthEnum.EXISTING_ACCOUNT) {
            setFragmentResult(SIGN_IN_EXISTING_ACCOUNT_KEY,
                data?.let { bundleOf(RESULT_SIGN_IN_EXISTING_ACCOUNT_KEY to data) } ?: bundleOf()
            )
        }
    }

    /**
     * Replaces the default bottom-sheet theme with the app's no-background dialog style.
     */
    override fun getTheme() = R.style.NoBackgroundDialog

    companion object {
        private const val ACTION_ARGS_KEY = "action"

        fun newInstance(actionAuthEnum: ActionAuthEnum): AuthWarningActionDialog =
            AuthWarningActionDialog().apply {
                // The ordinal is stored in the arguments bundle, which survives recreation, so
                // onCreate restores the same action. Reordering the enum constants would change
                // which action an ordinal maps to.
                arguments = bundleOf(ACTION_ARGS_KEY to actionAuthEnum.ordinal)
            }

        /**
         * The caller registers its fragment-result listener under this request key and reads the
         * boolean stored under the result key.
         */
        const val SIGN_IN_EXISTING_ACCOUNT_KEY = "SignInExistingAccountKey"
        const val RESULT_SIGN_IN_EXISTING_ACCOUNT_KEY = "ResultSignInExistingAccountKey"
    }
}
