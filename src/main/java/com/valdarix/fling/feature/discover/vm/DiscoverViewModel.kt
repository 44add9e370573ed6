/*
 * Turns the discover use cases' flows into LiveData for the screen: four categorized book feeds
 * send errors to errorMessage, and the upcoming-release list drives its own loading flag. Choosing
 * a section restarts one collection that copies that section's filtered books into sectionBooks,
 * so sectionBooks stays empty until setSelectedSection is first called. Author names for upcoming
 * books are looked up per bookId and merged into the shared soonBooksAuthors map, which
 * getTextAuthorName reads. Like changes go to the like use case.
 */
package com.valdarix.fling.feature.discover.vm

import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.data.CollectionSelectedModel
import com.valdarix.fling.domain.usecase.BookLikeUseCase
import com.valdarix.fling.domain.usecase.BookmarksUseCase
import com.valdarix.fling.domain.usecase.CollectionWithSelectedUseCase
import com.valdarix.fling.domain.usecase.DiscoverUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.domain.usecase.SoonBooksUseCase
import com.valdarix.fling.feature.discover.AuthorBooksGroup
import com.valdarix.fling.ui.author.usecase.AuthorsForBookUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DiscoverViewModel @Inject constructor(
    private val bookmarksUseCase: BookmarksUseCase,
    private val likeUseCase: BookLikeUseCase,
    private val authorsForBookUseCase: AuthorsForBookUseCase,
    premiumFlowUseCase: PremiumFlowUseCase,
    soonBooksUseCase: SoonBooksUseCase,
    collectionWithSelectedUseCase: CollectionWithSelectedUseCase,
    discoverUseCase: DiscoverUseCase
) : ViewModel() {
    /**
     * Holds the single running section-filter collection, so only one section ever feeds
     * sectionBooks at a time.
     */
    private var collectJob: Job? = null
    private val collectAuthorJobs = mutableMapOf<String, Job>()

    var oldValueCategorizedBooks: List<BookGroup?> = emptyList()
    var oldValueCategorizedNewBooks: List<BookGroup?> = emptyList()
    var oldValueCategorizedAuthorBooks: List<AuthorBooksGroup?> = emptyList()
    var oldValueCategorizedActorsBooks: List<AuthorBooksGroup?> = emptyList()


    val collections: LiveData<CollectionSelectedModel> =
        collectionWithSelectedUseCase().asLiveData()

    /**
     * The catch lambda, like the onStart and onEach lambdas below, runs only when the LiveData is
     * collected, after construction, so it may use errorMessage even though that property is
     * declared later. After an error the flow completes and the LiveData keeps its last value.
     */
    val categorizedBooks = discoverUseCase.getCategorizedBooks()
        .catch { handleError(it) }
        .asLiveData()

    val categorizedNewBooks = discoverUseCase.getCategorizedNewBooks()
        .catch { handleError(it) }
        .asLiveData()

    val categorizedAuthorBooks = discoverUseCase.getCategorizedAuthorBooks()
        .catch { handleError(it) }
        .asLiveData()

    val categorizedActorsBooks = discoverUseCase.getCategorizedActorsBooks()
        .catch { handleError(it) }
        .asLiveData()

    val soonBookList: LiveData<List<BookWithBookmark>> = soonBooksUseCase()
        .onStart { isLoadingFutureRelease.value = true}
        .onEach { isLoadingFutureRelease.value = false }
        .asLiveData()

    /**
     * Maps bookId to that book's comma-joined author names; each update stores a fresh copy rather
     * than changing the map in place.
     */
    val soonBooksAuthors: MutableLiveData<Map<String, String>> =
        MutableLiveData(mutableMapOf())

    val errorMessage = MutableLiveData<String>()
    val isLoadingFutureRelease: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * List positions are the indices that setSelectedSection and updateSectionBooks accept, from 0
     * for Trends to 4 for Future.
     */
    val sections = makeSectionsList()
    val sectionIndex = MutableLiveData<Int?>(null)
    var selectedSection: SectionType? = null
    val sectionBooks = MutableLiveData<List<BookWithBookmark>>(emptyList())

    /**
     * Calling it again with the current index does nothing; for example, a first call with 2
     * selects Authors and restarts the collection, and a second call with 2 is ignored. An index
     * outside 0..4 throws.
     */
    fun setSelectedSection(index: Int) {
        if (sectionIndex.value == null || sectionIndex.value != index) {
            sectionIndex.value = index
            selectedSection = sections[index]
            updateSectionBooks()
        }
    }

    private fun updateSectionBooks() {
        val selectedSection =
            sections[sectionIndex.value ?: 0]
        collectJob?.cancel()
        collectJob =
            bookmarksUseCase.filterBooksFlow(selectedSection)
                .onEach { sectionBooks.value = it }
                .launchIn(viewModelScope)
    }

    val isPremium = premiumFlowUseCase().asLiveData()


    /**
     * Load author name in coroutine, save to map
     */
    fun saveTextAuthorName(bookId: String) {
        // One lookup runs per book: a new call for the same bookId cancels its previous one.
        collectAuthorJobs[bookId]?.cancel()
        collectAuthorJobs[bookId] = viewModelScope.launch {
            authorsForBookUseCase.loadAuthors(bookId)
                .onEach { names ->
                    val authors = this@DiscoverViewModel.soonBooksAuthors.value?.toMutableMap()

                    // For example, names ["A", "B"] are stored as "A, B".
                    authors?.set(bookId, names.joinToString(", "))
                    this@DiscoverViewModel.soonBooksAuthors.value = authors
                }
                .collect()
        }
    }

    fun getTextAuthorName(bookId: String): String? {
        return soonBooksAuthors.value?.get(bookId)
    }


    fun updateLikeStatus(bookId: String, newLikeStatus: Boolean) {
        likeUseCase.setLikeStatus(bookId, newLikeStatus)
    }

    /**
     * Flips the stored liked state of the upcoming book at this index and returns the new state.
     * It returns false when the list is not loaded or the index is out of range, so false does not
     * by itself mean the book was unliked.
     */
    fun onBookSubscribeToggle(bookIndex: Int): Boolean {
        val book = soonBookList.value?.getOrNull(bookIndex)
        if (book != null) {
            val newLikeStatus = !book.bookmark.liked
            likeUseCase.setLikeStatus(book.id, newLikeStatus)
            return newLikeStatus
        }
        return false
    }


    private fun handleError(it: Throwable) {
        val message = "Error: ${it.message}"
        // asLiveData collects on the main thread, so the value can be set directly here.
        errorMessage.value = message
        Log.e("DiscoverFragment", "Discover error. $message", it)
    }

    override fun onCleared() {
        super.onCleared()
        // Jobs in viewModelScope, including the author lookups, are cancelled anyway when the
        // scope ends.
        collectJob?.cancel()
    }

    /**
     * titleRes is the string resource used as the section's tab title.
     */
    enum class SectionType(@StringRes val titleRes: Int) {
        Trends(R.string.discover_screen_tab_trends),
        New(R.string.discover_screen_tab_releases),
        Authors(R.string.discover_screen_tab_authors),
        VoiceActors(R.string.discover_screen_tab_actors),
        Future(R.string.discover_screen_tab_future)
    }

    companion object {
        fun makeSectionsList() = listOf(
            SectionType.Trends,
            SectionType.New,
            SectionType.Authors,
            SectionType.VoiceActors,
            SectionType.Future,
        )
    }
}
