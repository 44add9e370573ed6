/*
 * Shows the app-review dialog on a fully set-up MainActivity and checks which pages each star
 * rating reveals. It also checks that AppReviewManager asks for a review a limited number of times
 * across fresh manager instances that share one local storage.
 */
package com.valdarix.fling.feature.appreview

import android.content.Context
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.AppLocalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppReviewDialogTest {

    private fun showReview(): View {
        val context = RuntimeEnvironment.getApplication()
        // The onboarding flag is committed synchronously before the activity is built, so
        // MainActivity starts past onboarding. The preferences name is the one AppLocalStorage is
        // built on in these tests.
        context.getSharedPreferences("appStorage", Context.MODE_PRIVATE).edit()
            .putBoolean("onBoardingFinished", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = AppReviewDialog.newInstance(AppReviewDialog.triggerSecondAppLaunch)
        dialog.show(activity.supportFragmentManager, "AppReview")
        // Idling the main looper runs the pending fragment transaction; without it requireView
        // would find no view yet.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView()
    }

    @Test
    fun highStarsLeadToTheStoreReview() {
        val root = showReview()
        // Five stars lead to the thank-you page with the store button, and the written review
        // section stays hidden.
        root.findViewById<View>(R.id.star_5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(root.findViewById<View>(R.id.app_review_thank_you_page).visibility == View.VISIBLE)
        assertTrue(root.findViewById<View>(R.id.app_review_go_to_playstore).visibility == View.VISIBLE)
        assertFalse(root.findViewById<View>(R.id.app_review_review_section).visibility == View.VISIBLE)
    }

    @Test
    fun lowStarsAskForWrittenFeedback() {
        val root = showReview()
        // Two stars keep the start page and open the written review section with its send button
        // enabled.
        root.findViewById<View>(R.id.star_2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(root.findViewById<View>(R.id.app_review_start_page).visibility == View.VISIBLE)
        assertTrue(root.findViewById<View>(R.id.app_review_review_section).visibility == View.VISIBLE)
        assertTrue(root.findViewById<View>(R.id.app_review_send_button).isEnabled)
    }

    @Test
    fun theReviewIsAskedThreeTimesAtMost() {
        val storage = AppLocalStorage(RuntimeEnvironment.getApplication().getSharedPreferences("appStorage", Context.MODE_PRIVATE))
        // One manager a run of the app, each asking once.
        val asked = List(4) { AppReviewManager(storage).onTextPlayerLeaving(bookCompleted = true) != null }
        // Every manager is new but reads the same storage, so the fourth run returns null: the
        // limit holds across instances, not within one manager.
        assertEquals(listOf(true, true, true, false), asked)
    }
}
