// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): a local, process-lived sign-in.
// Anonymous sign-in makes a local user with a random uid; a Google credential is refused.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = mutableListOf<AuthStateListener>()

    var currentUser: FirebaseUser? = null
        private set

    /** Like the service, a new listener hears the current state at once, then every change. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners -= listener
    }

    /** An anonymous user already signed in stays; otherwise a new local user with a random uid. */
    fun signInAnonymously(): Task<AuthResult> {
        val existing = currentUser
        if (existing != null && existing.isAnonymous) {
            return Tasks.forResult(AuthResult(existing, AdditionalUserInfo(false)))
        }
        val user = FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""), true)
        setUser(user)
        return Tasks.forResult(AuthResult(user, AdditionalUserInfo(true)))
    }

    /** There is no Google sign-in service here: a Google credential is refused. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        Tasks.forException(refused(credential))

    fun signOut() = setUser(null)

    internal fun setUser(user: FirebaseUser?) {
        currentUser = user
        listeners.toList().forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /** One local sign-in for every Firebase app. */
        @JvmStatic
        fun getInstance(app: com.google.firebase.FirebaseApp): FirebaseAuth = instance

        internal fun refused(credential: AuthCredential) = FirebaseAuthException(
            "ERROR_OPERATION_NOT_ALLOWED",
            "Sign-in with ${credential.provider} is not available in this build"
        )
    }
}
