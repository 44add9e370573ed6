/*
 * Drives the search screen: it exposes the pre-search content (collection banners and categorized
 * books), runs queries, and keeps the recent-search list. doSearch trims the query, optionally
 * records it through saveRecent, then collects the search use case in a single cancellable job
 * whose emissions become searchResult. clearSearchResult and any new search cancel that job, so a
 * stale query can never overwrite a newer result. Recent searches live in AppLocalStorage and are
 * mirrored into searchSuggestions so observers see each change at once.
 */
package com.valdarix.fling.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.FlingParams
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.usecase.BookLikeUseCase
import com.valdarix.fling.domain.usecase.CategoriesUseCase
import com.valdarix.fling.domain.usecase.SearchBooksUseCase
import com.valdarix.fling.domain.usecase.SearchCollectionBannersUserCase
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.ui.data.SearchResultUi
import com.valdarix.fling.utils.NavSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * Hilt builds this view model; the last three constructor parameters are only used to set up the
 * two pre-search LiveData values and are not kept as fields.
 */
@HiltViewModel
class SearchMainViewModel @Inject constructor(
    private val searchBooksUseCase: SearchBooksUseCase,
    private val likeUseCase: BookLikeUseCase,
    private val localStorage: AppLocalStorage,
    private val analytics: SwissKnifeAnalytics,
    flingRepo: FlingBookRepo,
    bannersUseCase: SearchCollectionBannersUserCase,
    categoriesUseCase: CategoriesUseCase,
) : ViewModel() {

    /** Banners of all collections, for the screen shown before any search. */
    val collectionsList: LiveData<List<BookGroupBannerUi>> = flingRepo.loadCollections()
        .flatMapLatest { collections -> bannersUseCase(collections.map { it.id }) }
        .asLiveData()

    /**
     * Like collectionsList, this flow is collected only while the LiveData has active observers.
     */
    val mainCategoryList: LiveData<List<BookGroup>> = categoriesUseCase.getCategorizedBooks().asLiveData()

    /** Null while no search is active. */
    val searchResult = MutableLiveData<SearchResultUi?>(null)

    /** The recent searches, the latest first. */
    val searchSuggestions = MutableLiveData(localStorage.searchRecentList)

    /**
     * Holds the running search so that it can be cancelled before a new one starts or when the
     * result is cleared.
     */
    private var searchJob: Job? = null

    /** remember: false while the user is still typing, so only finished searches become recent. */
    fun doSearch(query: String, type: SearchBooksUseCase.SearchType, remember: Boolean = true) {
        val trimmed = query.trim()
        // A blank or whitespace-only query clears the result rather than searching, and it is
        // never saved as a recent search.
        if (trimmed.isEmpty()) return clearSearchResult()
        if (remember) saveRecent(trimmed)
        // Cancelling first means a slower earlier query cannot post its results after a later one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Each emission from the flow replaces the shown result, and a Books emission is
            // logged once per emission, not once per search.
            searchBooksUseCase.doSearchUi(trimmed, type).collect { result ->
                // A search that found nothing shows the "top" books as the alternative.
                if (result is SearchResultUi.Books && result.isAlternative) {
                    analytics.log(AnalyticsEvent.SearchResultsOpened(trimmed, 0))
                    searchResult.value = SearchResultUi.None
                } else {
                    if (result is SearchResultUi.Books) analytics.log(AnalyticsEvent.SearchResultsOpened(trimmed, result.result.size))
                    searchResult.value = result
                }
            }
        }
    }

    fun clearSearchResult() {
        searchJob?.cancel()
        searchResult.value = null
    }

    /** At most 5 recent searches are kept, without repeats. */
    private fun saveRecent(query: String) {
        // Moves the query to the front and drops its older copy before the list is cut to
        // FlingParams.searchRecentMaxSize, e.g. ["b","a","c"] with query "a" becomes
        // ["a","b","c"].
        val recent = (listOf(query) + localStorage.searchRecentList.filter { it != query }).take(FlingParams.searchRecentMaxSize)
        localStorage.searchRecentList = recent
        // Updating both storage and the LiveData keeps the suggestions shown in line with what is
        // persisted.
        searchSuggestions.value = recent
    }

    fun reportBookOpened(bookId: String) {
        analytics.log { AnalyticsEvent.BookOpened(NavSource.Search, bookMeta(bookId)) }
    }

    fun updateBookLikeStatus(book: BookTileUi, isLiked: Boolean) {
        // Only the book's id is passed on; the other tile fields play no part.
        likeUseCase.setLikeStatus(book.bookId, isLiked)
    }
}
