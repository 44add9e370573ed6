/*
 * Holds the state of a rewarded review screen as LiveData for the UI: the loaded book, review
 * state, star rating, premium status and an error message. loadBook streams a book from the
 * repository into bookModel, addBonus passes the review reward to the reward use case, and
 * sendReview saves the review in the background. All coroutines run in viewModelScope, so they
 * stop when the ViewModel is cleared.
 */
package com.valdarix.fling.ui.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.data.RewardType
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.UserRewardUseCase
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.ui.book.BookPageViewModel
import com.valdarix.fling.ui.review.usecase.SendReviewUseCase

import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class RewardedReviewViewModel @Inject constructor(
    val flingRepo: FlingBookRepo,
    val crystalFlowUseCase: CrystalFlowUseCase,
    private val saveReviewUseCase: SendReviewUseCase,
    private val userRewardUseCase: UserRewardUseCase,
    private val premiumFlowUseCase: PremiumFlowUseCase,
) : ViewModel() {

    val bookModel = MutableLiveData<BookWithBookmark>()
    val reviewState = MutableLiveData<BookPageViewModel.ReviewState>()
    val reviewRate = MutableLiveData<Int>()
    /**
     * The premium flow is collected only while this LiveData has active observers.
     */
    val isPremium: LiveData<Boolean> = premiumFlowUseCase().asLiveData()
    val errorMessage = MutableLiveData<String>()

    /**
     * Returns the Job so the caller can cancel. onEach assigns value directly, which needs the
     * main thread that viewModelScope provides. bookModel updates on every emission until the Job
     * is cancelled.
     */
    fun loadBook(bookId: String): Job = viewModelScope.launch {
        flingRepo.loadBook(bookId)
            .catch {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
            .onEach {
                bookModel.value = it
            }.collect()
    }

    fun setReviewState(state: BookPageViewModel.ReviewState) {
        reviewState.value = state
    }

    fun addBonus(): Boolean {
        userRewardUseCase.cosumeTimeReward(RewardType.ReviewBook)
        return true
    }

    fun setReviewRate(rating: Int) {
        reviewRate.value = rating
    }

    /**
     * The save is launched without awaiting or catching, so the caller gets no result.
     */
    fun sendReview(bookId: String, rating: Int, name: String, reviewText: String) {
        viewModelScope.launch {
            saveReviewUseCase.saveReview(bookId, rating, name, reviewText)
        }
    }
}
