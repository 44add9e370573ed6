/*
 * Coordinates a user's Firebase account flows: anonymous authorization with a new profile, Google
 * One Tap sign-in, linking a Google credential to the current account, sign-out and account
 * deletion. It delegates the authentication work to AuthRepo and wraps outcomes in ResponseAuth
 * values. New profiles are created through NewUserProfileUserCase, and existing ones are loaded
 * through FlingUserProfileRepo. The methods publish UI state through three MutableStateFlows using
 * tryEmit: the One Tap response, the pending BeginSignInResult and whether an existing-account
 * prompt should show. Failures are recorded to Crashlytics before a Failure carrying a localized
 * message is returned.
 */
package com.valdarix.fling.domain.usecase

import android.content.Context
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.UserProfileModel
import com.valdarix.fling.repository.AuthRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.repository.ResponseAuth
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class AuthUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authRepo: AuthRepo,
    private val userProfileRepo: FlingUserProfileRepo,
    private val newUserProfileUserCase: NewUserProfileUserCase,
) {
    val oneTapClient: SignInClient = authRepo.oneTapClient
    /**
     * Holds Loading until getResponseOneTap publishes the repository's result.
     */
    var oneTapSignInResponse =
        MutableStateFlow<ResponseAuth<BeginSignInResult>>(ResponseAuth.Loading)
    /**
     * The shown code only ever resets this to null, after a Google sign-in that yields a uid or a
     * link that yields a user.
     */
    val stateBeginSignInResult = MutableStateFlow<BeginSignInResult?>(null)
    /**
     * Set to true when linking throws FirebaseAuthUserCollisionException, meaning the credential
     * belongs to another account, and set to false on the other link outcomes.
     */
    val showExistingAccount = MutableStateFlow(false)
    /**
     * A signed-out state, where the user is null, maps to false rather than to anonymous.
     */
    val userIsAnonymous: Flow<Boolean> =
        authRepo.authUserState.map { firebaseUser -> firebaseUser?.isAnonymous == true }

    fun getCurrentUserProfile(): UserProfileModel? = userProfileRepo.currentUserProfile

    suspend fun createNewAnonymousUserProfile(): Boolean {
        val authResult = authRepo.authorize()
        // If authorization gives no result or no user, no profile is created and the caller gets
        // false.
        val userId = authResult?.user?.uid ?: return false
        newUserProfileUserCase.createNewUser(userId, isAnonymous = true)
        return true
    }

    suspend fun getResponseOneTap() {
        val reauthSignInResult = authRepo.oneTapSignInWithGoogle()
        // On a MutableStateFlow, tryEmit always succeeds and replaces the current value.
        oneTapSignInResponse.tryEmit(reauthSignInResult)
    }

    //Return true if it's new user, false if user already exists
    suspend fun checkAndCreateGoogleIsNewUser(authCredential: AuthCredential): ResponseAuth<Boolean> {
        val authResult = authRepo.firebaseSignInWithGoogle(authCredential)
        // A missing additionalUserInfo counts as an existing user, so the profile is loaded
        // instead of being created.
        val isNewUser = authResult?.additionalUserInfo?.isNewUser ?: false
        val userId = authResult?.user?.uid

        if (userId == null) {
            reportExceptionToFirebase(null,"Create user failed, userId is null")
            return ResponseAuth.Failure(Exception(context.getString(R.string.auth_snack_failed_create_user)))
        }
        stateBeginSignInResult.tryEmit(null)
        if (!isNewUser) {
            loadProfile(userId)
            return ResponseAuth.Success(false)
        }

        newUserProfileUserCase.createNewUser(userId, isAnonymous = false)
        return ResponseAuth.Success(true)
    }

    suspend fun connectGoogleAccount(authCredential: AuthCredential): ResponseAuth<Boolean> {
        val authResult: AuthResult?
        try {
            authResult = authRepo.linkGoogleAccount(authCredential)
        } catch (e: FirebaseAuthUserCollisionException) {
            showExistingAccount.tryEmit(true)
            // A collision returns Loading rather than Failure, so the UI can offer the existing
            // account through showExistingAccount instead of showing an error.
            return ResponseAuth.Loading
        } catch (e: Exception) {
            reportExceptionToFirebase(e, "Connect acc failed")
            showExistingAccount.tryEmit(false)
            return ResponseAuth.Failure(Exception(context.getString(R.string.auth_snack_failed_connect_acc)))
        }

        return try {
            val user = authResult?.user
            showExistingAccount.tryEmit(false)
            // If the link returns no user, this is reported and answered with the same failure
            // message as a thrown exception.
            if (user != null) {
                stateBeginSignInResult.tryEmit(null)
                ResponseAuth.Success(true)
            } else {
                reportExceptionToFirebase(null,"LinkGoogleAccount: User is null")
                ResponseAuth.Failure(Exception(context.getString(R.string.auth_snack_failed_connect_acc)))
            }
        } catch (e: FirebaseAuthUserCollisionException) {
            showExistingAccount.tryEmit(true)
            ResponseAuth.Loading
        } catch (e: Exception) {
            reportExceptionToFirebase(e,"Connect acc failed")
            showExistingAccount.tryEmit(false)
            ResponseAuth.Failure(Exception(context.getString(R.string.auth_snack_failed_connect_acc)))
        }
    }

    private suspend fun loadProfile(userId: String) {
        val userProfileModel = userProfileRepo.loadProfile(userId)
        // If no stored profile is found, nothing is loaded and no error is raised.
        userProfileModel?.let { userProfile ->
            userProfileRepo.loadExistingProfile(userProfile)
        }
    }

    fun signOut() {
        authRepo.signOut()
    }

    suspend fun deleteAccount(): ResponseAuth<Unit> {
        val profile = getCurrentUserProfile()
        val userId = profile?.id ?: ""
        // Re-authentication runs before any deletion, so a Failure leaves both the profile data
        // and the auth user in place. A Loading result returns Success without deleting anything.
        when (val result = authRepo.reAuth()) {
            is ResponseAuth.Success -> {}
            is ResponseAuth.Loading -> return ResponseAuth.Success(Unit)
            is ResponseAuth.Failure -> {
                reportExceptionToFirebase(null,"Failed user reauth")
                return result
            }
        }

        // The profile data is deleted before the auth user is removed, and the caller receives the
        // result of the removal.
        userProfileRepo.deleteUser(userId)
        return authRepo.removeUser()
    }


    /**
     * The message is wrapped around the original exception as its cause, so the Crashlytics record
     * keeps both. The cause may be null.
     */
    fun reportExceptionToFirebase(e: Exception?, message: String){
        val exception = Exception(message, e)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

}
