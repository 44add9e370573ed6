/*
 * Builds the app's book catalog as flows. The content language code drives three loaders, for
 * books, categories and collections, each wrapped with toSingleLazyFlow in
 * FlingRepoSettings.dataCollectScope. The public methods combine these with the bookmark flow, the
 * mature content level and the remote config AB test groups into BookWithBookmark maps and
 * BookGroup views. Most category and collection views resolve book ids against the Public-filtered
 * map, so books with another status drop out of them.
 */
package com.valdarix.fling.repository

import android.util.Log

import com.valdarix.fling.abtest.SuperbookGroup
import com.valdarix.fling.domain.data.BookGroup
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.usecase.LocaleUseCase
import com.valdarix.fling.domain.usecase.MatureContentUserCase
import com.valdarix.fling.repository.exception.FlingContentException
import com.valdarix.fling.repository.firebase.FirebaseBookRepo
import com.valdarix.fling.repository.pdo.BookVoicePdo
import com.valdarix.fling.repository.pdo.BookmarkPdo
import com.valdarix.fling.repository.pdo.CategoryPdo
import com.valdarix.fling.repository.pdo.CollectionWithBooks
import com.valdarix.fling.utils.pmap
import com.valdarix.fling.utils.toSingleLazyFlow

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

@Singleton
class FlingBookRepo @Inject constructor(
    private val fireBooks: FirebaseBookRepo,
    private val bookmarkRepo: FlingBookmarkRepo,
    matureContentUserCase: MatureContentUserCase,
    private val remoteConfig: FlingRemoteConfig,
    private val contentLocaleUseCase: LocaleUseCase
) {
    /**
     * The mature content level is passed into every category mapping, so a change to it re-emits
     * each combined flow that includes it.
     */
    private var matureContentFlow = matureContentUserCase.matureContentLevelFlow()

    /**
     * All three loaders key off this language code, so a language change reloads books, categories
     * and collections.
     */
    private val contentLocale = contentLocaleUseCase.getLanguageCodeFlow().toSingleLazyFlow(FlingRepoSettings.dataCollectScope)

    internal val allBookFlow = contentLocale
        .transformLatest {
            Log.v("FlingProfile", "load All Books")
            var bookList = fireBooks.loadAllBooks(it)
            // Without the superbook AB test, drop books with superbook status; with it, drop books flagged as superbook tests.
            bookList = if (remoteConfig.abTests.superbooksGroup.value != SuperbookGroup.Enabled)
                bookList.filter { it.status != "ab_test_superbook" }
            else bookList.filter { it.ab_test_superbook != true }

            Log.v("FlingProfile", "loading book voices")
            // Books with an empty voices list skip the remote voice request and get an empty map.
            val allBooks = bookList.pmap {
                val voices = if (it.voices.isEmpty()) emptyMap() else loadAllVoices(it.id)
                BookWithVoicesPdo(it.id, it, voices)
            }
            Log.v("FlingProfile", "All Books loaded")
            // Keyed by book id; if two books share an id, associateBy keeps the later one.
            emit(allBooks.associateBy { it.id })
        }.toSingleLazyFlow(FlingRepoSettings.dataCollectScope)

    private val allCatsFlow = contentLocale
        .transformLatest { emit(fireBooks.loadCategories(it).sortedBy(CategoryPdo::order)) }
        .toSingleLazyFlow(FlingRepoSettings.dataCollectScope)

    private val allCollsFlow = contentLocale
        .transformLatest { emit(fireBooks.loadCollections(it)) }
        .toSingleLazyFlow(FlingRepoSettings.dataCollectScope)

    /**
     * With mainOnly false every category is returned; with true only those whose isMain is exactly
     * true, so a null isMain is excluded.
     */
    fun loadCategories(mainOnly: Boolean = false) = allCatsFlow.combine(matureContentFlow) { cats, mature ->
        cats.filter { !mainOnly || it.isMain == true }.map { it.toBookCategory(mature) }
    }

    fun loadAllBooks() = allBookFlow

    /**
     * Driven by bookmarks rather than books: a bookmark whose id has no loaded book is dropped by
     * mapNotNull.
     */
    fun allBookmarksWithBooks() = combine(
        bookmarkRepo.allBookmarksFlow, allBookFlow, matureContentFlow, allCollsFlow, allCatsFlow
    ) { bookmarks, books, mature, colls, cats ->
            bookmarks.mapNotNull { bookmark ->
                val book = books[bookmark.id]
                // A book counts as new only if it is listed in the collection with id "new"; with
                // no such collection, included stays null and becomes false.
                val newColl = colls.firstOrNull { it.id == "new" }
                val included = newColl?.books?.contains(book?.id ?: "")
                val bookCats = book?.bookPdo?.categories?.mapNotNull { catId -> cats.firstOrNull { it.id == catId }?.toBookCategory(mature) }
                if (book == null) null else BookWithBookmark(
                    book.bookPdo,
                    book.bookVoicesPdo,
                    bookCats.orEmpty(),
                    bookmark,
                    mature,
                    included == true,
                    remoteConfig.abTests.voiceGroup.value,
                )
            }
        }


    /**
     * Returns a map from book id to BookWithBookmark for books matching the status; a book without
     * a bookmark gets a fresh BookmarkPdo carrying only its id.
     */
    fun allBooksWithBookmarks(status: BooksStatus) = combine(
        allBookFlow, bookmarkRepo.allBookmarksFlow, matureContentFlow, allCollsFlow, allCatsFlow
    ) { books, bookmarks, mature, colls, cats ->
            books.values
                .filter { book ->
                    val bookStatus = book.bookPdo.status
                    // With the superbook AB test enabled, public listings also include superbook test books.
                    if (remoteConfig.abTests.superbooksGroup.value == SuperbookGroup.Enabled) {
                        // With the superbook test enabled and status Public, a book whose status
                        // is "ab_test_superbook" is kept even if status.same rejects it; other
                        // statuses get no such extra case.
                        if (status == BooksStatus.Public) status.same(bookStatus) || bookStatus == "ab_test_superbook"
                        else status.same(bookStatus)
                    } else {
                        status.same(bookStatus)
                    }
                }
                .map { book ->
                val bookmark = bookmarks.firstOrNull { it.id == book.id } ?: BookmarkPdo(book.id)
                val newColl = colls.firstOrNull { it.id == "new" }
                val included = newColl?.books?.contains(book.id)
                val bookCats = book.bookPdo.categories.mapNotNull { catId -> cats.firstOrNull { it.id == catId }?.toBookCategory(mature) }
                book.id to BookWithBookmark(
                    book.bookPdo,
                    book.bookVoicesPdo,
                    bookCats,
                    bookmark,
                    mature,
                    included == true,
                    remoteConfig.abTests.voiceGroup.value,
                )
            }.toMap()
    }

    /**
     * Voices are keyed by type, so duplicate types keep the last one. A failure is logged and
     * yields an empty map, which keeps one book's error from failing the whole book list.
     */
    private suspend fun loadAllVoices(bookId: String) : Map<String, BookVoicePdo> =
        try {
            fireBooks.loadBookVoices(bookId).associateBy { it.type }
        } catch (e: Exception) {
            Log.e("FlingBookRepo", "Failed to load voices for $bookId", e)
            emptyMap()
        }

    /**
     * A null catId selects the main categories; a given catId selects that category whether or not
     * it is main. Category book ids missing from the public map are skipped.
     */
    fun categoriesWithBooks(catId: String? = null) = combine(
        allCatsFlow, allBooksWithBookmarks(BooksStatus.Public), matureContentFlow
    ) { cats, booksWithBookmarks, mature ->
        cats.filter { if (catId != null) it.id == catId else it.isMain == true }.map {
            it.toBookGroup(mature, it.books.mapNotNull { sbId -> booksWithBookmarks[sbId]})
        }
    }

    /**
     * Same selection as categoriesWithBooks, but books whose play has started are removed from
     * each group.
     */
    fun categoriesWithUnreadBooks(catId: String? = null) = combine(
        allCatsFlow, allBooksWithBookmarks(BooksStatus.Public), matureContentFlow) {
            cats, booksWithBookmarks, mature ->
        cats.filter { if (catId != null) it.id == catId else it.isMain == true }.map {
            it.toBookGroup(mature, it.books.mapNotNull { sbId ->
                booksWithBookmarks[sbId]}.filter { bookWithBookmark -> !bookWithBookmark.isPlayStarted })
        }
    }

    /**
     * Keeps only books that are both unstarted and flagged new; a group can end up with an empty
     * book list.
     */
    fun categoriesWithNewBooks(catId: String? = null) = combine(
        allCatsFlow, allBooksWithBookmarks(BooksStatus.Public), matureContentFlow) {
        cats, booksWithBookmarks, mature ->
        cats.filter { if (catId != null) it.id == catId else it.isMain == true }.map {
            it.toBookGroup(mature, it.books.mapNotNull { sbId -> booksWithBookmarks[sbId]}.filter {
                bookWithBookmark -> !bookWithBookmark.isPlayStarted && bookWithBookmark.isBookNew
            })
        }
    }

    /**
     * If the category id matches nothing, an empty Category group with that id is emitted instead
     * of failing.
     */
    fun categoryWithBooks(catId: String) = categoriesWithBooks(catId)
        .map { it.getOrNull(0) ?: BookGroup(catId, type = BookGroupType.Category, books = emptyList()) }

    fun loadCollections() = allCollsFlow

    /**
     * Each collection's book ids are resolved against public books, and ids without a match are
     * dropped.
     */
    fun loadBookCollections() = allCollsFlow.combine(allBooksWithBookmarks(BooksStatus.Public)) {
        colls, books ->
        colls.map { CollectionWithBooks(it, it.books.mapNotNull { bookId -> books[bookId] }) }
    }

    /**
     * An unknown collId still yields a Collection group with an empty title, null picture and
     * color, and no books.
     */
    fun collectionWithBooks(collId: String) = allCollsFlow.combine(allBooksWithBookmarks(BooksStatus.Public)) {
        list, booksWithBookmarks ->
        val coll = list.firstOrNull { it.id == collId }
        val colBooks = coll?.books?.mapNotNull { booksWithBookmarks[it] }
        BookGroup(
            collId,
            coll?.title.orEmpty(),
            coll?.picture,
            BookGroupType.Collection,
            coll?.color,
            null,
            colBooks.orEmpty(),
        )
    }

    /**
     * Uses status All, so non-public books can be loaded here; an unknown id throws
     * FlingContentException inside the flow, ending collection with that error.
     */
    fun loadBook(bookId: String) = allBooksWithBookmarks(BooksStatus.All).map { books ->
        books[bookId] ?: throw FlingContentException("Book `$bookId` is not found")
    }

    /**
     * Suspends until the first combined emission and returns only that snapshot of premium public
     * books.
     */
    suspend fun loadPremiumBooks() = allBooksWithBookmarks(BooksStatus.Public).map { allBooks ->
        allBooks.values.filter { it.isPremium }
    }.first()
}
