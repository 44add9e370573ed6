/*
 * Builds Google ID token sign-in requests once at construction, and both use the given server
 * client id.
 */
package com.valdarix.fling.repository.auth

import com.google.android.gms.auth.api.identity.BeginSignInRequest

class FirebaseSignInHelper (
    private val singInClientId: String
) {

    var signInRequest: BeginSignInRequest
    var signUpRequest: BeginSignInRequest

    init {

        // Both requests pass false, so neither is limited to accounts already authorized for the
        // app.
        signInRequest = createSignRequest(false)

        signUpRequest = createSignRequest(false)

    }

    /**
     * Each call builds a new request with ID token support on and the flag passed through
     * unchanged.
     */
    private fun createSignRequest(filterByAuthorizedAccounts: Boolean): BeginSignInRequest {

        return BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(singInClientId) // Your server's client ID
                    .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
                    .build()
            )
            .build()

    }

}
