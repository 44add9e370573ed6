package com.valdarix.fling.ui.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.usecase.BookmarksUseCase
import com.valdarix.fling.ui.author.data.FollowingTileUi
import com.valdarix.fling.ui.author.usecase.FollowAuthorUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyBookViewModel @Inject constructor(
    private val bookmarksUseCase: BookmarksUseCase,
    followAuthorUseCase: FollowAuthorUseCase,
) : ViewModel() {

    /** The tabs of My Books, in the order they are shown. */
    enum class SectionType { Recent, Favorites, Unlocked, Soon, Follow }

    val sections = listOf(SectionType.Recent, SectionType.Favorites, SectionType.Unlocked, SectionType.Soon, SectionType.Follow)

    /** The followed authors and voice actors, shown on the Follow tab. */
    val followings: LiveData<List<FollowingTileUi>> = followAuthorUseCase.getFollowings().asLiveData()

    fun books(section: SectionType): LiveData<List<BookWithBookmark>> =
        bookmarksUseCase.filterBooksFlow(section).asLiveData()
}
