/*
 * Registers a named Firebase app, "main", whose application id comes from string resources and
 * whose API key comes from manifest meta-data. App.onCreate calls init once. The gate function
 * returns true, so init always registers the app.
 */
package com.valdarix.fling

import android.content.Context
import android.content.pm.PackageManager

import com.google.firebase.FirebaseOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize

object FirebaseConfig {

    fun init(app: App) {
        if (dataStoredInMainFirebaseApp()) {
            with(app) {
                Firebase.initialize(
                        this,
                        FirebaseOptions.Builder()
                                .setProjectId("example-project")
                                .setApplicationId(getString(R.string.main_firebase_application_id))
                                .setApiKey(getMetaKey(this, "main_firebase_project_api_key")!!)
                                .setStorageBucket("example-project.example")
                                .build(),
                        "main")
            }
        }
    }

    private fun getMetaKey(context: Context, key: String): String? {
        val appInfo = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA)
        // Returns null when the key is absent, and init then turns that null into an exception
        // through !!.
        return appInfo.metaData.getString(key, null)
    }

    fun dataStoredInMainFirebaseApp() = true
}
