/*
 * Holds chat, book, collection and crystal-counter state for a character view and exposes it to
 * observers as LiveData. collections and crystalCounter come from use-case flows. The chat and the
 * book are loaded on request by collecting repository flows in viewModelScope. When a chat fails
 * to load, the failure goes to Crashlytics and errorMessage gets a localized string. Chats are
 * deleted by saving a flagged record.
 */
package com.valdarix.fling.feature.chat.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.data.CollectionSelectedModel
import com.valdarix.fling.domain.usecase.CollectionWithSelectedUseCase
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.feature.chat.usecase.ChatsUseCase
import com.valdarix.fling.repository.FlingBookRepo
import com.valdarix.fling.repository.exception.FlingContentException
import com.valdarix.fling.repository.pdo.ChatPdo
import com.valdarix.fling.repository.pdo.UserChatPdo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CharacterViewModel @Inject constructor(
    val flingRepo: FlingBookRepo,
    crystalFlowUseCase: CrystalFlowUseCase,
    collectionWithSelectedUseCase: CollectionWithSelectedUseCase,
    val chatsUseCase: ChatsUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * asLiveData collects the upstream flow only while this LiveData has active observers.
     */
    val collections: LiveData<CollectionSelectedModel> = collectionWithSelectedUseCase().asLiveData()

    val crystalCounter: LiveData<Int> = crystalFlowUseCase().asLiveData()

    /**
     * Only getChat sets this, and only when a FlingContentException is caught.
     */
    val errorMessage = MutableLiveData<String>()
    val fullChat = MutableLiveData<ChatPdo>()
    val bookModel = MutableLiveData<BookWithBookmark>()


    fun getChat(chatId: String) {
        // Every call starts a separate collector. It keeps writing fullChat until the flow
        // completes or the ViewModel is cleared.
        viewModelScope.launch {
            try {
                chatsUseCase.getChat(chatId)
                    .onEach {
                        // Assigning .value is allowed here because viewModelScope runs on the main
                        // dispatcher.
                        fullChat.value = it
                    }
                    .collect()
            } catch (e: FlingContentException) {
                // Report the failure to Crashlytics
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Failed to load chat: $chatId in CharacterViewModel", e))
                errorMessage.value = context.resources.getString(R.string.character_screen_snack_chat_not_found)
            }
        }
    }

    /**
     * The returned Job lets a caller cancel or join this load.
     */
    fun loadBook(bookId: String): Job {
        return viewModelScope.launch {
            try {
                flingRepo.loadBook(bookId)
                    .collectLatest {
                        bookModel.value = it
                    }
            } catch (e: FlingContentException) {
                // Report the failure to Crashlytics
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Failed to load $bookId in CharacterViewModel", e))
            }
        }
    }

    /**
     * Saves the chat with its boolean flag set, marking it as deleted
     */
    fun deleteChat(chatId: String) {
        viewModelScope.launch {
            // Only id and deleted are passed, so every other field keeps its constructor default.
            chatsUseCase.saveChat(
                UserChatPdo(
                    id = chatId,
                    deleted = true
                )
            )
        }
    }
}
