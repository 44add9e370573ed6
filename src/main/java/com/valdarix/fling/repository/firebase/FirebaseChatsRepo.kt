/*
 * Reads and writes chat data in Firestore through one injected FirebaseFirestore instance. Each
 * call builds its collection path from a FirebaseEndpoints template, awaits the Firestore task
 * through asCoroutine, and maps the result onto the Pdo classes.
 */
package com.valdarix.fling.repository.firebase

import com.valdarix.fling.repository.pdo.ChatPdo
import com.valdarix.fling.repository.pdo.MessagePdo
import com.valdarix.fling.repository.pdo.UserChatPdo
import com.valdarix.fling.repository.utils.asCoroutine
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Source
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseChatsRepo @Inject constructor(
    private val db: FirebaseFirestore
) {

    /**
     * The mode sets where Firestore reads from; the default source tries the server and falls back
     * to the local cache.
     */
    suspend fun loadChats(mode: Source = Source.DEFAULT): List<ChatPdo> =
        db.collection(FirebaseEndpoints.CHATS.path)
            .get(mode)
            .asCoroutine()
            .toObjects(ChatPdo::class.java)

    /**
     * profileId fills the single %s in "users/%s/chats"; a null id is formatted as the text
     * "null".
     */
    suspend fun loadUserChats(profileId: String?, mode: Source = Source.DEFAULT): List<UserChatPdo> =
        db.collection(FirebaseEndpoints.USER_CHATS.path.format(profileId))
            .get(mode)
            .asCoroutine()
            .toObjects(UserChatPdo::class.java)

    /**
     * Messages come back sorted ascending by their stored "id" field.
     */
    suspend fun loadChatMessages(chatId: String?, mode: Source = Source.DEFAULT): List<MessagePdo> =
        db.collection(FirebaseEndpoints.CHAT_MESSAGES.path.format(chatId))
            .orderBy("id", Query.Direction.ASCENDING)
            .get(mode)
            .asCoroutine()
            .toObjects(MessagePdo::class.java)

    /**
     * mergeFields writes only the listed fields of data into document data.id and leaves its other
     * fields untouched.
     */
    suspend fun saveChat(profileId: String?, data: UserChatPdo, fieldsToUpdate: List<String>) {
        db.collection(FirebaseEndpoints.USER_CHATS.path.format(profileId))
            .document(data.id)
            .set(data, SetOptions.mergeFields(fieldsToUpdate))
            .asCoroutine()
    }
}
