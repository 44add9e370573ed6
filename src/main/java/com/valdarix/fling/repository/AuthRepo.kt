/*
 * Wraps Firebase Auth for the app: anonymous sign-in, Google One Tap sign-in or sign-up, signing
 * in with or linking a Google credential, sign-out, account deletion and re-authentication. An
 * auth state listener registered at construction keeps authUserState in step with the current user
 * and tags analytics and Crashlytics with its uid. The Google flow has two steps:
 * oneTapSignInWithGoogle returns a BeginSignInResult for the UI, and the credential obtained from
 * it is then passed to firebaseSignInWithGoogle or linkGoogleAccount. reAuth only works for Google
 * users whose ID token is held in localStorage.
 */
package com.valdarix.fling.repository

import android.content.Context
import com.valdarix.fling.R
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.repository.auth.FirebaseSignInHelper
import com.valdarix.fling.repository.utils.asCoroutine
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.tasks.await

/**
 * Singleton-scoped, so the init block adds the auth state listener once per injection component
 * rather than once per consumer.
 */
@Singleton
class AuthRepo @Inject constructor(
    @ApplicationContext private val context: Context,
    private val auth: FirebaseAuth,
    private val analytics: FlingAnalitycs,
    private val localStorage: AppLocalStorage,
) {
    /**
     * Seeded with the user present at construction and afterwards updated only by the listener in
     * init; tryEmit on a MutableStateFlow never fails.
     */
    val authUserState = MutableStateFlow(auth.currentUser)
    val authorized: Boolean get() = auth.currentUser != null

    /**
     * Declared var, so another SignInClient can be assigned; both beginSignIn calls use whichever
     * client is set at call time.
     */
    var oneTapClient: SignInClient = Identity.getSignInClient(context)
    private val singInHelper = FirebaseSignInHelper(getSignInClientId(context))

    init {
        // Runs on each auth state change; on sign-out it emits null, but the analytics and
        // Crashlytics ids are left as they were.
        auth.addAuthStateListener { authState ->
            authUserState.tryEmit(authState.currentUser)
            authState.currentUser?.uid?.let {
                analytics.setUserId(it)
                Firebase.crashlytics.setUserId(it)
            }
        }
    }

    /**
     * Anonymous user.
     */
    suspend fun authorize(): AuthResult {
        return auth.signInAnonymously().asCoroutine()
    }

    //region Google account

    /**
     * Google account.
     */
    suspend fun oneTapSignInWithGoogle(): ResponseAuth<BeginSignInResult> {
        // The sign-in request is tried first; any failure other than cancellation falls through to
        // the sign-up request.
        try {
            val signInResult =
                oneTapClient.beginSignIn(singInHelper.signInRequest).await()
            return ResponseAuth.Success(signInResult)
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation is not swallowed by the fallback.
            if (e is CancellationException) throw e
            // Fall back to the sign-up request below.
        }

        try {
            val signUpResult =
                oneTapClient.beginSignIn(singInHelper.signUpRequest).await()
            return ResponseAuth.Success(signUpResult)
        } catch (e: ApiException) {
            // Network errors and unknown codes both give the localized "failed to create user"
            // message, but only unknown codes are reported to Crashlytics.
            return when (e.statusCode) {
                CommonStatusCodes.NETWORK_ERROR -> {
                    ResponseAuth.Failure(
                        Exception(context.getString(R.string.auth_snack_failed_create_user))
                    )
                }
                // A user cancel is not reported; the ApiException message is passed through.
                CommonStatusCodes.CANCELED -> {
                    ResponseAuth.Failure(Exception(e.message))
                }
                else -> {
                    reportExceptionToFirebase(e, "Failed to create user")
                    ResponseAuth.Failure(
                        Exception(context.getString(R.string.auth_snack_failed_create_user))
                    )
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            reportExceptionToFirebase(e, "Failed to create user")
            return ResponseAuth.Failure(e)
        }
    }

    suspend fun firebaseSignInWithGoogle(googleCredential: AuthCredential): AuthResult {
        return auth.signInWithCredential(googleCredential).asCoroutine()
    }

    suspend fun linkGoogleAccount(googleCredential: AuthCredential): AuthResult? {
        return auth.currentUser?.linkWithCredential(googleCredential)?.asCoroutine()
    }

    //endregion

    //region auth operations

    fun signOut() {
        if (authorized) auth.signOut()
    }

    /**
     * Removes User from auth.
     */
    suspend fun removeUser(): ResponseAuth<Unit> {
        return try {
            // No signed-in user counts as success, since there is nothing to delete.
            val user = auth.currentUser ?: return ResponseAuth.Success(Unit)
            user.delete().asCoroutine() ?: return ResponseAuth.Success(Unit)
            ResponseAuth.Success(Unit)
        } catch (e: Exception) {
            ResponseAuth.Failure(
                Exception(context.getString(R.string.auth_snack_failed_remove_user))
            )
        }
    }

    /**
     * Re-auth User.
     */
    suspend fun reAuth(): ResponseAuth<Unit> {
        val user = auth.currentUser
        // A credential exists only for a user with a Google provider and a stored token, so an
        // anonymous user gets this failure.
        val credential = getLastCredential(user) ?: return ResponseAuth.Failure(
            Exception(context.getString(R.string.auth_snack_failed_re_auth))
        )
        // user is non-null here, because a null user makes getLastCredential return null and the
        // method returns above.
        user?.reauthenticate(credential)?.asCoroutine()
        return ResponseAuth.Success(Unit)
    }

    private fun getLastCredential(user: FirebaseUser?): AuthCredential? {
        // For example, a user linked through Google has a provider entry whose providerId is
        // "google.com".
        if (user?.providerData?.any { it.providerId == PROVIDER_GOOGLE } == true) {
            localStorage.googleIdToken?.let { googleIdToken ->
                GoogleAuthProvider.getCredential(googleIdToken, null).let { credential ->
                    return credential
                }
            }
        }

        return null
    }

    //endregion

    private fun reportExceptionToFirebase(e: Exception, message: String) {
        // Wrapping keeps the original exception as the cause while the message names the operation
        // that failed.
        val exception = Exception(message, e)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    companion object {
        const val PROVIDER_GOOGLE = "google.com"

        const val SIGN_IN_REQUEST = "SIGN_IN_REQUEST"
        const val SIGN_UP_REQUEST = "SIGN_UP_REQUEST"

        /**
         * The client id comes from string resources and is passed to FirebaseSignInHelper when the
         * repo is built.
         */
        fun getSignInClientId(context: Context): String {
            return context.getString(R.string.production_sing_in_client_id)
        }
    }
}
