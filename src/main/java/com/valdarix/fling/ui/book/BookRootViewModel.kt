package com.valdarix.fling.ui.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.valdarix.fling.domain.usecase.BookSeriesHeaderDataUi
import com.valdarix.fling.domain.usecase.BookSeriesHeaderUseCase
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The book screen host: the books of the opened book's series (header covers and pages), the page
 * shown and the crystal balance.
 */
@HiltViewModel
class BookRootViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    bookSeriesHeaderUseCase: BookSeriesHeaderUseCase,
    crystalFlowUseCase: CrystalFlowUseCase
) : ViewModel() {

    private val bookId: String = savedStateHandle.get<String>("bookId") ?: "unknown"

    /**
     * The page of the pager shown; -1 until the series is loaded.
     */
    var currentItemIndex = -1

    val seriesData: LiveData<BookSeriesHeaderDataUi> = liveData {
        seriesDataBlock(bookSeriesHeaderUseCase, bookId, this@BookRootViewModel)
    }

    val crystalCount: LiveData<Int> = crystalFlowUseCase().asLiveData()

    val scrollToIndex = MutableLiveData<Int>()

    /**
     * Shows the page of the given book when it is one of the series; other ids are ignored.
     */
    fun updateActiveBookIndex(activeBookId: String) {
        val index = seriesData.value?.booksInSeries?.indexOfFirst { it.bookId == activeBookId } ?: -1
        if (index >= 0 && index != currentItemIndex) {
            currentItemIndex = index
            scrollToIndex.value = index
        }
    }
}
