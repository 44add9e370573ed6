/*
 * Exposes the upcoming books and the premium flag as LiveData built from use-case flows, and flips
 * a book's like state by list position. Both collect only while observed, so onBookSubscribeToggle
 * finds an item only after the list has emitted.
 */
package com.valdarix.fling.ui.soon

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.usecase.BookLikeUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.SoonBooksUseCase
import javax.inject.Inject

class SoonViewModel @Inject constructor(
    soonBooksUseCase: SoonBooksUseCase,
    private val likeUseCase: BookLikeUseCase,
    premiumFlowUseCase: PremiumFlowUseCase
) : ViewModel() {

    val soonBookList: LiveData<List<BookWithBookmark>> = soonBooksUseCase().asLiveData()

    val isPremium: LiveData<Boolean> = premiumFlowUseCase().asLiveData()

    fun onBookSubscribeToggle(position: Int): Boolean {
        // An unloaded list or an out-of-range position returns false without writing anything.
        val item = soonBookList.value?.getOrNull(position) ?: return false
        val newState = !item.bookmark.liked
        likeUseCase.setLikeStatus(item.id, newState)
        return newState
    }
}
