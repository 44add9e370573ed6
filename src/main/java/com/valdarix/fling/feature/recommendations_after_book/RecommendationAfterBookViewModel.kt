/*
 * Holds the state of the recommendation screen shown after a book: the recommended books loaded
 * from a use case flow, like flags for the first three entries, the chosen book, and whether it
 * opens for reading or listening. getRecommendedBooks must run first. Its emissions fill
 * recommendedBooks, which the three like mediators and setActiveBook read. A like toggle updates
 * the local flag before calling the use case, and each new list emission resets the three flags
 * from the books' isLiked values.
 */
package com.valdarix.fling.feature.recommendations_after_book

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.usecase.BookLikeUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.RecommendAfterBookUseCase
import com.valdarix.fling.domain.usecase.TimeBalanceTransactionUseCase
import com.valdarix.fling.feature.recommendations_after_book.models.RecommendationBook
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class RecommendationAfterBookViewModel @Inject constructor(
    private val recommendAfterBookUseCase: RecommendAfterBookUseCase,
    private val bookLikeUseCase: BookLikeUseCase,
    private val premiumFlowUseCase: PremiumFlowUseCase,
    private val timeBalanceTransactionUseCase: TimeBalanceTransactionUseCase,
) : ViewModel() {

    val recommendedBooks = MutableLiveData<List<RecommendationBook>>()

    val activeBook = MutableLiveData<BookWithBookmark?>()

    /**
     * Each mediator copies its slot's isLiked whenever the list changes, so a new emission
     * overwrites any toggled value. Slots past the end of the list become false.
     */
    val firstBookLikeStatus = MediatorLiveData<Boolean>().apply {
        addSource(recommendedBooks) { checkAndUpdateLikeStatus(it, 0) }
    }
    val secondBookLikeStatus = MediatorLiveData<Boolean>().apply {
        addSource(recommendedBooks) { checkAndUpdateLikeStatus(it, 1) }
    }
    val thirdBookLikeStatus = MediatorLiveData<Boolean>().apply {
        addSource(recommendedBooks) { checkAndUpdateLikeStatus(it, 2) }
    }

    val openBookRead = MutableLiveData<Boolean>()

    val canPlayPremiumBooks: LiveData<Boolean> = premiumFlowUseCase().asLiveData()

    var isReading = false

    var bookId = "unknown"

    /**
     * Stores both arguments for later reads, then collects in viewModelScope. Each emitted list
     * replaces recommendedBooks, and an error is logged and ends collection.
     */
    fun getRecommendedBooks(bookId: String, isReading: Boolean) {
        this.bookId = bookId
        this.isReading = isReading
        viewModelScope.launch {
            recommendAfterBookUseCase(bookId, isReading)
                .onEach { recommendedBooks.value = it }
                .catch { Log.e("RecommendationAfterBook", "Failed to load recommended books", it) }
                .collect()
        }
    }

    fun onBookLikedToggle(id: String, position: Int): Boolean {
        val likeStatusList = listOf(
            firstBookLikeStatus.value,
            secondBookLikeStatus.value,
            thirdBookLikeStatus.value,
        )
        // A null or missing slot counts as not liked, so the toggle sets it true. For example,
        // position 1 with secondBookLikeStatus true sets it to false and returns false.
        val targetState: Boolean = likeStatusList.getOrNull(position) == true
        updateLocalLikeStatus(position, !targetState)
        bookLikeUseCase.setLikeStatus(id, !targetState)
        return !targetState
    }

    private fun updateLocalLikeStatus(position: Int, newLikeStatus: Boolean) {
        when (position) {
            0 -> firstBookLikeStatus.value = newLikeStatus
            1 -> secondBookLikeStatus.value = newLikeStatus
            2 -> thirdBookLikeStatus.value = newLikeStatus
            else -> thirdBookLikeStatus.value = newLikeStatus
        }
    }

    fun startListening(position: Int) {
        // activeBook is set before openBookRead, so an observer of openBookRead can already read
        // the chosen book.
        setActiveBook(position)
        openBookRead.value = false
    }

    fun startReading(position: Int) {
        setActiveBook(position)
        openBookRead.value = true
    }

    fun setActiveBook(position: Int) {
        // This is null while no list has loaded, and position must fall inside the loaded list or
        // get throws.
        activeBook.value = recommendedBooks.value?.get(position)?.book
    }

    fun getTimeBalance() = timeBalanceTransactionUseCase.getBalance()

    private fun checkAndUpdateLikeStatus(it: List<RecommendationBook>?, position: Int) {
        val data: Boolean = it?.getOrNull(position)?.book?.isLiked ?: false
        updateLocalLikeStatus(position, data)
    }
}
