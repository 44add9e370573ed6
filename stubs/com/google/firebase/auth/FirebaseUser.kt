// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): the signed-in user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    val isAnonymous: Boolean,
) {
    /** The first entry is the Firebase account itself; no other provider can be linked here. */
    val providerData: List<UserInfo> = listOf(UserInfo("firebase", uid))

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(FirebaseAuth.refused(credential))

    fun reauthenticate(credential: AuthCredential): Task<Void?> =
        Tasks.forException(FirebaseAuth.refused(credential))

    /** Removes the account; the user is signed out. */
    fun delete(): Task<Void?> {
        if (auth.currentUser === this) auth.setUser(null)
        return Tasks.forResult(null)
    }
}

class UserInfo internal constructor(val providerId: String, val uid: String)

class AuthResult internal constructor(val user: FirebaseUser?, val additionalUserInfo: AdditionalUserInfo?)

class AdditionalUserInfo internal constructor(val isNewUser: Boolean)

open class AuthCredential internal constructor(val provider: String)

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(PROVIDER_ID)
}

open class FirebaseAuthException(val errorCode: String, message: String) :
    com.google.firebase.FirebaseException(message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) :
    FirebaseAuthException(errorCode, message)
