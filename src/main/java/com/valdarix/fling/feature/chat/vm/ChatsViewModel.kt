/*
 * Gives the chat screen the new-chats stream, a save action, and two shown-once flags that read
 * and write local storage directly, so they persist beyond this view model.
 */
package com.valdarix.fling.feature.chat.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.valdarix.fling.domain.data.AppLocalStorage
import com.valdarix.fling.feature.chat.usecase.ChatsUseCase
import com.valdarix.fling.repository.pdo.UserChatPdo

import javax.inject.Inject

import kotlinx.coroutines.launch

internal class ChatsViewModel @Inject constructor(
    private val localStorage: AppLocalStorage,
    val chatsUseCase: ChatsUseCase
) : ViewModel() {

    /**
     * Unlike the other chat view model, this stream neither drops repeated values nor catches
     * errors.
     */
    val newChats = chatsUseCase.getNewChats().asLiveData()

    fun saveChat(userChatPdo: UserChatPdo) {
        viewModelScope.launch {
            // The save runs in viewModelScope, so it is cancelled if the view model is cleared
            // first.
            chatsUseCase.saveChat(userChatPdo)
        }
    }

    var interChatWasShown: Boolean
        get() = localStorage.interChatWasShown
        set(value) {
            localStorage.interChatWasShown = value
        }

    var chatTipWasShown: Boolean
        get() = localStorage.showUnlockChatTipWasShown
        set(value) {
            localStorage.showUnlockChatTipWasShown = value
        }
}
