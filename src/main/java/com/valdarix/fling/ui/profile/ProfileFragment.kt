/*
 * Shows the profile screen as a full-screen dialog and connects a Google account through one-tap
 * sign-in. onCreateView inflates the binding and passes it to setupViewCommon and
 * subscribeUiCommon. launch() starts the sign-in intent, and its result callback turns the Google
 * ID token into a Firebase credential for ProfileViewModel. On failure it shows an error and
 * resets the auth buttons. A child fragment result listener passes the existing-account answer
 * from the dialog opened by showConfirm back to the view model.
 */
package com.valdarix.fling.ui.profile

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentProfileBinding
import com.valdarix.fling.domain.manager.FlingPaywallAdsManager
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.manager.FlingTimeBalanceManager
import com.valdarix.fling.feature.auth.ActionAuthEnum
import com.valdarix.fling.feature.auth.AuthWarningActionDialog
import com.valdarix.fling.ui.FlingSnackbar
import com.valdarix.fling.ui.free.PaywallFreeViewModel
import com.valdarix.fling.utils.showSingle
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.GoogleAuthProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Holds the binding once onCreateView has run; showError and the launcher callback read it
     * with null checks.
     */
    private var binding: FragmentProfileBinding? = null
    val viewModel: ProfileViewModel by viewModels()
    val debugViewModel: DebugViewModel by viewModels()
    val paywallViewModel: PaywallFreeViewModel by viewModels()

    @Inject
    lateinit var timeBalanceManager: FlingTimeBalanceManager

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    @Inject
    lateinit var remoteConfig: FlingRemoteConfig

    @Inject
    lateinit var adsManager: FlingPaywallAdsManager

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Catches results sent by child dialogs such as AuthWarningActionDialog. getBoolean gives
        // false when the result key is missing.
        childFragmentManager.setFragmentResultListener(
            "SignInExistingAccountKey",
            this
        ) { key, bundle ->
            val result =
                bundle.getBoolean("ResultSignInExistingAccountKey")
            viewModel.updateAuthExistingAcc(result)
        }
    }

    /**
     * Built as a property initializer because registerForActivityResult must run before the
     * fragment is started.
     */
    val launcher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                try {
                    val credential =
                        viewModel.oneTapClient.getSignInCredentialFromIntent(result.data)
                    val idToken = credential.googleIdToken

                    // Only the ID token is passed; the access token argument is null.
                    val firebaseCredential = GoogleAuthProvider.getCredential(idToken, null)
                    viewModel.saveGoogleIdToken(idToken)

                    viewModel.connectGoogleAccount(firebaseCredential)
                } catch (e: ApiException) {
                    // Reading the credential failed, so the UI is reset with the same flags as a
                    // cancelled or failed result.
                    showError()
                    changeStateAuthMethsUi(binding, false, false, true)
                }
            } else {
                // Any result other than RESULT_OK, including the user cancelling, counts as a
                // failed sign-in.
                showError()
                changeStateAuthMethsUi(binding, false, false, true)
            }
        }

    override fun onStop() {
        super.onStop()
        // Clears the view model's auth state every time the dialog stops.
        viewModel.cleatAuthState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentProfileBinding.inflate(inflater, container, false).also { binding = it }
        setupView(b)
        subscribeUiCommon(b)

        return b.root
    }

    private fun setupView(b: FragmentProfileBinding) = b.run {
        profileFragmentCloseButton.setOnClickListener {
            analytics.log(AnalyticsEvent.ProfileBackClicked())
            // Allowing state loss lets the close button work even after the state has been saved.
            dismissAllowingStateLoss()
        }
        setupViewCommon(b)
    }

    /**
     * The result comes back in the launcher callback above.
     */
    fun launch(signInResult: BeginSignInResult) {
        val intentSenderRequest = IntentSenderRequest.Builder(
            signInResult.pendingIntent.intentSender
        ).build()

        launcher.launch(intentSenderRequest)
    }

    /** helper methods **/

    fun showError(message: String? = null) {
        val messageText = message ?: getString(R.string.profile_dialog_text_error_auth)
        // Shows nothing while binding is null, for example before onCreateView has run.
        binding?.profileContainer?.let { snackbarContainer ->
            FlingSnackbar(snackbarContainer).showError(messageText)
        }
    }

    fun showConfirm(actionEnum: ActionAuthEnum) {
        // The dialog's answer comes back through the listener registered in onCreate.
        showSingle(
            fragment = AuthWarningActionDialog.newInstance(actionEnum),
            fm = childFragmentManager,
            tag = "Auth warning"
        )
    }
}
