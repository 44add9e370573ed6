package com.valdarix.fling.repository.firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.FirebaseFirestore
import org.robolectric.RuntimeEnvironment

/**
 * The Firestore of the "main" Firebase app, registered as FirebaseConfig does; the store starts
 * from the shipped seed (stubs/seed/firestore.json) and keeps writes for the whole test run.
 */
fun mainFirestore(): FirebaseFirestore {
    val context = RuntimeEnvironment.getApplication()
    val app = FirebaseApp.getApps(context).firstOrNull { it.name == "main" } ?: FirebaseApp.initializeApp(
        context,
        FirebaseOptions.Builder().setProjectId("example-project").setApplicationId("1:1:android:1")
            .setApiKey("test-key").build(),
        "main",
    )
    return FirebaseFirestore.getInstance(app)
}
