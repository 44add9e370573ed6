/*
 * Builds a FlingBookRepo on the seeded store from OwnCoreGraph. Checks that the public catalogue
 * holds the expected books and that category titles follow the mature-content level. A category
 * with both title and title_modest is written first and deleted in finally, so the store shared
 * across the run keeps only the seed.
 */
package com.valdarix.fling.repository

import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.domain.usecase.LocaleUseCase
import com.valdarix.fling.domain.usecase.MatureContentUserCase
import com.valdarix.fling.domain.usecase.OwnCoreGraph
import com.valdarix.fling.repository.firebase.FirebaseBookRepo
import com.valdarix.fling.repository.utils.asCoroutine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlingBookRepoTest {

    @Test
    fun theSeedCatalogueFollowsTheMatureContentLevel() = runBlocking {
        val graph = OwnCoreGraph()
        // A category with a modest title, added over the seed for this test only.
        val extra = graph.db.collection("categories").document("t-modest")
        // asCoroutine waits for the write to finish before the repo reads.
        extra.set(mapOf("id" to "t-modest", "title" to "Hot nights", "title_modest" to "Warm nights", "isMain" to true)).asCoroutine()
        try {
            val mature = MatureContentUserCase(graph.storage)
            val repo = FlingBookRepo(
                FirebaseBookRepo(graph.db), FlingBookmarkRepo(graph.userRepo, graph.authRepo), mature,
                FlingRemoteConfig(), LocaleUseCase(graph.app, graph.storage),
            )
            // The seed's b4 is not in the public map.
            assertEquals(setOf("b1", "b2", "b3"), repo.allBooksWithBookmarks(BooksStatus.Public).first().keys)

            // Level true shows the plain title; false switches to title_modest.
            mature(true)
            assertEquals("Hot nights", repo.loadCategories().first().single { it.id == "t-modest" }.title)
            mature(false)
            assertEquals("Warm nights", repo.loadCategories().first().single { it.id == "t-modest" }.title)
        } finally {
            // Runs even when an assertion fails, so later tests never see this document.
            extra.delete().asCoroutine()
        }
    }
}
