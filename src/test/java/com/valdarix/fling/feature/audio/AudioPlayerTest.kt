/*
 * Checks the player in two ways. Through MainActivity opened by the launcher intent, it checks
 * that an episode of a seed book loads and the player shows. On a bare AudioPlayer, it checks that
 * counted playback time past the timeline limit stops play, and that without a limit play goes on.
 * The main looper's fake clock is advanced to let the time counter run.
 */
package com.valdarix.fling.feature.audio

import android.content.Intent
import android.os.Looper
import com.valdarix.fling.App
import com.valdarix.fling.MainActivity
import com.valdarix.fling.di.AppDep
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun launch(): MainActivity {
        // The flag is set through AppDep's storage so the launch skips onboarding.
        AppDep().provideAppLocalStorage(app).onBoardingFinished = true
        val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun anEpisodeOfTheSeedBookLoadsIntoThePlayer() {
        val activity = launch()

        activity.player.show("book_episode", true, "b1", 0)
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        assertEquals("b1", activity.playbackViewModel.book.value?.id)
        assertFalse(activity.player.isHidden())
    }

    @Test
    fun playbackStopsOncePlayedTimePassesTheLimit() {
        val player = AudioPlayer(app, AppDep().provideMediaDownloadManager(app))
        player.playWhenReady = true
        // With a limit of 1 and counting on, play is still wanted after 1 s of fake time and has
        // stopped by 3 s in total.
        player.setTimelineLimit(1)
        player.timeLineCounter.doCounting(true)

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(player.playWhenReady)
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertFalse(player.playWhenReady)
        // The player is not tied to any activity here, so the test releases it itself.
        player.release()
    }

    @Test
    fun withoutALimitPlaybackGoesOn() {
        val player = AudioPlayer(app, AppDep().provideMediaDownloadManager(app))
        player.playWhenReady = true
        // resetTimelineLimit removes the limit, so 3 s of counted time leave playWhenReady true.
        player.resetTimelineLimit()
        player.timeLineCounter.doCounting(true)

        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertTrue(player.playWhenReady)
        player.release()
    }
}
