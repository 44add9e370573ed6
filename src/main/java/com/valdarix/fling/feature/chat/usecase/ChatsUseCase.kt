/*
 * Passes chat reads and writes straight through to FlingChatRepo and adds no logic of its own.
 * Each getter returns the repository's Flow unchanged, so nothing loads until a caller collects
 * it. saveChat passes a UserChatPdo on and returns nothing.
 */
package com.valdarix.fling.feature.chat.usecase

import com.valdarix.fling.feature.chat.ChatUi
import com.valdarix.fling.repository.FlingChatRepo
import com.valdarix.fling.repository.pdo.ChatPdo
import com.valdarix.fling.repository.pdo.MessagePdo
import com.valdarix.fling.repository.pdo.SavedMessage
import com.valdarix.fling.repository.pdo.UserChatPdo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ChatsUseCase @Inject constructor(private val flingRepo: FlingChatRepo) {

    fun getAllUserUiChatsWithImages(): Flow<List<ChatUi>> {
        return flingRepo.loadUserChatsWithImages()
    }

    fun getAllMessagesFromChatInDB(chatId: String): Flow<List<MessagePdo>> {
        return flingRepo.loadAllMessagesFromChatInDB(chatId)
    }

    fun getNewChats(): Flow<List<UserChatPdo>> {
        return flingRepo.loadNewChatsCombinedWithBooks()
    }

    fun getChat(chatId: String): Flow<ChatPdo> {
        return flingRepo.getChat(chatId)
    }

    fun getChatMessages(chatId: String): Flow<List<SavedMessage>> {
        return flingRepo.loadChatMessages(chatId)
    }

    /**
     * The result type allows null, so collectors must handle a null name.
     */
    fun loadChatUserName(chatId: String): Flow<String?> {
        return flingRepo.loadChatUserName(chatId)
    }

    /**
     * This is a plain function, not suspend, yet CharacterViewModel still calls it from inside a
     * coroutine.
     */
    fun saveChat(chat: UserChatPdo) {
        flingRepo.saveUserChat(chat)
    }
}
