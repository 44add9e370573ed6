package com.valdarix.fling

import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.valdarix.fling.widget.GiftProgressView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppValuesTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Fling)

    @Test
    fun giftProgressShowsTheListenedCountAgainstTheNextGoal() {
        val view = GiftProgressView(context)
        listOf(R.id.goal_0, R.id.goal_1, R.id.goal_2, R.id.prize_0, R.id.prize_1, R.id.prize_2)
            .forEach { id -> view.addView(AppCompatTextView(context).also { it.id = id }) }
        view.addView(LinearProgressIndicator(context).also { it.id = R.id.progress })
        // what inflating widget_gift_progress_view calls once its children are in
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(view)

        view.setChaptersListenedValue(5)

        assertEquals("3 ep.", view.findViewById<AppCompatTextView>(R.id.goal_0).text.toString())
        assertEquals("5/7", view.findViewById<AppCompatTextView>(R.id.goal_1).text.toString())
        assertEquals("+30 min", view.findViewById<AppCompatTextView>(R.id.prize_1).text.toString())
    }

    @Test
    fun episodesLeftToUnlockAChatTakeTheSingularOrThePlural() {
        // the plural the chats list (ChatsAdapter) reads, read by its id
        val res = context.resources
        assertEquals("1 episode left to unlock", res.getQuantityString(R.plurals.chats_screen_text_episodes_left, 1, 1))
        assertEquals("4 episodes left to unlock", res.getQuantityString(R.plurals.chats_screen_text_episodes_left, 4, 4))
    }
}
