/*
 * Joins chat data from Firestore with the book catalogue and bookmarks, and exposes it as flows
 * for the chat screens. `allChats` loads the chat catalogue once, keeping only chats whose book
 * exists. `allUserChats` reloads the signed-in user's chats each time `refreshDataFlow` emits. The
 * public flows build on these two. Saves and `updateChats` run in `dataCollectScope` and emit on
 * `refreshDataFlow`, so every collector of `allUserChats` sees the new state after a write.
 */
package com.valdarix.fling.repository

import android.util.Log
import com.valdarix.fling.feature.chat.ChatUi
import com.valdarix.fling.repository.exception.FlingContentException
import com.valdarix.fling.repository.firebase.FirebaseChatsRepo
import com.valdarix.fling.repository.pdo.ChatPdo
import com.valdarix.fling.repository.pdo.MessagePdo
import com.valdarix.fling.repository.pdo.SavedMessage
import com.valdarix.fling.repository.pdo.UserChatPdo
import com.valdarix.fling.repository.pdo.maxChapterProgress
import com.valdarix.fling.repository.pdo.toUserChat
import com.valdarix.fling.repository.utils.reportToCrashlyticsHandler
import com.valdarix.fling.utils.toSingleLazyFlow
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestoreException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@Singleton
class FlingChatRepo
@Inject
constructor(
    private val fireChats: FirebaseChatsRepo,
    private val authRepo: AuthRepo,
    private val contentRepo: FlingBookRepo,
    private val bookmarkRepo: FlingBookmarkRepo,
) {

    // The SupervisorJob means a failing save launched here does not cancel the scope or the shared
    // flows collected in it.
    private val dataCollectScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // With no replay, a signal only reaches an `allUserChats` loop that is suspended in `first()`
    // at the moment of emission.
    private val refreshDataFlow = MutableSharedFlow<Boolean>()

    // Example: the chats have book ids a and b, but the loaded books map holds only a, so only the
    // chat for a is emitted.
    private val allChats = flow {
        val firebaseChats = fireChats.loadChats()
        val allBooksIds = contentRepo.loadAllBooks().first().keys
        emit(firebaseChats.filter { allBooksIds.contains(it.bookId) })
    }.toSingleLazyFlow(dataCollectScope)

    // Reloads the user's chats for the current auth user every time a refresh is signalled
    private val allUserChats =
        authRepo.authUserState.transformLatest { user ->
            emitAll(
                flow<List<UserChatPdo>> {
                    // Each pass emits one snapshot and then suspends until a refresh signal.
                    // `transformLatest` cancels this loop when the auth user changes and starts a
                    // new one.
                    while (true) {
                        val uid = user?.uid
                        emit(
                            if (uid != null) {
                                fireChats.loadUserChats(uid)
                            } else {
                                // A signed-out state yields an empty list rather than no emission.
                                emptyList()
                            },
                        )
                        refreshDataFlow.first()
                    }
                },
            )
        }.toSingleLazyFlow(dataCollectScope)

    // Each call builds a separate flow that makes one Firestore read.
    fun loadAllMessagesFromChatInDB(chatId: String): Flow<List<MessagePdo>> =
        flow {
            emit(fireChats.loadChatMessages(chatId))
        }.toSingleLazyFlow(dataCollectScope)

    fun getChat(chatId: String): Flow<ChatPdo> = flow {
        allChats.collect { chats ->
            val chat = chats.find { it.id == chatId }
            // The exception is thrown inside `collect`, so it ends the returned flow with an error
            // for the collector.
            if (chat != null) {
                emit(chat)
            } else throw FlingContentException("Chat `$chatId` not found")
        }
    }

    fun loadNewChatsCombinedWithBooks(): Flow<List<UserChatPdo>> =
        combine(
            allChats,
            bookmarkRepo.allBookmarksFlow,
            allUserChats,
        ) { chats, bookmarks, userChats ->
            try {
                // This makes one message read per chat, and it reruns whenever any of the three
                // sources emits. Chats the user already has, or whose start message is missing,
                // are dropped.
                chats.mapNotNull { chat ->
                    val message = fireChats.loadChatMessages(chat.id)
                    val initMessage = message.find { it.id == chat.startMessageId }
                    val bookmark = bookmarks.find { it.id == chat.bookId }
                    if (userChats.any { it.id == chat.id } || initMessage == null) {
                        return@mapNotNull null
                    }
                    // The chat stays locked unless it is introductory or either bookmark field has
                    // reached 5. A missing bookmark counts as 0. Example: textChapter 4, chapter
                    // 4, not introductory gives locked; chapter 5 gives unlocked.
                    val unlocked = if ((bookmark?.textChapter ?: 0) < 5 && (bookmark?.chapter ?: 0) < 5 && !chat.isIntroductory) {
                        false
                    } else {
                        true
                    }
                    // A new chat is seeded with its start message as the only history entry,
                    // marked "character", with one unread message.
                    chat.toUserChat(
                        unlocked,
                        chat.startMessageId,
                        chatHistory = listOf(
                            SavedMessage(
                                initMessage.id,
                                initMessage.text,
                                "character",
                            ),
                        ),
                        unreadMessages = 1,
                    )
                }
            } catch (e: FirebaseFirestoreException) {
                // Only Firestore exceptions are caught here, and they empty the whole list; other
                // exceptions reach the collector.
                FirebaseCrashlytics.getInstance().recordException(e)
                emptyList()
            }
        }

    fun loadUserChatsWithImages(): Flow<List<ChatUi>> =
        allUserChats.combine(contentRepo.allBooksWithBookmarks(BooksStatus.Public)) { userChats, books ->
            val list = userChats.map { chat ->
                val bookWithBookmark = books[chat.bookId]
                // episodesLeft is 6 minus the bookmark's max progress, floored at 1. Example:
                // progress 3 gives 3, progress 7 gives 1, and a missing book gives 6.
                ChatUi(
                    id = chat.id,
                    title = chat.characterName.orEmpty(),
                    subtitle = chat.title.orEmpty(),
                    text = chat.chatHistory?.lastOrNull()?.text.orEmpty(),
                    userName = chat.userName,
                    unlocked = chat.unlocked ?: false,
                    unreadMessages = chat.unreadMessages ?: 0,
                    waitingForUser = chat.waitingForUser ?: false,
                    currentMessageId = chat.currentMessageId.orEmpty(),
                    lastViewedMessageId = chat.lastViewedMessageId.orEmpty(),
                    picture = chat.picture,
                    bookId = chat.bookId,
                    bookPicture = bookWithBookmark?.imageRef,
                    isIntroductory = chat.introductory ?: false,
                    episodesLeft = (6 - (bookWithBookmark?.bookmark?.maxChapterProgress ?: 0)).coerceAtLeast(1),
                    deleted = chat.deleted ?: false,
                )
            }
            // `false` sorts before `true`, so unlocked chats come first, and the stable sort keeps
            // their original order.
            list.sortedBy { !it.unlocked }
        }

    // Emits an empty list when the chat is not found or has no history.
    fun loadChatMessages(chatId: String): Flow<List<SavedMessage>> = flow {
        allUserChats.collect { userChats ->
            val chatMessages = userChats.find { it.id == chatId }?.chatHistory ?: emptyList()
            emit(chatMessages)
        }
    }

    // Emits null when no user chat has this id.
    fun loadChatUserName(chatId: String): Flow<String?> = flow {
        allUserChats.collect { userChats ->
            emit(userChats.find { it.id == chatId }?.userName)
        }
    }

    fun saveUserChat(chat: UserChatPdo) {
        // Builds the list of fields passed to `saveChat`: always "id", plus each property that is
        // non-null on this chat.
        val updateFields = mutableListOf("id")
        if (chat.currentMessageId != null) updateFields.add("currentMessageId")
        if (chat.lastViewedMessageId != null) updateFields.add("lastViewedMessageId")
        if (chat.chatHistory != null) updateFields.add("chatHistory")
        if (chat.picture != null) updateFields.add("picture")
        if (chat.unlocked != null) updateFields.add("unlocked")
        if (chat.characterName != null) updateFields.add("characterName")
        if (chat.userName != null) updateFields.add("userName")
        if (chat.waitingForUser != null) updateFields.add("waitingForUser")
        if (chat.bookId != null) updateFields.add("bookId")
        if (chat.bookPicture != null) updateFields.add("bookPicture")
        if (chat.title != null) updateFields.add("title")
        if (chat.unreadMessages != null) updateFields.add("unreadMessages")
        if (chat.introductory != null) updateFields.add("introductory")
        if (chat.deleted != null) updateFields.add("deleted")
        // The uid is read when the coroutine runs, not when the call is made. Failures go to the
        // handler created with this message.
        dataCollectScope.launch(reportToCrashlyticsHandler("Failed to save chat ${chat.id}")) {
            val uid = authRepo.authUserState.value?.uid
            if (uid == null) {
                Log.w("FlingChatRepo", "Dropping save user ")
                return@launch
            }
            fireChats.saveChat(uid, chat, updateFields)
            // Signals a reload of `allUserChats`, but only after the write call returns.
            refreshDataFlow.emit(true)
        }
    }

    // Returns the Job so a caller can wait until the refresh signal has been emitted.
    fun updateChats(): Job = dataCollectScope.launch {
        refreshDataFlow.emit(true)
    }
}
