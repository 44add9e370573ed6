package com.valdarix.fling.feature.chat

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.valdarix.fling.feature.chat.usecase.ChatsUseCase
import com.valdarix.fling.feature.sound.SoundManager
import com.valdarix.fling.repository.pdo.MessagePdo
import com.valdarix.fling.repository.pdo.NextMessagePdo
import com.valdarix.fling.repository.pdo.UserChatPdo
import com.valdarix.fling.repository.pdo.toChatUiMessage
import com.valdarix.fling.ui.catchAndReport
import com.google.firebase.Timestamp
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

@Singleton
class ChatManager @Inject constructor(
    val chatsUseCase: ChatsUseCase,
    private val soundManager: SoundManager,
) {
    private val handler = Handler()
    private val scope = MainScope()
    private val chatListener = object : ChatUpdatedListener {
        override fun onChatUpdated() {
            externalListeners.forEach { it.onChatUpdated() }
        }
    }

    var externalListeners: MutableList<ChatUpdatedListener> = mutableListOf()

    val chats = chatsUseCase.getAllUserUiChatsWithImages()
        .distinctUntilChanged()
        .catchAndReport()
        .asLiveData()

    fun unlockChat(chatId: String) {
        val chat = UserChatPdo(
            id = chatId,
            unlocked = true
        )
        chatsUseCase.saveChat(chat)
    }

    fun checkNewMessages(chats: List<ChatUi>) {
        scope.launch {
            chats.forEach { userChat ->
                if (!(userChat.unlocked && !userChat.deleted)) return@forEach

                val messagesUi = withContext(Dispatchers.Default) {
                    chatsUseCase.getChatMessages(userChat.id).first()
                        .map { it.toChatUiMessage() }
                        .toMutableList()
                }
                val gameAllMessages =
                    chatsUseCase.getAllMessagesFromChatInDB(userChat.id).first()
                var nextMessagesPdo: List<NextMessagePdo>? = null
                var firstMessageSender = ""
                // A chat with no messages leaves nextMessagesPdo null and is skipped below.
                messagesUi.lastOrNull()?.let { lastMessage ->
                    val currentMessage = gameAllMessages.find { it.id == lastMessage.id }
                    nextMessagesPdo = currentMessage?.nextMessage
                    val firstMessageId = nextMessagesPdo?.firstOrNull()?.id
                    val firstMessage = gameAllMessages.find { it.id == firstMessageId }
                    firstMessageSender = firstMessage?.sender ?: ""
                }

                val nextMessages = nextMessagesPdo ?: return@forEach

                // A pending reply from the user means the chat waits for a reset
                if (firstMessageSender == "user") {
                    val userChatWithReset = UserChatPdo(
                        id = userChat.id,
                        waitingForUser = true
                    )
                    chatsUseCase.saveChat(userChatWithReset)
                    return@forEach
                }

                val nextMessageId = nextMessages.firstOrNull()?.id
                // A next step whose id is not among the stored messages leaves the chat untouched.
                gameAllMessages.any { it.id == nextMessageId }.also { isFound ->
                    if (!isFound) return@forEach
                }

                // The step runs 3000 ms later on the handler's looper, using the snapshots taken
                // above rather than fresh data.
                handler.postDelayed(
                    {
                        if (nextMessages.isNotEmpty()) {
                            if (nextMessages.first().timegate > 0) {
                                val now = Timestamp.now()
                                // Example: last message at 100 s and now 130 s gives 30000 ms,
                                // which is compared against timegate in milliseconds. A last
                                // message without createdAt counts from 0, so its gate always
                                // passes.
                                val milliseconds =
                                    ((now.seconds - (messagesUi.lastOrNull()?.createdAt?.seconds
                                        ?: 0L)) * 1000)
                                val value = nextMessages.first().timegate
                                // If the gate has not elapsed, nothing is rescheduled; the step
                                // waits for a later checkNewMessages call.
                                if (milliseconds > value) {
                                    // This clears every pending runnable on the handler, including
                                    // ones queued for other chats in the same pass, so only the
                                    // first chat to fire advances per call.
                                    handler.removeCallbacksAndMessages(null)
                                    createMessagesForTheNextStep(
                                        chatId = userChat.id,
                                        messages = messagesUi,
                                        nextMessages = nextMessages,
                                        fullChat = gameAllMessages
                                    )
                                }
                            } else {
                                handler.removeCallbacksAndMessages(null)
                                createMessagesForTheNextStep(
                                    chatId = userChat.id,
                                    messages = messagesUi,
                                    nextMessages = nextMessages,
                                    fullChat = gameAllMessages
                                )
                            }
                        }
                    },
                    3000L
                )
            }
        }
    }

    private fun createMessagesForTheNextStep(
        chatId: String,
        messages: List<ChatMessage>,
        nextMessages: List<NextMessagePdo>,
        fullChat: List<MessagePdo>,
    ) {
        val nextMessage = nextMessages.firstOrNull()
        val messagePdo = fullChat.find { it.id == nextMessage?.id }
        if (nextMessage != null) {
            if (messagePdo != null) {
                val newMessage = ChatMessage(
                    id = messagePdo.id,
                    text = messagePdo.text,
                    label = nextMessage.label,
                    fromUser = false,
                    isOffline = false,
                    isTyping = false,
                    createdAt = Timestamp.now()
                )
                addMessage(chatId = chatId, message = newMessage, messages = messages)
            }
            // Listeners are notified even when the step's message was not found and nothing was
            // saved.
            chatListener.onChatUpdated()
        }
    }

    private fun addMessage(chatId: String, message: ChatMessage, messages: List<ChatMessage>) {
        // Typing and offline placeholders are dropped before the list is saved.
        val messageList = messages.filter { !it.isTyping && !it.isOffline }.toMutableList()
        // If the chat is not in the current LiveData value, %username% stays in the text.
        val userName = chats.value?.find { chat -> chat.id == chatId }?.userName

        val messageToAdd =
            userName?.let { name -> message.copy(text = message.text.replace("%username%", name)) }
                ?: message

        // A duplicate id is not appended and adds no unread count, but the chat is still saved.
        val messageExists = messageList.any { it.id == message.id && !it.isTyping }
        if (!messageExists) {
            messageList.add(messageToAdd)
        }
        saveChat(chatId = chatId, messages = messageList, addUnread = !messageExists)
    }

    private fun saveChat(chatId: String, messages: List<ChatMessage>, addUnread: Boolean) {
        // Unread count comes from the latest LiveData value, or 0 when none is loaded yet.
        val unreadCount = chats.value?.find { chat ->
            chat.id == chatId
        }?.unreadMessages ?: 0
        val chat = UserChatPdo(
            id = chatId,
            lastViewedMessageId = messages.lastOrNull()?.id,
            unreadMessages = unreadCount + if (addUnread) 1 else 0,
            chatHistory = messages.map { it.toSavedMessage() }
        )
        chatsUseCase.saveChat(chat)
    }
}
