package com.valdarix.fling.ui.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.usecase.BookmarksUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyBookViewModel @Inject constructor(
    private val bookmarksUseCase: BookmarksUseCase,
) : ViewModel() {

    /** The tabs of My Books, in the order they are shown. */
    enum class SectionType { Recent, Favorites, Unlocked, Soon, Follow }

    val sections = listOf(SectionType.Recent, SectionType.Favorites, SectionType.Unlocked, SectionType.Soon)

    fun books(section: SectionType): LiveData<List<BookWithBookmark>> =
        bookmarksUseCase.filterBooksFlow(section).asLiveData()
}
