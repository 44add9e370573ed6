/*
 * Reads the seeded chat and its messages through FirebaseChatsRepo. Checks a field-limited save:
 * only the listed fields overwrite what is stored.
 */
package com.valdarix.fling.repository.firebase

import com.valdarix.fling.repository.pdo.UserChatPdo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseChatsRepoTest {

    private val repo = FirebaseChatsRepo(mainFirestore())

    @Test
    fun theSeedChatLoadsWithItsMessagesInIdOrder() = runBlocking {
        // The seed can hold several chats; only this id is checked.
        val chat = repo.loadChats().first { it.id == "mara" }
        assertEquals("Mara", chat.characterName)
        assertTrue(chat.isIntroductory) // stored under "isIntroductory" through @PropertyName

        val messages = repo.loadChatMessages(chat.id)
        // The messages come back in id order, m1 to m5.
        assertEquals(listOf("m1", "m2", "m3", "m4", "m5"), messages.map { it.id })
        assertEquals(listOf("Yes", "No"), messages.first().nextMessage.map { it.label })
        // messages[3] is m4. Its single reply carries a timegate of 60.
        assertEquals(60L, messages[3].nextMessage.single().timegate)
    }

    @Test
    fun savingAChatWritesOnlyTheListedFields() = runBlocking {
        repo.saveChat("u-chats", UserChatPdo("mara", bookId = "b1", unreadMessages = 1), listOf("id", "bookId", "unreadMessages"))
        // Only id and unreadMessages are listed, so bookId "other" is not written and "b1" stays.
        repo.saveChat("u-chats", UserChatPdo("mara", bookId = "other", unreadMessages = 0), listOf("id", "unreadMessages"))

        // single holds because both saves target the same chat id.
        val saved = repo.loadUserChats("u-chats").single()
        assertEquals("b1", saved.bookId)
        assertEquals(0, saved.unreadMessages)
    }
}
