/*
 * Binds ChatAnswersAdapter and ChatsAdapter rows into a themed FrameLayout without an activity,
 * and checks what each row shows and which callback a click fires. Each test submits a one-item
 * list, creates the holder for the view type reported at position 0 and binds it by hand. It then
 * casts the holder's binding to the layout that type is expected to inflate.
 */
package com.valdarix.fling.feature.chat

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.valdarix.fling.databinding.ListItemAnswerInputMessageBinding
import com.valdarix.fling.databinding.ListItemChatWithBookBinding
import com.valdarix.fling.databinding.ListItemChatWithoutBookBinding
import com.valdarix.fling.feature.chat.adapter.ChatAnswersAdapter
import com.valdarix.fling.feature.chat.adapter.ChatsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatAdaptersTest {

    /**
     * The Material theme wrapper lets the row layouts' Material widgets inflate.
     */
    private val parent = FrameLayout(
        ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
    )

    /**
     * Only unlocked, unread and waiting vary between tests; episodesLeft 4 and bookId "b2" are
     * what the locked-row test expects back.
     */
    private fun chat(unlocked: Boolean, unread: Int = 0, waiting: Boolean = false) = ChatUi(
        id = "ivo", title = "Ivo", subtitle = "Second Tide", text = "Who are you?", userName = null,
        unlocked = unlocked, unreadMessages = unread, waitingForUser = waiting, currentMessageId = "i1",
        lastViewedMessageId = "i1", picture = null, bookId = "b2", bookPicture = null,
        isIntroductory = false, episodesLeft = 4, deleted = false,
    )

    @Test
    fun anEmptyNameIsRefusedAndATypedNameIsSent() {
        val sent = mutableListOf<ChatAnswer>()
        // Both callbacks add to one list, so a send through either path is recorded.
        val adapter = ChatAnswersAdapter({ sent += it }, { sent += it })
        adapter.submitList(listOf(ChatAnswer("i2", "Your name", "", input = true)))
        // A first list is applied at once by the list differ, so position 0 can be bound right
        // after submitList without idling.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val b = holder.binding as ListItemAnswerInputMessageBinding

        b.sendButton.performClick()
        // An empty input is not sent.
        assertTrue(sent.isEmpty())

        b.inputText.setText("Lena")
        b.sendButton.performClick()
        // The sent answer carries the typed text in place of the prompt, with the same id and
        // input flag.
        assertEquals(listOf(ChatAnswer("i2", "Lena", "", input = true)), sent)
    }

    @Test
    fun aLockedChatShowsTheEpisodesLeftAndReportsThemWithItsBook() {
        var clicked: Pair<Int, String?>? = null
        val adapter = ChatsAdapter({ _, _, _, _, _ -> }, { episodes, bookId -> clicked = episodes to bookId })
        adapter.submitList(listOf(chat(unlocked = false)))
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // A locked chat binds the with-book layout; the unlocked rows below use the without-book
        // one.
        val b = holder.binding as ListItemChatWithBookBinding

        assertEquals("4 episodes left to unlock", b.episodesLeft.text.toString())
        b.chatCard.performClick()
        // A click on the locked card reports its 4 episodes left together with book "b2".
        assertEquals(4 to "b2", clicked)
    }

    @Test
    fun anUnlockedChatShowsItsUnreadBadgeUnlessItWaitsForTheUser() {
        val adapter = ChatsAdapter({ _, _, _, _, _ -> }, { _, _ -> })
        adapter.submitList(listOf(chat(unlocked = true, unread = 2)))
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val b = holder.binding as ListItemChatWithoutBookBinding
        assertEquals(View.VISIBLE, b.messagesBadge.visibility)
        assertEquals("2", b.badgeCount.text.toString())

        val waiting = ChatsAdapter({ _, _, _, _, _ -> }, { _, _ -> })
        waiting.submitList(listOf(chat(unlocked = true, unread = 2, waiting = true)))
        val h2 = waiting.onCreateViewHolder(parent, waiting.getItemViewType(0))
        waiting.onBindViewHolder(h2, 0)
        val b2 = h2.binding as ListItemChatWithoutBookBinding
        // When the chat waits for the user, the unread badge is hidden and the reply marker shows
        // instead.
        assertEquals(View.GONE, b2.messagesBadge.visibility)
        assertEquals(View.VISIBLE, b2.reply.visibility)
    }
}
