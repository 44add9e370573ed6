/*
 * Keeps one shared list of the signed-in user's bookmarks and writes partial bookmark updates back
 * through fireUser. A flow keyed on the auth user loads the list, emits it, then waits on
 * refreshSignal before loading again. setBookmark saves on the IO scope and then emits on
 * refreshSignal, so the shared list is reloaded after each write. The other flows map that list to
 * started book ids or to a single book's bookmark.
 */
package com.valdarix.fling.repository

import android.util.Log
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.repository.pdo.BookTimelinePositionPdo
import com.valdarix.fling.repository.pdo.BookmarkPdo
import com.valdarix.fling.repository.pdo.TextBookProgressPositionPdo
import com.valdarix.fling.repository.utils.reportToCrashlyticsHandler
import com.valdarix.fling.utils.toSingleLazyFlow
import com.google.firebase.Timestamp
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@Singleton
class FlingBookmarkRepo @Inject constructor(
    private val fireUser: FirebaseUserRepo,
    private val authRepo: AuthRepo,
) {
    /**
     * SupervisorJob keeps one failed save from cancelling the scope, which also hosts the shared
     * bookmark flow.
     */
    private val dataCollectScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * With no replay and no buffer, an emit while nothing is waiting in first() is dropped, so a
     * refresh only counts while the loop is suspended there.
     */
    private val refreshSignal = MutableSharedFlow<Boolean>()

    // Reloads the bookmarks whenever the signed-in user changes or a refresh is signalled
    internal val allBookmarksFlow: SharedFlow<List<BookmarkPdo>> = authRepo.authUserState.transformLatest { authUser ->
        emitAll(flow {
            while (true) {
                // With no user or no uid, an empty list is emitted.
                val bm = if (authUser?.uid != null) fireUser.loadBookmarks(authUser.uid) else listOf()
                emit(bm)
                // The emitted value is ignored. A new auth user makes transformLatest cancel this
                // loop and start a fresh one.
                refreshSignal.first()
            }
        })
    }.toSingleLazyFlow(dataCollectScope)

    val startedBookIdsFlow: Flow<List<String>> get() = allBookmarksFlow.map {
        // A book counts as started when its time is above 0 or its chapter is above 0. For
        // example, time 0f with chapter 2 is included.
        it.filter { it.time > 0f || it.chapter > 0 }.map { it.id }
    }

    fun getBookmarkFlow(bookId: String): Flow<BookmarkPdo> = allBookmarksFlow.map {
        // A missing bookmark falls back to a default BookmarkPdo, so every list update yields a
        // value.
        it.find { it.id == bookId } ?: BookmarkPdo(bookId)
    }

    fun setBookmark(bookId: String, timelinePos: BookTimelinePositionPdo? = null, viewed: Boolean? = null, liked: Boolean? = null,
        unlockedChapters: List<Int>? = null, unlockedJourneyImages: Map<String, List<Int>>? = null, unlockedSectionSeries: Map<String, List<Int>>? = null,
        unlockedTextEpisodes: List<Int>? = null, completedEpisodes: List<Int>? = null, completed: Boolean? = null,
        textProgress: TextBookProgressPositionPdo? = null, lastActiveFrom: String? = null, progress: Float? = null, chapter: Int? = null,
        selectedVoice: String? = null) {
        // Arguments left null get defaults here (0, 0f, false, "audio"). fieldsToUpdate, sent
        // alongside, names only the fields the caller actually passed.
        val bkm = BookmarkPdo(bookId, chapter ?: 0,
            timelinePos?.time ?: 0f, unlockedChapters, unlockedJourneyImages, unlockedSectionSeries, unlockedTextEpisodes, completedEpisodes, viewed ?: false, liked ?: false, completed ?: false, Timestamp.now(),
            textProgress?.chapter ?: 0, textProgress?.progress ?: 0f, progress ?: 0f, lastActiveFrom ?: "audio", selectedVoice
        )

        // id and setDate are always listed. setDate is stamped at call time, not when the save
        // runs.
        val fieldsToUpdate = mutableListOf("id", "setDate")
        timelinePos?.let { fieldsToUpdate.add("time") }
        viewed?.let { fieldsToUpdate.add("viewed") }
        liked?.let { fieldsToUpdate.add("liked") }
        unlockedChapters?.let { fieldsToUpdate.add("unlockedChapters") }
        unlockedJourneyImages?.let { fieldsToUpdate.add("unlockedJourneys") }
        unlockedSectionSeries?.let { fieldsToUpdate.add("unlockedSeries") }
        unlockedTextEpisodes?.let { fieldsToUpdate.add("unlockedTextEpisodes")}
        completedEpisodes?.let { fieldsToUpdate.add("completedEpisodes")}
        completed?.let { fieldsToUpdate.add("completed") }
        // One textProgress argument fills two stored fields, so both names are added.
        textProgress?.let { fieldsToUpdate.addAll(listOf("textChapter", "textProgress")) }
        progress?.let { fieldsToUpdate.add("progress") }
        chapter?.let { fieldsToUpdate.add("chapter") }
        lastActiveFrom?.let { fieldsToUpdate.add("lastActiveFrom") }
        selectedVoice?.let { fieldsToUpdate.add("selectedVoice") }

        // The user id is read when the coroutine runs. If it is null then, the update is logged
        // and dropped.
        dataCollectScope.launch(reportToCrashlyticsHandler("Failed to update bookmark")) {
            val userId = authRepo.authUserState.value?.uid
            if (userId == null) {
                Log.w("FlingBookmarkRepo", "Dropping save request because userId is null")
                return@launch
            }
            fireUser.saveBookmark(userId, bkm, fieldsToUpdate)
            // Wakes the reload loop so allBookmarksFlow reflects this write.
            refreshSignal.emit(true)
        }
    }

    /**
     * refreshSignal is what the allBookmarksFlow loop waits on, so any emission made there
     * triggers a reload.
     */
    fun updateAllBookMarks(): Job = FlingRepoSettings.updateSharedFlowForNewUser(refreshSignal, true)
}
