package com.valdarix.fling.repository

import android.util.Log
import com.valdarix.fling.domain.data.Review
import com.valdarix.fling.domain.usecase.LocaleUseCase
import com.valdarix.fling.repository.firebase.FirebaseBookRepo
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.repository.pdo.ReviewAuthorPdo
import com.valdarix.fling.repository.pdo.ReviewPdo
import com.valdarix.fling.utils.toSingleLazyFlow
import com.google.firebase.Timestamp
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@Singleton
class FlingReviewRepo @Inject constructor(
	internal val fireUser: FirebaseUserRepo,
	private val fireBooks: FirebaseBookRepo,

	private val authRepo: AuthRepo,
	private val contentLocaleUseCase: LocaleUseCase,
) {
// Observable data holders --------------------------------------------------------------------------------------------

	// Use signals for updating DataSources after changed on API is done ------------------------
	private val refreshSignal = MutableSharedFlow<Boolean>()

// ==================================================================================================
//  The following objects initialization MUST follow strict initialization order,
//  so they are put in file in logical order rather than alphabetically
//

	private val contentLocale = contentLocaleUseCase.getLanguageCodeFlow()
		.toSingleLazyFlow(FlingRepoSettings.dataCollectScope)

	// This shared flow stays in the memory and holds the current user's reviews for many places
	private val allUserReviews: SharedFlow<List<ReviewPdo>> = authRepo.authUserState
		.transformLatest { authUser ->
			emitAll(flow<List<ReviewPdo>> {
				// Reloads the signed-in user's reviews each time a refresh signal arrives;
				// transformLatest cancels this loop when the auth user changes.
				do {
					// might be refreshed if any user data is mutated !!!
					val reviewsDb = authUser?.uid
						?.run { fireUser.loadUserReviews(this) } ?: listOf()
					emit(reviewsDb)
					// Waits for the next refresh signal; its value is ignored, and any emission
					// triggers a reload.
					refreshSignal.first() // suspend until review is changed
				} while (true)
			})
		}
		.toSingleLazyFlow(FlingRepoSettings.dataCollectScope)

// - Public API of the repository -----------------------------------------

	// User profile ---------------------------------------------------------

	fun loadUserReviewForBook(bookId: String): Flow<ReviewPdo?> {
		// The review id equals the book id (see setReview), so each user has at most one review
		// per book.
		return allUserReviews.map { all -> all.find { it.id == bookId } }
	}

	fun loadBookReviews(bookId: String): SharedFlow<List<Review>> {
		// A locale change cancels a pending load and loads the reviews again.
		return contentLocale.transformLatest { locale ->
			val feed = fireBooks.loadReviews(locale, bookId)
			// A missing author name becomes "Anonymous" and a missing picture becomes an empty
			// string.
			emit(feed.map { it.run{Review(
				id, author.name ?: "Anonymous", author.picture ?: "", this.bookId, date,
				dislikes, featured, likes, order, stars,
				text
			)} })
		}.toSingleLazyFlow(FlingRepoSettings.dataCollectScope)
	}



// API - WRITE METHODS -------------------------------------------------------------------------------------------------

	// Use only essential prop names to update alongside review data
	fun setReview(bookId: String, stars: Int, name: String, text: String) {
		// Without a signed-in user nothing is saved and no refresh is signalled. Stars are stored
		// one higher than passed, so 4 is saved as 5.
		val userId = authRepo.authUserState.value?.uid.also {
			if (it == null) Log.w("FlingReviewRepo", "Dropping saving user review because userId is null")
		} ?: return
		// Passed Review data instance is strictly for this method - just quick way to save related data
		val review = ReviewPdo(
			id = bookId, author = ReviewAuthorPdo(userId, name, null),
			bookId = bookId, date = Timestamp.now(), likes =  0, featured = false, order =  0, dislikes = 0, stars = stars + 1,
			text = text, moderatedStatus = "unreviewed",
		)
		// Likes, dislikes and order are not in the synced fields.
		val syncFields = mutableListOf(
			ReviewPdo::id.name, ReviewPdo::date.name, ReviewPdo::bookId.name,
			ReviewPdo::author.name, ReviewPdo::featured.name, ReviewPdo::stars.name,
			ReviewPdo::text.name, ReviewPdo::moderatedStatus.name
		)
		FlingRepoSettings.dataCollectScope.launch {
			
			fireUser.saveReview(userId, review, syncFields)
			// Emitted only after the save returns, so the reviews loop reloads data that includes
			// this review.
			refreshSignal.emit(true)
		}
	}


	// SIGNALING methods to control REFRESHING of shared flows -----------------------------

	fun updateReviews() = FlingRepoSettings.updateSharedFlowForNewUser(refreshSignal, true)
}
