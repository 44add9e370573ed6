/*
 * Runs the chat features end to end on MainActivity against the seed chats. Each test starts a
 * fresh activity with a new anonymous user and waits until both chats are saved for it. It then
 * drives the chats tab, the chat screen, the character page and their dialogs. Screens are reached
 * through the nav host's primary fragment. Waits use a local waitFor that moves the main looper's
 * fake clock while sleeping briefly, so repository threads can progress. restart destroys the
 * activity and builds a new one, and history reads a chat's stored messages straight from the use
 * case.
 */
package com.valdarix.fling.feature.chat

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.feature.chat.adapter.ChatMessagesAdapter
import com.valdarix.fling.feature.chat.adapter.ChatsAdapter
import com.valdarix.fling.feature.chat.ui.CharacterFragment
import com.valdarix.fling.feature.chat.ui.ChatFragment
import com.valdarix.fling.feature.chat.ui.ChatsFragment
import com.valdarix.fling.feature.chat.vm.ChatsControlViewModel
import com.valdarix.fling.repository.pdo.SavedMessage
import com.valdarix.fling.repository.pdo.UserChatPdo
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The chat jobs from the app's start: MainActivity with onboarding finished, an anonymous user,
 * the bottom navigation's chat tab and the seed's chats ("mara", introductory, on b1; "ivo", locked,
 * on b2, with a name input and a one-hour timegate).
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun startTheApp() {
        // signed in as onboarding leaves it, a new anonymous user for each test: its own users/{uid}/chats
        finishOnboarding()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // Waiting for both chats keeps every test from racing the copy of the seed chats into the
        // new user's data.
        waitFor("the seed's chats saved for the user") { activity.chatManager.chats.value?.size == 2 }
    }

    /** The user leaves the app and comes back to it later. */
    private fun restart() {
        // The chat reopens with its typing dots looping for ever: from here on frames run only as
        // waitFor moves the clock, or every idle would draw them without end.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // The old activity goes through its whole lifecycle down to destroy before the new one is
        // built, so only one activity observes the chats.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * first() blocks until the messages flow emits and returns that current list.
     */
    private fun history(chatId: String) = runBlocking { activity.chatManager.chatsUseCase.getChatMessages(chatId).first() }

    /** Runs the main looper on (fake time) while the repositories work on their own threads. */
    private fun waitFor(what: String, seconds: Int = 30, check: () -> Boolean) =
        com.valdarix.fling.waitFor(what, stepMillis = 100, sleepMillis = 40, tries = seconds * 10, check = check)

    /**
     * The primary navigation fragment of the nav host's child manager is the fragment of the
     * current destination, or null.
     */
    private fun screen(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun destination() = (activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController.currentDestination?.id

    /**
     * Typing-indicator rows are dropped, so checks compare only real messages.
     */
    private fun shownMessages() =
        (screen()!!.requireView().findViewById<RecyclerView>(R.id.chat_recycler).adapter as ChatMessagesAdapter)
            .currentList.filter { !it.isTyping }

    private fun answers(): RecyclerView = screen()!!.requireView().findViewById(R.id.answers_recycler)

    private fun openChatsTab() {
        activity.findViewById<View>(R.id.nav_chats).performClick()
    }

    private fun openIntroChat() {
        openChatsTab()
        // Opening the tab leads straight to the intro chat without a click on the list.
        waitFor("the intro chat opens by itself") { destination() == R.id.nav_chat && screen() is ChatFragment }
        waitFor("the first message") { shownMessages().any { it.id == "m1" } }
    }

    private fun unlockIvo() {
        // Provided from the activity, so this is the same view model instance the app's screens
        // use.
        val control = ViewModelProvider(activity)[ChatsControlViewModel::class.java]
        waitFor("the chats reach the unlock check") { control.chats.value?.size == 2 }
        // Reports a completed episode of b2 straight to the unlock check, without playing audio.
        control.onEpisodeCompleted(EpisodeId("b2", 5))
        waitFor("the unlocked dialog") { activity.supportFragmentManager.findFragmentByTag("ChatUnlocked") != null }
    }

    @Test
    fun chatsTabOpensTheIntroChatOnceAndALockedChatSaysHowManyEpisodesAreLeft() {
        openIntroChat()
        assertEquals("Mara", screen()!!.requireView().findViewById<TextView>(R.id.name).text.toString())
        assertFalse(screen()!!.requireView().findViewById<View>(R.id.continue_button).isShown) // only with the more-chats offer

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("back on the list") { destination() == R.id.nav_chats && screen() is ChatsFragment }
        val list = screen()!!.requireView().findViewById<RecyclerView>(R.id.chats_recycler)
        waitFor("both chats listed") { (list.adapter as ChatsAdapter).currentList.size == 2 }
        assertEquals(R.id.nav_chats, destination()) // the intro chat does not open a second time
        assertEquals(listOf("Mara", "Ivo"), (list.adapter as ChatsAdapter).currentList.map { it.title })

        waitFor("the locked chat laid out") { list.findViewHolderForAdapterPosition(1) != null }
        val locked = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("6 episodes left to unlock", locked.findViewById<TextView>(R.id.episodes_left).text.toString())
        locked.findViewById<View>(R.id.chat_card).performClick()
        // Idling commits the dialog that the click on the locked card shows.
        shadowOf(Looper.getMainLooper()).idle()
        val info = screen()!!.childFragmentManager.findFragmentByTag("Update") as DialogFragment
        assertEquals(
            "Listen to 6 more episodes to unlock this chat",
            info.requireView().findViewById<TextView>(R.id.text).text.toString(),
        )
        // The dialog's button leads to the book page of the locked chat.
        info.requireView().findViewById<View>(R.id.open_chat_btn).performClick()
        waitFor("the book of the chat opens") { destination() == R.id.nav_book }
    }

    @Test
    fun pickingAnAnswerBringsTheNextScriptedMessage() {
        openIntroChat()
        waitFor("the two answers") { answers().adapter?.itemCount == 2 }
        val yes = answers().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Yes", yes.findViewById<TextView>(R.id.text).text.toString())
        yes.findViewById<View>(R.id.send_button).performClick()

        waitFor("the character answers") { shownMessages().any { it.id == "m4" } }
        // Offline notices are filtered out. m3 does not follow: the chosen answer leads from m2 to
        // m4.
        assertEquals(listOf("m1", "m2", "m4"), shownMessages().filter { !it.isOffline }.map { it.id }.take(3))
        assertEquals("It came back empty, its rope cut clean.", shownMessages().first { it.id == "m4" }.text)
    }

    @Test
    fun theTypedNameReplacesUsernameAndTheTimegateHoldsTheNextMessageBack() {
        unlockIvo()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ChatUnlocked") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.open_chat_btn).performClick()
        waitFor("the unlocked chat opens") { screen() is ChatFragment && shownMessages().any { it.id == "i1" } }
        // The locked chat, once open, offers a single answer: the name input.
        waitFor("the name input") { answers().adapter?.itemCount == 1 }
        val input = answers().findViewHolderForAdapterPosition(0)!!.itemView
        input.findViewById<EditText>(R.id.input_text).setText("Lena")
        input.findViewById<View>(R.id.send_button).performClick()

        waitFor("the reply with the name") { shownMessages().any { it.id == "i3" } }
        // The typed name is put into the character's next message.
        assertEquals("Good to meet you, Lena. I have to dive now.", shownMessages().first { it.id == "i3" }.text)
        waitFor("the offline notice") { shownMessages().any { it.isOffline } }
        assertEquals("Ivo is offline", shownMessages().first { it.isOffline }.text)

        // coming back within the hour: the delivery check runs and holds the next message back
        restart()
        // 60 steps of 100 ms give 6 s of fake time, with real sleeps for the repositories. The
        // delivery check runs, but far less than the one-hour gate has passed.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        assertFalse(history("ivo").any { it.id == "i4" })

        // the clock passes the gate: the last message was sent two hours ago
        val twoHoursAgo = Timestamp(Timestamp.now().seconds - 7200, 0)
        // Every stored message is backdated and the history is saved whole.
        activity.chatManager.chatsUseCase.saveChat(
            UserChatPdo("ivo", chatHistory = history("ivo").map { it.copy(createdAt = twoHoursAgo) }),
        )
        // The wait makes the backdated history stored before the restart, so the new activity
        // reads it.
        waitFor("the history saved") { history("ivo").last().createdAt == twoHoursAgo }
        restart()
        waitFor("the held message arrives") { history("ivo").any { it.id == "i4" } }
    }

    @Test
    fun deletingAChatFromTheCharacterPageReturnsToTheListWithoutIt() {
        openIntroChat()
        screen()!!.requireView().findViewById<View>(R.id.avatar).performClick()
        waitFor("the character page") { destination() == R.id.nav_character && screen() is CharacterFragment }
        waitFor("the character's name") {
            screen()!!.requireView().findViewById<TextView>(R.id.name).text.toString() == "Mara"
        }
        screen()!!.requireView().findViewById<View>(R.id.delete_chat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm dialog lives in the character page's child manager under the tag
        // "Character".
        val confirm = screen()!!.childFragmentManager.findFragmentByTag("Character") as DialogFragment
        confirm.requireView().findViewById<View>(R.id.delete_chat_btn).performClick()

        waitFor("back on the list") { destination() == R.id.nav_chats && screen() is ChatsFragment }
        val list = screen()!!.requireView().findViewById<RecyclerView>(R.id.chats_recycler)
        // Only the locked chat is left in the list.
        waitFor("the deleted chat is gone") { (list.adapter as ChatsAdapter).currentList.map { it.id } == listOf("ivo") }
    }

    @Test
    fun unlockingByProgressShowsTheUnlockedDialogAndTheChatOpens() {
        unlockIvo()
        // The unlock is also written to the chat list the manager exposes.
        waitFor("the chat is unlocked") { activity.chatManager.chats.value?.first { it.id == "ivo" }?.unlocked == true }
        val dialog = activity.supportFragmentManager.findFragmentByTag("ChatUnlocked") as DialogFragment
        assertEquals("Ivo", dialog.requireView().findViewById<TextView>(R.id.name).text.toString())
        dialog.requireView().findViewById<View>(R.id.open_chat_btn).performClick()
        waitFor("the chat opens") { destination() == R.id.nav_chat }
    }

    @Test
    fun dueBotMessagesArriveInTheBackgroundAndCountOnTheBadge() {
        val chats = activity.chatManager.chatsUseCase
        // single() requires that a new user's intro chat holds exactly one message at the start.
        val m1 = history("mara").single()
        // the user answered and left the chat before the reply came
        chats.saveChat(
            UserChatPdo(
                "mara", lastViewedMessageId = "m2", currentMessageId = "m2", waitingForUser = false,
                unreadMessages = 0, chatHistory = listOf(m1, SavedMessage("m2", "I saw it.", "user", Timestamp.now())),
            ),
        )
        waitFor("the reply is delivered without the chat open") {
            history("mara").any { it.id == "m4" }
        }
        // Delivery happened while the chat screen was not open.
        assertFalse(screen() is ChatFragment)
        waitFor("the unread count") { (activity.chatManager.chats.value?.first { it.id == "mara" }?.unreadMessages ?: 0) >= 1 }
        val badge = activity.findViewById<View>(R.id.nav_chats).findViewById<TextView>(R.id.menu_item_badge)
        // The badge on the chats tab shows the count, here exactly "1".
        waitFor("the badge") { badge?.text?.toString() == "1" }
    }
}
