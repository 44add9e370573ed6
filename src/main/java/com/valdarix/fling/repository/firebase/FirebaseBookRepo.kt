/*
 * Reads book-related Firestore data and maps it into Pdo classes. Every method follows the same
 * chain: it picks a collection path from FirebaseEndpoints, optionally narrows it to a document,
 * filter or sort, and fetches with the caller's Source. It then suspends through asCoroutine until
 * the task finishes and converts the snapshots with toObjects or toObject. The class holds no
 * state beyond the injected Firestore instance, so its calls are independent and can run in any
 * order.
 */
package com.valdarix.fling.repository.firebase

import com.valdarix.fling.repository.firebase.FirebaseEndpoints.AUTHORS
import com.valdarix.fling.repository.firebase.FirebaseEndpoints.BOOKS
import com.valdarix.fling.repository.firebase.FirebaseEndpoints.BOOK_VOICES
import com.valdarix.fling.repository.firebase.FirebaseEndpoints.CATEGORIES
import com.valdarix.fling.repository.firebase.FirebaseEndpoints.COLLECTIONS
import com.valdarix.fling.repository.firebase.FirebaseEndpoints.REVIEWS
import com.valdarix.fling.repository.firebase.FirebaseEndpoints.VOICES
import com.valdarix.fling.repository.pdo.AuthorPdo
import com.valdarix.fling.repository.pdo.BookPdo
import com.valdarix.fling.repository.pdo.BookVoicePdo
import com.valdarix.fling.repository.pdo.CategoryPdo
import com.valdarix.fling.repository.pdo.CollectionPdo
import com.valdarix.fling.repository.pdo.ReviewPdo
import com.valdarix.fling.repository.pdo.VoicePdo
import com.valdarix.fling.repository.utils.asCoroutine
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.Source.DEFAULT
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseBookRepo @Inject constructor(
    private val db: FirebaseFirestore,
) {
    /**
     * The comparison is strict, so a book whose releaseDate equals date is left out. This query
     * reads the unlocalised BOOKS path, unlike loadAllBooks.
     */
    suspend fun loadComingUpBooks(date: Timestamp, mode: Source = DEFAULT): List<BookPdo> =
        db.collection(BOOKS.path)
            .whereGreaterThan("releaseDate", date).get(mode)
            .asCoroutine().toObjects(BookPdo::class.java)

    suspend fun loadAllBooks(lang: String, mode: Source = DEFAULT): List<BookPdo> =
        db.collection(BOOKS.localisedPath(lang)).get(mode)
            .asCoroutine().toObjects(BookPdo::class.java)

    /**
     * Returns null when no document has bookId, since toObject yields null for a missing snapshot.
     */
    suspend fun loadBook(bookId: String, mode: Source = DEFAULT): BookPdo? =
        db.collection(BOOKS.path)
            .document(bookId).get(mode)
            .asCoroutine().toObject(BookPdo::class.java)

    suspend fun loadCategories(lang: String, mode: Source = DEFAULT): List<CategoryPdo> =
        db.collection(CATEGORIES.localisedPath(lang)).get(mode)
            .asCoroutine().toObjects(CategoryPdo::class.java)

    suspend fun loadCollections(lang: String, mode: Source = DEFAULT): List<CollectionPdo> =
        db.collection(COLLECTIONS.localisedPath(lang)).get(mode)
            .asCoroutine().toObjects(CollectionPdo::class.java)

    /**
     * The localised path serves as a format string with bookId filled in. Firestore leaves out
     * reviews that lack a likes field from this ordered query.
     */
    suspend fun loadReviews(lang: String, bookId: String, mode: Source = DEFAULT): List<ReviewPdo> =
        db.collection(REVIEWS.localisedPath(lang).format(bookId))
            .orderBy("likes", Query.Direction.DESCENDING)
            .get(mode).asCoroutine().toObjects(ReviewPdo::class.java)

    suspend fun loadAuthors(mode: Source = DEFAULT): List<AuthorPdo> =
        db.collection(AUTHORS.path).get(mode)
            .asCoroutine().toObjects(AuthorPdo::class.java)

    suspend fun loadVoice(id: String, mode: Source = DEFAULT): VoicePdo? =
        db.collection(VOICES.path)
            .document(id).get(mode)
            .asCoroutine().toObject(VoicePdo::class.java)

    /**
     * BOOK_VOICES.path is a format template filled with bookId, so each bookId selects its own
     * collection path.
     */
    suspend fun loadBookVoices(bookId: String, mode: Source = DEFAULT): List<BookVoicePdo> =
        db.collection(BOOK_VOICES.path.format(bookId)).get(mode)
            .asCoroutine().toObjects(BookVoicePdo::class.java)
}
