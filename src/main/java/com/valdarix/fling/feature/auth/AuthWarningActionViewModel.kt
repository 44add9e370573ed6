/*
 * Handles sign-out, account deletion and re-sign-in with a stored Google ID token, publishing
 * results to logoutState for the first two and to authState for sign-in. Sign-out and deletion
 * check connectivity first, then stop audio before the account call and wipe local storage
 * afterwards. Coroutines run in viewModelScope under authExceptionHandler, which reports the
 * message and turns any uncaught exception into a Failure on authState, even one thrown during
 * deletion.
 */
package com.valdarix.fling.feature.auth

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.domain.manager.NetworkManager
import com.valdarix.fling.domain.usecase.AuthUseCase
import com.valdarix.fling.repository.ResponseAuth
import com.google.firebase.auth.GoogleAuthProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class AuthWarningActionViewModel @Inject constructor(
    private val appLocalStorage: AppLocalStorage,
    private val audioPlayerManager: AudioPlayerManager,
    private val authUseCase: AuthUseCase,
    private val networkManager: NetworkManager,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Gets Success(Unit) after sign-out or a successful deletion, otherwise a no-internet Failure
     * or the use case's own failure.
     */
    val logoutState: MutableLiveData<ResponseAuth<Unit?>> = MutableLiveData()

    fun signOut() {
        if (networkManager.isNetworkConnected()) {
            audioPlayerManager.shutDown()
            authUseCase.signOut()
            updateUserDataToEmpty()
            logoutState.value = ResponseAuth.Success(Unit)
        } else {
            logoutState.value = ResponseAuth.Failure(
                Exception(
                    context.getString(R.string.snack_check_internet)
                )
            )
        }
    }

    fun deleteAccount() = viewModelScope.launch(authExceptionHandler) {
        if (networkManager.isNetworkConnected()) {
            audioPlayerManager.shutDown()
            val response = authUseCase.deleteAccount()
            // Local data is cleared only on success, but the response is emitted either way so the
            // UI sees a failed deletion too.
            if (response is ResponseAuth.Success) {
                updateUserDataToEmpty()
            }
            logoutState.value = response
        } else {
            logoutState.value = ResponseAuth.Failure(
                Exception(
                    context.getString(R.string.snack_check_internet)
                )
            )
        }
    }

    private fun updateUserDataToEmpty() {
        appLocalStorage.clearAllData()
    }

    /**
     * The lambda reads authState only when invoked, which is after construction, so its later
     * declaration does not matter.
     */
    val authExceptionHandler = CoroutineExceptionHandler { context, exception ->
        authUseCase.reportExceptionToFirebase(null, "AuthExceptionHandler in AuthWarningActionViewModel: ${exception.message}")
        authState.value = ResponseAuth.Failure(Exception(exception.message, exception))
    }

    fun signInExistingAccount() = viewModelScope.launch(authExceptionHandler) {

        val googleIdToken = appLocalStorage.googleIdToken

        // Null and empty tokens both fail with the failed-auth text without calling the use case.
        if (googleIdToken.isNullOrEmpty()) {
            authState.value = ResponseAuth.Failure(
                Exception(
                    context.getString(R.string.auth_warning_dialog_text_failed_auth)
                )
            )
        } else {
            signInFromGoogleIdToken(googleIdToken)
        }
    }


    private suspend fun signInFromGoogleIdToken(googleIdToken: String) {
        // The access token is null, so the credential rests on the ID token alone.
        val credential = GoogleAuthProvider.getCredential(googleIdToken, null)

        // Success becomes Success(null), Failure becomes a fixed failed-auth message that drops
        // the use case's error, and any other response type leaves authState untouched.
        when (val response = authUseCase.checkAndCreateGoogleIsNewUser(
            credential
        )) {

            is ResponseAuth.Success -> {
                authState.value = ResponseAuth.Success(null)
            }

            is ResponseAuth.Failure -> {
                authState.value = ResponseAuth.Failure(
                    Exception(
                        context.getString(R.string.auth_warning_dialog_text_failed_auth)
                    )
                )
            }
            else -> {}
        }
    }

    val authState: MutableLiveData<ResponseAuth<Unit?>> = MutableLiveData()
}
