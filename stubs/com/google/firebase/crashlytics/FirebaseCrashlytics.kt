// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): reports are not
// sent anywhere; a recorded exception is written to the log and dropped.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun recordException(throwable: Throwable) {
        Log.w("FirebaseCrashlytics", "recordException", throwable)
    }

    fun setUserId(identifier: String) = Unit

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
