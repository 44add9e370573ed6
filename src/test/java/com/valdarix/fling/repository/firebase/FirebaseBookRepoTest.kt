/*
 * Loads the seed through FirebaseBookRepo. Checks that books and categories fill their document
 * classes, including chapters and series, that a language code selects the localised copy, and
 * that coming-up books are those not yet released at the given time.
 */
package com.valdarix.fling.repository.firebase

import com.google.firebase.Timestamp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseBookRepoTest {

    /**
     * Shares the "main" store, which keeps writes for the whole run.
     */
    private val repo = FirebaseBookRepo(mainFirestore())

    @Test
    fun theSeedBooksAndCategoriesLoadIntoTheAppsDocumentClasses() = runBlocking {
        val books = repo.loadAllBooks("en").associateBy { it.id }
        assertEquals(setOf("b1", "b2", "b3", "b4"), books.keys)
        val b1 = books.getValue("b1")
        assertEquals("The Lighthouse Keeper", b1.title)
        assertEquals(listOf("The Storm", "The Stranger"), b1.chapters.map { it.title })
        assertEquals(listOf("b1", "b2"), b1.series?.books)

        // Sorted by order, because the load order is not asserted.
        val categories = repo.loadCategories("en").sortedBy { it.order }
        assertEquals(listOf("romance", "mystery", "new"), categories.map { it.id })
        // The first category by order is romance, holding b1 and b3.
        assertEquals(listOf("b1", "b3"), categories.first().books)
    }

    @Test
    fun anotherLanguageReadsItsLocalisedPathAndComingUpBooksAreTheUnreleased() = runBlocking {
        assertEquals("Le gardien du phare", repo.loadAllBooks("fr").single { it.id == "b1" }.title)
        assertEquals("Mystere", repo.loadCategories("fr").single { it.id == "mystery" }.title)
        // With the current time as the cutoff, only b4 counts as coming up.
        assertEquals(listOf("b4"), repo.loadComingUpBooks(Timestamp.now()).map { it.id })
    }
}
