/*
 * Keeps the signed-in user's profile in a replaying shared flow and writes local edits back to
 * Firestore. An init collector watches auth state and, for each signed-in user, first fills the
 * flow from the Firestore cache when nothing is replayed yet, then reloads from the default
 * source. Edits go through updateUserProfile, which diffs the old and new documents, turns coin
 * and seconds changes into atomic increments, holds back small seconds changes, saves on the IO
 * scope in the background and emits the new profile at once. currentUserProfile reads the replay
 * cache, so an update needs a profile to have been emitted first.
 */
package com.valdarix.fling.repository

import android.util.Log
import com.valdarix.fling.analytics.FlingAnalitycs
import com.valdarix.fling.analytics.setUserMonetizationData
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.UserProfileModel
import com.valdarix.fling.domain.data.toUserProfileModel
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.repository.pdo.UserProfilePdo
import com.valdarix.fling.repository.utils.reportToCrashlyticsHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Source
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Repository to get user profile data
 *
 * You can subscribe to [userProfileFlow] to get user profile model
 * once [authRepo].authUserState emits a signed-in user.
 *
 * You can use [loadProfile] to load user profile model from any source.
 *
 * You can use [updateUserProfile] to update current user profile.
 */
@Singleton
class FlingUserProfileRepo @Inject constructor(
    private val fireUser: FirebaseUserRepo,
    private val analytics: FlingAnalitycs,
    private val authRepo: AuthRepo,
    private val appLocalStorage: AppLocalStorage,
) {

    companion object {
        /**
         * Threshold of accumulated seconds while we don't update seconds in fireStorage.
         */
        private const val SecondsSkipUpdateThreshold: Int = 10

        private const val TAG = "FlingUserProfileRepo"
    }

    /**
     * Seconds delta held back from earlier skipped writes; it is added to the next seconds
     * increment and reset to 0 once written.
     */
    private var accumulatedSecondsIncrement: Long = 0

    /**
     * SupervisorJob keeps one failed background save from cancelling the scope, so the auth
     * collector and later saves keep running.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * With replay 1 and DROP_OLDEST, tryEmit replaces the single slot instead of failing, and new
     * subscribers get the latest profile at once; the replay cache also serves as the current
     * profile store.
     */
    val userProfileFlow = MutableSharedFlow<UserProfileModel>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Emits only when spicyLevel differs from the last emitted value, so other profile edits do
     * not reach its collectors.
     */
    val userSpicyLevelFlow = userProfileFlow
        .map { it.spicyLevel }
        .distinctUntilChanged()

    /**
     * Reports failures that escape the auth collector, such as a non-Firestore error from a
     * profile load, to the log and Crashlytics.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.d(TAG, "Failed load user from auth userId: $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    init {
        scope.launch(exceptionHandler) {
            // collectLatest cancels a load still running for a previous auth value; a null user is
            // ignored, so the last profile stays in the flow.
            authRepo.authUserState.collectLatest { firebaseUser ->
                val userId = firebaseUser?.uid ?: return@collectLatest
                // The cache read happens only before the first emit, giving subscribers an early
                // value while the server load is pending.
                if (userProfileFlow.replayCache.isEmpty()) {
                    loadCachedProfile(userId)
                }
                // A null result, meaning no profile document, emits nothing.
                loadProfile(userId)?.also(::updateCachedProfileModel)
            }
        }
    }

    /**
     * Only Firestore exceptions, such as a cache miss, are caught here, so the following server
     * load still runs.
     */
    private suspend fun loadCachedProfile(userId: String) {
        try {
            loadProfile(userId, Source.CACHE)?.also(::updateCachedProfileModel)
        } catch (e: FirebaseFirestoreException) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("Failed to load profile ($userId) from cache", e),
            )
        }
    }

    /**
     * Null until the first profile has been emitted.
     */
    val currentUserProfile: UserProfileModel?
        get() = userProfileFlow.replayCache.firstOrNull()

    /**
     * Loads user profile model
     * @return UserProfileModel or null if user doesn't exist
     */
    suspend fun loadProfile(userId: String, source: Source = Source.DEFAULT): UserProfileModel? =
        fireUser.loadProfile(userId, source = source)?.toUserProfileModel()

    /**
     * The document is saved before anything local changes; on failure the error is reported and
     * rethrown, so profileId and the flow keep their old values.
     */
    suspend fun createUserProfile(userProfile: UserProfileModel) {
        val profileDocument: UserProfilePdo = userProfile.toPdo()
        try {
            fireUser.saveProfile(profileDocument)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(
                Exception(
                    "Failed to create user profile ${profileDocument.id}",
                    e,
                ),
            )
            throw e
        }
        appLocalStorage.profileId = userProfile.id
        updateCachedProfileModel(userProfile)
    }

    /**
     * Records the id and emits the profile without writing to Firestore.
     */
    fun loadExistingProfile(userProfile: UserProfileModel) {
        appLocalStorage.profileId = userProfile.id
        updateCachedProfileModel(userProfile)
    }

    /**
     * Apply [block] to current [UserProfileModel].
     */
    fun <T> updateUserProfile(block: (UserProfileModel) -> Pair<UserProfileModel, T>): T? {
        // The block returns the new profile and a result; the save is launched in the background
        // and the flow updated right away, so subscribers see the change before Firestore confirms
        // it. Null is returned when no profile is loaded, which callers cannot tell apart from a
        // null T.
        val currentProfile = currentUserProfile
        return if (currentProfile != null) {
            val (newProfile: UserProfileModel, result: T) = block(currentProfile)
            updateProfileInDb(newProfile, currentProfile)
            updateCachedProfileModel(newProfile)
            result
        } else {
            Log.e(TAG, "Trying to update null profile", IllegalStateException())
            null
        }
    }

    /**
     * Compares two [UserProfileModel] and update fire storage
     * @param updatedProfile - profile after update
     * @param currentProfile - profile before update
     */
    private fun updateProfileInDb(
        updatedProfile: UserProfileModel,
        currentProfile: UserProfileModel,
    ) {
        val documentAfterUpdate = updatedProfile.toPdo()
        val currentDocument = currentProfile.toPdo()
        // Both profiles are turned into documents so that the diff works on stored field names.
        val changedFields = documentAfterUpdate.fieldsToUpdate(currentDocument)
        if (changedFields.isNotEmpty()) {
            val (fieldsToUpdate: List<String>, mapOfFieldsToIncrement: Map<String, FieldValue>) =
                sortOutChangedFieldsForDb(changedFields, documentAfterUpdate, currentDocument)
            // Both lists can be empty when a small seconds change was held back.
            if (fieldsToUpdate.isNotEmpty() or mapOfFieldsToIncrement.isNotEmpty()) {
                // Fire-and-forget: a failed save is only reported, and the flow keeps the new
                // profile.
                scope.launch(reportToCrashlyticsHandler("Failed to update user profile ${documentAfterUpdate.id}")) {
                    fireUser.saveProfile(
                        documentAfterUpdate,
                        fieldsToUpdate,
                        mapOfFieldsToIncrement,
                    )
                }
            }
        }
    }

    /**
     * Splits changed field names into plain fields and increments. Example: coins 100 to 70 plus a
     * changed name gives coins increment -30 and plain fields ["name"].
     */
    private fun sortOutChangedFieldsForDb(
        changedFields: List<String>,
        newProfile: UserProfilePdo,
        oldProfile: UserProfilePdo,
    ): Pair<List<String>, Map<String, FieldValue>> {
        var skipUpdate = false
        var fieldsToIncrement: MutableMap<String, FieldValue> = mutableMapOf()

        when {
            // If field coins has been changed add increment field
            changedFields.contains("coins") -> {
                val diff = (newProfile.coins ?: 0) - (oldProfile.coins ?: 0)
                fieldsToIncrement["coins"] = FieldValue.increment(diff.toLong())
            }
        }
        when {
            // If field seconds has been changed add increment field
            changedFields.contains("seconds") or (accumulatedSecondsIncrement != 0L) -> {
                // Example: 4 seconds pending and seconds 20 to 25 as the only change gives 9,
                // below 10, so 9 is stored and nothing is written; a later change from 25 to 27
                // gives 11, which is written as an increment and resets the pending value. Pending
                // seconds also go out with any other field change.
                val secondsIncrement =
                    (newProfile.seconds ?: 0L) - (oldProfile.seconds ?: 0L) + accumulatedSecondsIncrement
                // When seconds is the only changed field and the accumulated increment stays below
                // the threshold, the update is skipped and the increment is kept for the next one.
                if (changedFields.size == 1 && changedFields.contains("seconds") && abs(secondsIncrement) < SecondsSkipUpdateThreshold) {
                    accumulatedSecondsIncrement = secondsIncrement
                    skipUpdate = true
                } else {
                    fieldsToIncrement["seconds"] = FieldValue.increment(secondsIncrement)
                    accumulatedSecondsIncrement = 0
                }
            }
        }
        // The skip case happens only when seconds was the sole change, so no other field is
        // dropped; incremented fields are removed from the plain list so each is sent only as an
        // increment.
        return when {
            skipUpdate -> Pair(emptyList(), emptyMap())
            fieldsToIncrement.isNotEmpty() ->
                Pair(
                    changedFields.filter { !fieldsToIncrement.keys.contains(it) },
                    fieldsToIncrement,
                )
            else -> Pair(changedFields, emptyMap())
        }
    }

    /**
     * Send new user model to [userProfileFlow]
     *
     * @param newProfile updated or given user profile
     */
    private fun updateCachedProfileModel(newProfile: UserProfileModel) {
        // Uses UserProfileModel equality, so an unchanged profile neither emits nor updates
        // analytics.
        if (currentUserProfile != newProfile) {
            if (!userProfileFlow.tryEmit(newProfile)) {
                FirebaseCrashlytics.getInstance().recordException(
                    Exception("Failed to emit user profile ${newProfile.id}"),
                )
                Log.w(TAG, "Failed to emit user profile. Must never happen")
            }
            // Analytics is refreshed with the monetization values of every profile that is
            // emitted.
            analytics.setUserMonetizationData(
                newProfile.coinBalance,
                newProfile.isPremium,
                newProfile.timeBalance,
            )
            Log.i(TAG, "profile refreshed")
        } else {
            Log.i(TAG, "skipping profile refresh. same profiles")
        }
    }

    suspend fun deleteUser(profileId: String) {
        // Only the stored profile is deleted; the flow and appLocalStorage.profileId keep their
        // values.
        fireUser.deleteProfile(profileId)
    }

}
