/*
 * Runs the authentication step of onboarding inside a fragment that shares its view model with the
 * host activity. The Google button asks the view model for a One Tap request, and the result comes
 * back through beginSignInResult, which launches the sign-in intent. The launcher turns the
 * returned ID token into a Firebase credential and passes it back to the view model. The authState
 * observer switches between the buttons and the loader, and a created user triggers loadData.
 * initialLoadingCompleted then loads books and advances. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.valdarix.fling.feature.on_boarding

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentOnBoardingAuthBinding
import com.valdarix.fling.feature.auth.AuthUser
import com.valdarix.fling.feature.auth.UiStateAuth
import com.valdarix.fling.feature.auth.reportEvent
import com.valdarix.fling.ui.FlingSnackbar
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.GoogleAuthProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingAuth : Hilt_OnBoardingAuth() {

    /**
     * activityViewModels returns the activity-scoped instance, so state set by other onboarding
     * pages is visible here.
     */
    private val viewModel: OnBoardingActivityViewModel by activityViewModels()

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    // Handles the result of the Google One Tap sign-in intent
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // getSignInCredentialFromIntent throws ApiException when the intent carries no usable
            // credential. Both that case and any non-OK result code restore the buttons and show
            // the default error.
            try {
                val credential = viewModel.oneTapClient.getSignInCredentialFromIntent(result.data)
                val idToken = credential.googleIdToken
                // Only the ID token is used, so the access token argument is null.
                val googleCredentials = GoogleAuthProvider.getCredential(idToken, null)
                viewModel.saveGoogleIdToken(idToken)
                viewModel.signInWithGoogle(googleCredentials)
            } catch (it: ApiException) {
                changeStateAuthMethsUi(binding, false, false, true)
                showError()
            }
        } else {
            changeStateAuthMethsUi(binding, false, false, true)
            showError()
        }
    }

    /**
     * This is nullable because it is cleared in onDestroyView. The launcher callback may run
     * without a view, which is why changeStateAuthMethsUi accepts a null binding.
     */
    private var binding: FragmentOnBoardingAuthBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must be assigned before setupUi and subscribe, which dereference it with !!.
        binding = FragmentOnBoardingAuthBinding.inflate(inflater, container, false)

        setupUi(binding!!)
        subscribe(binding!!)

        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // lives on.
        binding = null
    }

    private fun setupUi(b: FragmentOnBoardingAuthBinding) {
        b.blockAuthMethods.apply {
            authGoogle.root.setOnClickListener {
                analytics.reportEvent(
                    "Authorize_Clicked",
                    source = "onboarding",
                    accountType = "google",
                )
                // This only starts the request. The intent is launched later, from the
                // beginSignInResult observer.
                viewModel.getResponseOneTap()
            }
            // Apple and Facebook clicks only report the analytics event.
            authApple.setOnClickListener {
                analytics.reportEvent(
                    "Authorize_Clicked",
                    source = "onboarding",
                    accountType = "apple",
                )
            }
            authFacebook.setOnClickListener {
                analytics.reportEvent(
                    "Authorize_Clicked",
                    source = "onboarding",
                    accountType = "facebook",
                )
            }
        }

        b.btnLogInLater.setOnClickListener {
            analytics.reportEvent("Onboarding_Authorize_Later_Clicked")
            // Anonymous sign-in reports through the same authState flow. reportEventAuthFinish
            // skips anonymous users.
            viewModel.authAnonymous()
        }
    }

    private fun subscribe(b: FragmentOnBoardingAuthBinding) {
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // The snackbar action retries after 500 ms. view?. skips the retry if the view is
                // gone by then.
                FlingSnackbar(requireView()).showError(
                    it,
                    action = { view?.postDelayed({ checkDataIsLoaded() }, 500) })
            }
        }

        viewModel.initialLoadingCompleted.observe(viewLifecycleOwner) {
            // Comparing with true also ignores a null value.
            if (it == true) {
                Log.v("FlingProfile", "start loading books in auth")
                viewModel.loadAllBooks()
                viewModel.moveNextAuth()
            }
        }

        viewModel.beginSignInResult.observe(viewLifecycleOwner) { signInResult ->
            if (signInResult != null) {
                launch(signInResult)
            }
        }

        viewModel.authState.observe(viewLifecycleOwner) {
            when (it) {
                is UiStateAuth.Loading -> {
                    changeStateAuthMethsUi(b, true, false, false)
                }

                is UiStateAuth.Success -> {
                    checkCreatedUser(b, it.authUser)
                }

                is UiStateAuth.Failure -> {
                    changeStateAuthMethsUi(b, false, false, true)
                    FlingSnackbar(requireView()).showError(it.errorMessage)
                }
            }

        }
    }

    private fun changeStateAuthMethsUi(
        b: FragmentOnBoardingAuthBinding?,
        isLoading: Boolean,
        isSuccess: Boolean,
        isFailure: Boolean
    ) {
        // && binds tighter than ||. Loading (true, false, false) hides the buttons and shows the
        // loader. Failure (false, false, true) shows the buttons and removes the loader.
        // isInvisible keeps the buttons' layout space, while isGone removes the loader's space.
        val shouldAuthButtonsBeHidden = isLoading || isSuccess && !isFailure
        b?.blockAuthMethods?.root?.isInvisible = shouldAuthButtonsBeHidden
        b?.btnLogInLater?.isInvisible = shouldAuthButtonsBeHidden
        b?.authLoad?.isGone = !isLoading
    }

    private fun checkCreatedUser(b: FragmentOnBoardingAuthBinding, authUser: AuthUser) {
        // Authentication that succeeds without a created user is treated as a failure, with the
        // default message.
        if (authUser.isCreated) {
            reportEventAuthFinish(authUser)

            viewModel.loadData()
        } else {
            changeStateAuthMethsUi(b, false, false, true)
            showError()
        }
    }

    private fun reportEventAuthFinish(authUser: AuthUser) {
        if(!authUser.isAnonymous) {
            // Only non-anonymous users are reported, along with whether the account is new.
            analytics.reportEvent(
                "Authorize_Finished",
                "onboarding",
                "google",
                authUser.isNewUser
            )
        }
    }

    private fun checkDataIsLoaded() {
        // If loading already finished, the page advances. Otherwise the load is requested again,
        // and its completion reaches the initialLoadingCompleted observer.
        if (viewModel.initialLoadingCompleted.value == true) {
            moveNextStep()
        } else {
            viewModel.loadData()
        }
    }

    private fun moveNextStep() {
        viewModel.onPageCompleted(OnboardingPage.Auth)
    }

    fun launch(signInResult: BeginSignInResult) {
        // The pending intent from One Tap is wrapped in an IntentSenderRequest, and its outcome
        // arrives in launcher.
        val intentSender = signInResult.pendingIntent.intentSender
        launcher.launch(IntentSenderRequest.Builder(intentSender).build())
    }

    fun showError(message: String? = null) {
        // "Failed to create user" is shown when no message is passed.
        FlingSnackbar(requireView()).showError(message ?: "Failed to create user")
    }

}
