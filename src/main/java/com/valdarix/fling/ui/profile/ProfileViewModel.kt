/*
 * Turns use-case flows into LiveData for the profile screen and runs Google sign-in from it. The
 * one-tap flow starts in getResponseOneTap, and its response arrives through oneTapSignInResponse,
 * which init wires into authState. A usable result is pushed to stateBeginSignInResult for the
 * screen to launch. Linking a Google credential and the existing-account dialog result also end in
 * authState, and cleatAuthState resets authState and both shared flows.
 */
package com.valdarix.fling.ui.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.usecase.AuthUseCase
import com.valdarix.fling.domain.usecase.ContentLevel
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.domain.usecase.MatureContentUserCase
import com.valdarix.fling.domain.usecase.UserProfileUseCase
import com.valdarix.fling.feature.auth.AuthUser
import com.valdarix.fling.feature.auth.UiStateAuth
import com.valdarix.fling.repository.ResponseAuth
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.auth.AuthCredential
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    crystalFlowUseCase: CrystalFlowUseCase,
    private val matureContentUserCase: MatureContentUserCase,
    private val userProfileUseCase: UserProfileUseCase,
    private val appLocalStorage: AppLocalStorage,
    private val authUseCase: AuthUseCase,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    val crystalCount: LiveData<Int> = crystalFlowUseCase().asLiveData()

    val matureContent: LiveData<Boolean> =
        matureContentUserCase.matureContentLevelFlow().map { it == ContentLevel.Mature }.asLiveData()

    val appVersion = "v1.7.2(685) googlePlayPublicRelease"

    val anonymUser = authUseCase.userIsAnonymous.asLiveData()

    val oneTapClient: SignInClient = authUseCase.oneTapClient

    val beginSignInResult = authUseCase.stateBeginSignInResult.asLiveData()

    val authState: MediatorLiveData<UiStateAuth?> = MediatorLiveData()

    val showExistingAccount = authUseCase.showExistingAccount.asLiveData()

    /**
     * Any exception thrown in the auth launches is logged as a message only and shown as a
     * Failure.
     */
    val authExceptionHandler = CoroutineExceptionHandler { _, e ->
        authUseCase.reportExceptionToFirebase(
            e = null, message = "AuthExceptionHandler in profile: " + e.message
        )
        // Exceptions without a message fall back to the check-internet text.
        authState.value = UiStateAuth.Failure(e.message ?: context.getString(R.string.snack_check_internet))
    }

    fun setMatureContentEnabled(enabled: Boolean) = matureContentUserCase.invoke(enabled)

    //ONE_TAB_CLIENT
    fun getResponseOneTap() = viewModelScope.launch(authExceptionHandler) {
        // Loading is set before the call, and this launch sets no state afterwards: the outcome
        // reaches authState only through the oneTapSignInResponse source added in init.
        authState.value = UiStateAuth.Loading
        authUseCase.getResponseOneTap()
    }

    fun connectGoogleAccount(googleCredentials: AuthCredential) =
        viewModelScope.launch(authExceptionHandler) {
            val credentials = authUseCase.connectGoogleAccount(googleCredentials)
            // The response is mapped by updateAuthStateConnectGoogle, so Loading stays Loading and
            // Success means a new, non-anonymous user.
            authState.value = updateAuthStateConnectGoogle(credentials)
        }

    fun saveGoogleIdToken(googleIdToken: String?) {
        appLocalStorage.googleIdToken = googleIdToken
    }

    //SIGN BANNER HANDLER
    init {
        val oneTapSignInResponse = authUseCase.oneTapSignInResponse.asLiveData()
        // As a MediatorLiveData source, this is observed only while authState itself has active
        // observers.
        authState.addSource(oneTapSignInResponse) { updateAuthStateOneTapSignIn(it) }
    }

    private fun updateAuthStateOneTapSignIn(responseAuth: ResponseAuth<BeginSignInResult>) {
        when (responseAuth) {
            is ResponseAuth.Success -> {
                // A Success whose data is null is shown as a failed create-user error, not
                // forwarded.
                if (responseAuth.data == null) authState.value =
                    UiStateAuth.Failure(context.getString(R.string.auth_snack_failed_create_user))
                else authUseCase.stateBeginSignInResult.tryEmit(responseAuth.data)
            }
            is ResponseAuth.Failure -> {
                authState.value = UiStateAuth.Failure(context.getString(R.string.auth_snack_failed_create_user))
            }
            else -> {}
        }
    }

    private fun updateAuthStateConnectGoogle(responseAuth: ResponseAuth<Boolean>): UiStateAuth {
        return when (responseAuth) {
            is ResponseAuth.Loading -> UiStateAuth.Loading
            is ResponseAuth.Success -> UiStateAuth.Success(
                AuthUser(
                    isCreated = true, isNewUser = true, isAnonymous = false
                )
            )
            is ResponseAuth.Failure -> UiStateAuth.Failure((responseAuth.e.message) ?: context.getString(R.string.auth_snack_failed_create_user))
        }
    }

    fun updateAuthExistingAcc(isSuccess: Boolean?) {
        // Both null and false count as failure, so only an explicit true gives Success with
        // isNewUser false.
        val newState = if (isSuccess == true) UiStateAuth.Success(
            AuthUser(
                isCreated = true, isNewUser = false, isAnonymous = false
            )
        ) else UiStateAuth.Failure(context.getString(R.string.auth_warning_dialog_text_failed_auth))

        // The existing-account prompt is turned off before the new state is published.
        authUseCase.showExistingAccount.tryEmit(false)
        authState.value = newState
    }

    fun cleatAuthState() {
        authState.value = null
        authUseCase.stateBeginSignInResult.tryEmit(null)
        // Resetting to Loading means the init source maps the next emission to no change, so
        // authState stays null after clearing.
        authUseCase.oneTapSignInResponse.tryEmit(ResponseAuth.Loading)
    }
}
