/*
 * Reads and writes a user's Firestore data: the profile document in the users collection, plus
 * bookmark, review and following collections whose paths come from formatting an endpoint template
 * with the user id. Every call awaits its Firestore Task through asCoroutine, so callers suspend
 * until it completes and see any failure there. Loads map snapshots onto the Pdo classes, and list
 * loads return the newest entries first. Writes other than a plain profile save use mergeFields,
 * so only the named fields change.
 */
package com.valdarix.fling.repository.firebase

import com.valdarix.fling.repository.pdo.BookmarkPdo
import com.valdarix.fling.repository.pdo.FollowingPdo
import com.valdarix.fling.repository.pdo.ReviewPdo
import com.valdarix.fling.repository.pdo.UserProfilePdo
import com.valdarix.fling.repository.utils.asCoroutine
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Source

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, injected with the Firestore client it uses for every call.
 */
@Singleton
class FirebaseUserRepo @Inject constructor(private val db: FirebaseFirestore) {

    /**
     * Yields null when the profile document does not exist; the source decides between server,
     * cache or the default server-then-cache lookup.
     */
    suspend fun loadProfile(profileId: String, source: Source = Source.DEFAULT) =
        db.collection(FirebaseEndpoints.USERS.path).document(profileId)
            .get(source).asCoroutine()
            .toObject(UserProfilePdo::class.java)


    suspend fun saveProfile(
        profile: UserProfilePdo,
        fieldsToUpdate: List<String>? = null,
        incrementFields: Map<String, FieldValue>? = null
    ) {
        profile.let {
            db.collection(FirebaseEndpoints.USERS.path).document(it.id).let { reference ->

                if (fieldsToUpdate == null && incrementFields == null)
                    // With neither argument the whole document is replaced, so stored fields
                    // absent from the profile are dropped.
                    reference.set(profile)
                else
                    db.batch().apply {

                        // The batch commits both writes atomically; if both arguments are empty
                        // but non-null, an empty batch is committed.
                        if (!fieldsToUpdate.isNullOrEmpty())
                            set(reference, profile, SetOptions.mergeFields(fieldsToUpdate))

                        // Values are FieldValue operations, e.g. mapOf("count" to
                        // FieldValue.increment(1)) turns a stored 4 into 5 while merge leaves
                        // other fields untouched.
                        if (!incrementFields.isNullOrEmpty())
                            set(reference, incrementFields, SetOptions.merge())

                    }.commit()

            }.asCoroutine()
        }
    }

    suspend fun deleteProfile(profileId: String) {
        db.collection(FirebaseEndpoints.USERS.path).document(profileId).let { ref ->
            ref.delete().asCoroutine()
        }
    }

    /**
     * orderBy leaves out documents that lack a setDate field.
     */
    suspend fun loadBookmarks(userId: String) =
        db.collection(FirebaseEndpoints.BOOKMARKS.path.format(userId))
            .orderBy("setDate", Query.Direction.DESCENDING)
            .get(Source.DEFAULT)
            .asCoroutine()
            .toObjects(BookmarkPdo::class.java)


    suspend fun loadUserReviews(userId: String) =
        db.collection(FirebaseEndpoints.USER_REVIEWS.path.format(userId))
            .orderBy("date", Query.Direction.DESCENDING)
            .get(Source.DEFAULT)
            .asCoroutine()
            .toObjects(ReviewPdo::class.java)

    /**
     * The document id comes from data.id, and the write creates the document if it is missing.
     */
    suspend fun saveBookmark(
        userId: String,
        data: BookmarkPdo,
        fieldsToUpdate: List<String>
    ) {
        db.collection(FirebaseEndpoints.BOOKMARKS.path.format(userId))
            .document(data.id)
            .set(data, SetOptions.mergeFields(fieldsToUpdate))
            .asCoroutine()
    }


    suspend fun saveReview(
        userId: String,
        data: ReviewPdo,
        fieldsToUpdate: List<String>
    ) {
        db.collection(FirebaseEndpoints.USER_REVIEWS.path.format(userId))
            .document(data.id)
            .set(data, SetOptions.mergeFields(fieldsToUpdate))
            .asCoroutine()
    }

    /**
     * Yields null when no bookmark exists for that book id.
     */
    suspend fun loadBookmark(userId: String, bookId: String) =
            db.collection(FirebaseEndpoints.BOOKMARKS.path.format(userId))
                .document(bookId)
                .get()
                .asCoroutine()
                .toObject(BookmarkPdo::class.java)

    /**
     * Following is recorded by merging the listed fields into a document keyed by data.id.
     */
    suspend fun followAuthor(
        userId: String,
        data: FollowingPdo,
        fieldsToUpdate: List<String>
    ) {
            db.collection(FirebaseEndpoints.FOLLOWINGS.path.format(userId))
                .document(data.id)
                .set(data, SetOptions.mergeFields(fieldsToUpdate))
                .asCoroutine()
    }

    suspend fun loadFollowings(userId: String) =
            db.collection(FirebaseEndpoints.FOLLOWINGS.path.format(userId))
                .orderBy("setDate", Query.Direction.DESCENDING)
                .get(Source.DEFAULT)
                .asCoroutine()
                .toObjects(FollowingPdo::class.java)

}
