package com.valdarix.fling.domain.usecase

import android.content.Context
import com.valdarix.fling.FirebaseDep
import com.valdarix.fling.analytics.CoreFlingAnalytics
import com.valdarix.fling.analytics.adjustTokenizer
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.repository.AuthRepo
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.repository.firebase.mainFirestore
import com.valdarix.fling.repository.pdo.UserProfilePdo
import com.valdarix.fling.utils.loadAnalyticsConfig
import org.robolectric.RuntimeEnvironment

/**
 * The profile classes joined as the component joins them (FirebaseDep, AppDep's storage), on the
 * Firestore of the "main" app with the seed underneath; analytics is the core that FreeFlingAnalytics
 * wraps.
 */
class OwnCoreGraph {
    val app = RuntimeEnvironment.getApplication()
    val db = mainFirestore()
    // Each graph starts signed out, so its profile repo sees only the user the test signs in.
    val auth = FirebaseDep.provideFirebaseAuth().apply { signOut() }
    val storage = AppLocalStorage(app.getSharedPreferences("appStorage", Context.MODE_PRIVATE))
    val analytics = CoreFlingAnalytics(app, loadAnalyticsConfig(app, ::adjustTokenizer)) {}
    val authRepo = AuthRepo(app, auth, analytics, storage)
    val userRepo = FirebaseUserRepo(db)
    val profileRepo = FlingUserProfileRepo(userRepo, analytics, authRepo, storage)

    /** Signs in anonymously and creates the profile, as the app's first start does. */
    suspend fun signedInUser(): String {
        authRepo.authorize()
        val uid = auth.currentUser!!.uid
        NewUserProfileUserCase(profileRepo).createNewUser(uid, isAnonymous = true)
        return uid
    }

    /** Waits for the profile writes, which run in the background, to reach users/{uid}. */
    suspend fun storedProfile(uid: String, done: (UserProfilePdo) -> Boolean) =
        (1..100).firstNotNullOfOrNull { userRepo.loadProfile(uid)?.takeIf(done) ?: run { Thread.sleep(20); null } }
}
