/*
 * ChatViewModel holds the state of one chat screen: the visible message list, the full message set
 * loaded from the database, the user name, the title, the crystal count and the premium flag. The
 * visible list is filled in two ways. getUserChat collects the stored chat messages, and it runs
 * again whenever ChatManager calls onChatUpdated. addMessage appends one message locally. saveChat
 * works out the current position from the visible list and fullChat, then persists it through
 * chatsUseCase. The view model registers itself with chatManager at construction and unregisters
 * in onCleared.
 */
package com.valdarix.fling.feature.chat.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.domain.usecase.CrystalFlowUseCase
import com.valdarix.fling.domain.usecase.PremiumFlowUseCase
import com.valdarix.fling.feature.chat.ChatManager
import com.valdarix.fling.feature.chat.ChatMessage
import com.valdarix.fling.feature.chat.ChatUpdatedListener
import com.valdarix.fling.feature.chat.toSavedMessage
import com.valdarix.fling.feature.chat.usecase.ChatsUseCase
import com.valdarix.fling.repository.exception.FlingContentException
import com.valdarix.fling.repository.pdo.MessagePdo
import com.valdarix.fling.repository.pdo.UserChatPdo
import com.valdarix.fling.repository.pdo.toChatUiMessage

import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChatViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    crystalFlowUseCase: CrystalFlowUseCase,
    val localStorage: AppLocalStorage,
    val chatsUseCase: ChatsUseCase,
    private val chatManager :ChatManager,
    private val premiumFlowUseCase: PremiumFlowUseCase
) : ViewModel(),ChatUpdatedListener {

    val crystalCounter: LiveData<Int> = crystalFlowUseCase().asLiveData()
    /**
     * Read from the saved-state key "chatId". It drives chatTitle and onChatUpdated, and while it
     * is unset onChatUpdated does nothing.
     */
    private val chatId = savedStateHandle.getLiveData<String>("chatId")
    val errorMessage = MutableLiveData<String>()
    val messages = MutableLiveData<MutableList<ChatMessage>>()
    val fullChat = MutableLiveData<List<MessagePdo>>()
    /**
     * Each chatId takes the first value from getChat and emits its title, or an empty string when
     * there is no chat. A FlingContentException is only reported to Crashlytics, so no new title
     * is emitted.
     */
    val chatTitle: LiveData<String> = chatId.switchMap {
        liveData {
            try {
                val chat = chatsUseCase.getChat(it).firstOrNull()
                emit(chat?.title ?: "")
            } catch (exception: FlingContentException) {
                FirebaseCrashlytics.getInstance().recordException(
                    Exception(
                        "Failed to load chat: $it in ChatViewModel",
                        exception
                    )
                )
            }
        }
    }
    val isPremium: LiveData<Boolean> = premiumFlowUseCase().asLiveData()

    /**
     * Backed directly by localStorage rather than LiveData, so changes are not observable.
     */
    var showMoreChatShown: Boolean
        get() = localStorage.showMoreChatWasShown
        set(value) { localStorage.showMoreChatWasShown = value }

    init {
        chatManager.externalListeners.add(this)
    }


    val nameValue = MutableLiveData<String>()

    fun addMessage(chatId: String, message: ChatMessage,name : String? = null){
        // Refresh the list with current non-temporary messages
        val currentList = messages.value?.filter { !it.isTyping }?.toMutableList() ?: mutableListOf()

        // Update username if new name is provided
        if(name != null)
            nameValue.value = name

        // Check if this message is already in our list
        val messageExists = currentList.any { it.id == message.id && !it.isTyping }
        // A duplicate id is not added again, but the list is still republished and may still be
        // saved.
        if(!messageExists) {
            // Only perform name replacement if nameValue has a value
            currentList.add(nameValue.value?.let { namePlaceholder ->
                message.copy(text = message.text.replace("%username%", namePlaceholder))
            } ?: message)
        }
        messages.value = currentList
        // Saving waits until fullChat is loaded because saveChat needs it to decide
        // waitingForUser.
        if(fullChat.value != null)
            saveChat(chatId,name,true)
    }

    fun saveChat(chatId: String, name: String? = null, saveMessages : Boolean = false){
        // Typing and offline entries are never persisted.
        val listToSave = messages.value?.filter { !it.isTyping && !it.isOffline }
        val lastMessageId =
            listToSave?.lastOrNull()?.id
        val lastMessage = fullChat.value?.firstOrNull { it.id == lastMessageId }
        val nextMessageId =
            lastMessage?.nextMessage?.firstOrNull()?.id
        val nextMessage = fullChat.value?.firstOrNull { it.id == nextMessageId }
        // This is true only when the stored successor of the last shown message is sent by "user".
        // It is false if any lookup along the way finds nothing.
        val needResponse = nextMessage?.sender == "user"
        val lastMessageIdForSave = listToSave?.lastOrNull()?.id
        val nextMessageIdForSave =
            listToSave?.lastOrNull()?.id
        // The history is null unless saveMessages is set. This local value shadows the messages
        // LiveData inside this method.
        val messages = if(saveMessages) listToSave?.map { it.toSavedMessage() } else null
        val chatPdo = UserChatPdo(
            id = chatId,
            currentMessageId = lastMessageIdForSave,
            lastViewedMessageId = nextMessageIdForSave,
            userName = name,
            unreadMessages = 0,
            waitingForUser = needResponse,
            chatHistory = messages
        )
        // The save runs asynchronously, and callers do not wait for it to finish.
        viewModelScope.launch {
            chatsUseCase.saveChat(chatPdo)
        }
    }

    private var userChatJob: Job? = null

    fun getUserChat(chatId : String){
        // The previous collection is cancelled so that only one stream writes into messages.
        userChatJob?.cancel()
        userChatJob = viewModelScope.launch {
            chatsUseCase.getChatMessages(chatId).distinctUntilChanged().onEach {
                val list = it.map { it.toChatUiMessage() }.toMutableList()
                // postValue is used because the mapping runs on Dispatchers.Default. Each emission
                // replaces the entire list, including messages added locally.
                messages.postValue(list)
            }.flowOn(Dispatchers.Default).collect()
        }
    }

    fun getChatMessagesFromDB(chatId: String){
        // Each call starts another collector that runs until viewModelScope ends, and earlier
        // collectors are not cancelled.
        viewModelScope.launch {
            chatsUseCase.getAllMessagesFromChatInDB(chatId).onEach { list->
                fullChat.value = list
            }.collect()
        }
    }

    fun getUserNameFromChat(chatId: String) {
        viewModelScope.launch {
            chatsUseCase.loadChatUserName(chatId).onEach {
                nameValue.value = it
            }.collect()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This stops chatManager from calling back into a cleared view model.
        chatManager.externalListeners.remove(this)
    }

    override fun onChatUpdated() {
        chatId.value?.let { getUserChat(it) }
    }
}
