/*
 * Tracks the user's chats and unlocks a book's chat, either when the audio player reports a
 * finished episode or when a caller asks, then publishes the unlocked chat id and where the unlock
 * came from for the UI to show. The view model registers itself as a player listener on creation
 * and unregisters in onCleared. Both unlock paths only search the latest value of chats.
 */
package com.valdarix.fling.feature.chat.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.domain.manager.AudioManagerListener
import com.valdarix.fling.domain.manager.AudioPlayerManager
import com.valdarix.fling.feature.chat.ChatManager
import com.valdarix.fling.feature.chat.usecase.ChatsUseCase
import com.valdarix.fling.repository.pdo.UserChatPdo
import com.valdarix.fling.ui.catchAndReport
import com.valdarix.fling.ui.book.helper.ContentUnlocker

import javax.inject.Inject

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class ChatsControlViewModel @Inject constructor(
    private val analytics: SwissKnifeAnalytics,
    private val chatsUseCase: ChatsUseCase,
    private val audioPlayerManager: AudioPlayerManager,
    private val chatManager: ChatManager,
    val contentUnlocker: ContentUnlocker,
) : ViewModel(), AudioManagerListener {

    val showChatUnlocked = MutableLiveData<String>()
    val sourceValue = MutableLiveData<String>()
    /**
     * asLiveData collects only while observed, so chats.value stays null until something observes
     * it, and both unlock paths then find nothing and do nothing.
     */
    val chats = chatsUseCase.getAllUserUiChatsWithImages()
        .distinctUntilChanged().catchAndReport().asLiveData()

    val newChats = chatsUseCase.getNewChats()
        .distinctUntilChanged().catchAndReport().asLiveData()

    init {
        audioPlayerManager.externalListeners.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the listener here pairs with the add in init, so the player manager stops
        // calling a cleared view model.
        audioPlayerManager.externalListeners.remove(this)
    }

    fun resetUnlockedChat(){
        // Null marks the unlock as already shown, so observers must expect and skip a null value.
        showChatUnlocked.value = null
    }

    override fun onEpisodeStarted(episodeId: EpisodeId) {}
    override fun onEpisodeCompleted(episodeId: EpisodeId) {
        viewModelScope.launch {
            // Example: completing index 4 does nothing; completing index 5 of a book whose chat is
            // still locked unlocks it.
            val chat = chats.value?.find { it.bookId == episodeId.bookId }
            chat?.let {
                // The book's chat unlocks once an episode with index 5 or later is completed
                if (episodeId.episodeIndex >= 5 && !it.unlocked) {
                    chatManager.unlockChat(it.id)
                    // The source is set before the id because LiveData dispatches each value at
                    // once, so an observer of showChatUnlocked can read it.
                    sourceValue.value = "reader"
                    showChatUnlocked.value = it.id
                }
            }
        }
    }

    fun checkUnlockChat(bookId: String) {
        viewModelScope.launch {
            val chat = chats.value?.find { it.bookId == bookId }
            chat?.let {
                // Unlike the episode path, there is no episode threshold here: any locked chat for
                // the book unlocks.
                if (!it.unlocked) {
                    chatManager.unlockChat(it.id)
                    sourceValue.value = "player"
                    showChatUnlocked.value = it.id
                }
            }
        }
    }

    fun saveChat(userChatPdo: UserChatPdo) {
        viewModelScope.launch {
            chatsUseCase.saveChat(userChatPdo)
        }
    }
}
