/*
 * Filters and sorts the repository's combined book-and-bookmark list for sections of the library
 * screen and the discover screen. Both overload pairs share one flow, and each emission is
 * filtered again for the chosen section.
 */
package com.valdarix.fling.domain.usecase

import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.ui.book.MyBookViewModel.SectionType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BookmarksUseCase @Inject constructor(
    flingRepo: FlingBookRepo
) {
    /**
     * Obtained once at construction and shared by every flow this class returns.
     */
    private val bookmarksFlow = flingRepo.allBookmarksWithBooks()

    fun filterBooksFlow(section: SectionType): Flow<List<BookWithBookmark>> {
        return bookmarksFlow.map { allBooks ->
            filterBooks(section, allBooks)
        }
    }

    private fun filterBooks(section: SectionType, allBooks: List<BookWithBookmark>): List<BookWithBookmark> {
        return when (section) {
            // Follow always yields an empty list, whatever the books.
            SectionType.Follow -> emptyList()
            SectionType.Recent -> {
                allBooks.filterNot { it.isSoon }
            }
            SectionType.Favorites -> {
                allBooks.filter { it.isLiked && !it.isSoon }
            }
            SectionType.Unlocked -> {
                allBooks.filter { it.unlockedEpisodes.isNotEmpty() }
            }
            SectionType.Soon -> {
                // Soon books appear here only when their bookmark is liked; Recent and Favorites
                // leave soon books out.
                allBooks.filter{ it.isSoon && it.bookmark.liked }
            }
            else -> emptyList()
        }.let { list ->
            if (section == SectionType.Recent) {
                // lastActiveFrom is a String, so the order is by string comparison, then reversed
                // so the greatest value comes first; for "b" and "a", "b" is listed first.
                list.sortedBy { it.bookmark.lastActiveFrom }.reversed()
            } else {
                // A null seriesIndex sorts as 0. sortedBy is stable, so ties keep the repository
                // order.
                list.sortedBy { it.seriesIndex ?: 0 }
            }
        }
    }

    /**
     * Overload for the discover screen's section type, mapped over the same shared flow.
     */
    fun filterBooksFlow(section: com.valdarix.fling.feature.discover.vm.DiscoverViewModel.SectionType): Flow<List<BookWithBookmark>> {
        return bookmarksFlow.map { allBooks ->
            filterBooks(section, allBooks)
        }
    }

    private fun filterBooks(section: com.valdarix.fling.feature.discover.vm.DiscoverViewModel.SectionType, allBooks: List<BookWithBookmark>): List<BookWithBookmark> {
        // Trends keeps every book that is not soon; New keeps books flagged new. Any other section
        // is empty. Results are sorted by seriesIndex, with null as 0.
        return when (section) {
            com.valdarix.fling.feature.discover.vm.DiscoverViewModel.SectionType.Trends -> {
                allBooks.filterNot { it.isSoon }
            }
            com.valdarix.fling.feature.discover.vm.DiscoverViewModel.SectionType.New -> {
                allBooks.filter { it.isBookNew }
            }
            else -> emptyList()
        }.sortedBy { it.seriesIndex ?: 0 }
    }
}
