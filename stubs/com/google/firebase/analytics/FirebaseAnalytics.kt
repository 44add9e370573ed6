// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): events, user id and
// properties are accepted and dropped; the app instance id is a random id for this process.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAnalytics private constructor() {

    private val appInstanceId = UUID.randomUUID().toString().replace("-", "")

    fun logEvent(name: String, params: Bundle?) = Unit

    fun setUserId(id: String?) = Unit

    fun setUserProperty(name: String, value: String?) = Unit

    fun getAppInstanceId(): Task<String> = Tasks.forResult(appInstanceId)

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
