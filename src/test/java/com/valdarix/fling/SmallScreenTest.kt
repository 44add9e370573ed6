/*
 * Starts MainActivity after finishOnboarding on a small xhdpi configuration, then compares views'
 * screen rectangles: the navigation bar, the reader's tab bar and the series badge must end at or
 * above the edge they must stay clear of, and a dialog star must be fully visible. Each test waits
 * through waitFor, because the banner, reader, badge and dialog appear only after posted work
 * runs.
 */
package com.valdarix.fling

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.valdarix.fling.feature.appreview.AppReviewDialog
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app on a 360x640dp phone, as onboarding leaves it: the controls of a job stay on the screen,
 * clear of the bottom ad banner and of each other.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SmallScreenTest {

    private lateinit var activity: MainActivity

    @Before
    fun startApp() {
        // Must run before the activity is built, so its launch already sees onboarding finished
        // and a signed-in user with a profile.
        finishOnboarding()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun onScreen(view: View): Rect {
        // The location is in pixels: a view at (0, 1200) that is 720 wide and 96 high gives
        // Rect(0, 1200, 720, 1296).
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** Shown whole: no part of the view is cut off by its parents or the screen. */
    private fun shownWhole(view: View) = Rect().let { view.getGlobalVisibleRect(it) && it.width() == view.width && it.height() == view.height }

    @Test
    fun theBottomBannerLeavesTheNavigationAndTheReadersTabBarUncovered() {
        waitFor("the banner") { activity.findViewById<View>(R.id.bottomAdBannerView)?.isShown == true }
        // The rectangle measured is the banner's parent, not the banner view itself.
        val banner = onScreen(activity.findViewById<View>(R.id.bottomAdBannerView).parent as View)
        // Using <= lets the edges touch while still forbidding any overlap.
        assertTrue(onScreen(activity.findViewById(R.id.nav_view)).bottom <= banner.top)

        // Goes straight to the reader for chapter 0, skipping the book page.
        activity.findNavController(R.id.nav_host_fragment_activity_main).navigate(
            R.id.nav_text_book, bundleOf("bookId" to "b1", "numberChapter" to 0, "sourceFrom" to "book_episodes")
        )
        waitFor("the reader's tab bar") { activity.findViewById<View>(R.id.text_tabbar)?.isShown == true }
        assertTrue(onScreen(activity.findViewById(R.id.text_tabbar)).bottom <= banner.top)
    }

    @Test
    fun theSeriesCoversStandAboveTheBookDetails() {
        val page = activity.openBookPage("b1")
        waitFor("the series covers") { activity.findViewById<View>(R.id.book_series_badge)?.isShown == true }
        val title = onScreen(page.requireView().findViewById(R.id.book_title))
        // The badge must end at or above the title's top edge.
        assertTrue(onScreen(activity.findViewById(R.id.book_series_badge)).bottom <= title.top)
    }

    @Test
    fun theAppReviewDialogShowsAllFiveStars() {
        val dialog = AppReviewDialog.newInstance(AppReviewDialog.triggerSecondAppLaunch)
        dialog.show(activity.supportFragmentManager, "AppReview")
        waitFor("the dialog") { dialog.view?.isShown == true }
        // A star clipped by a parent has a visible rect smaller than its size, for example 38 px
        // wide instead of 48, and fails this check.
        assertTrue(shownWhole(dialog.requireView().findViewById(R.id.star_5)))
    }
}
