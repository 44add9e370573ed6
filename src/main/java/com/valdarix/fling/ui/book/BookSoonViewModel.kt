/*
 * Holds the state of one book screen. loadBook takes the first value of the repository flow,
 * stores it in bookModel and likeStatus, and reports Success or Error. The like toggle and id
 * checks then read that stored book.
 */
package com.valdarix.fling.ui.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.usecase.BookLikeUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.utils.Response
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class BookSoonViewModel @Inject constructor(
    val flingRepo: FlingBookRepo,
    val likeUseCase: BookLikeUseCase,
    premiumFlowUseCase: PremiumFlowUseCase
) : ViewModel() {

    val bookModel: MutableLiveData<BookWithBookmark> = MutableLiveData()
    val likeStatus: MutableLiveData<Boolean> = MutableLiveData(false)
    val isPremium: LiveData<Boolean> = premiumFlowUseCase().asLiveData()

    /**
     * Any exception from the repository or from first() becomes Response.Error rather than
     * escaping to the observer.
     */
    fun loadBook(bookId: String): LiveData<Response<BookWithBookmark>> = flow {
        val response = try {
            val book = flingRepo.loadBook(bookId).first().also {
                bookModel.postValue(it)
                likeStatus.postValue(it.bookmark.liked)
            }
            Response.Success(book)
        } catch (e: Exception) {
            Response.Error(e)
        }
        emit(response)
    }.asLiveData()

    fun getBookId() = bookModel.value?.id

    fun onBookLikedToggle(): Boolean {
        // A missing value counts as not liked: null or false gives true, true gives false.
        val liked = likeStatus.value != true
        likeStatus.value = liked
        // The new status is saved only while a book is loaded; otherwise only likeStatus changes.
        bookModel.value?.run { likeUseCase.setLikeStatus(id, liked) }
        return liked
    }

    /**
     * This is false while no book is loaded, since a non-null id never equals null.
     */
    fun hasLoadedBook(bookId: String) = bookId == bookModel.value?.id
}
