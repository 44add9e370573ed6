/*
 * Finishes onboarding and builds MainActivity before each test, opens a book page with
 * openBookPage, binds FragmentBookBinding to its view and clicks its controls. Each test then
 * checks view state, the page's view model, or the navigation destination and its arguments. b1
 * supplies the like, review, categories, related books and warnings; b2 supplies the illustrations
 * and the storyline. The nav property looks the controller up afresh on each use.
 */
package com.valdarix.fling.ui.book

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentBookBinding
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.openBookPage
import com.valdarix.fling.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The book page's own jobs on the seed's b1 (two episodes, the second locked; tags; warnings). */
@RunWith(RobolectricTestRunner::class)
class BookJobsTest {

    private lateinit var activity: MainActivity

    @Before
    fun startApp() {
        finishOnboarding()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private val nav get() = activity.findNavController(R.id.nav_host_fragment_activity_main)

    /**
     * RecyclerView creates view holders only while it lays out, and nothing lays it out here. The
     * list is therefore measured unconstrained and laid out on a 1080 by 1920 box before the
     * holder at position 0 is fetched. The wait first makes sure the adapter has rows.
     */
    private fun clickFirstItem(list: RecyclerView, what: String) {
        waitFor(what) { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun aLikeStaysWhenTheBookOpensAgain() {
        val b = FragmentBookBinding.bind(activity.openBookPage("b1").requireView())
        b.bookLike.performClick()
        assertTrue(b.bookLike.isSelected)

        // A second openBookPage gives a new page and binding, so the selected heart can only come
        // from the like saved by the first tap.
        val again = FragmentBookBinding.bind(activity.openBookPage("b1").requireView())
        waitFor("the saved like") { again.bookLike.isSelected }
    }

    @Test
    fun aWrittenReviewIsSavedWithItsStarsAndTheBlockLeaves() {
        val page = activity.openBookPage("b1")
        val r = FragmentBookBinding.bind(page.requireView()).reviewLayout
        r.writeReviewButton.performClick()
        assertTrue(r.root.isShown && r.writingReviewLayout.isShown)
        // Sending stays disabled until a star is picked; the fourth star then reaches the saved
        // review as 4.
        assertFalse("no stars, no sending", r.sendReviewButton.isEnabled)

        r.writingStar4.performClick()
        r.editName.setText("Kim")
        r.editReview.setText("Loved the storm.")
        assertTrue(r.sendReviewButton.isEnabled)
        r.sendReviewButton.performClick()

        waitFor("the saved review") { page.viewModel.userReview.value?.text == "Loved the storm." }
        assertEquals(4, page.viewModel.userReview.value!!.stars)
        waitFor("the reviewed state") { page.viewModel.reviewState.value == BookPageViewModel.ReviewState.ReviewDone }
        // Once the state is ReviewDone, the whole review block is hidden, not only the writing
        // form.
        assertTrue(!r.root.isVisible)
    }

    @Test
    fun aCategoryOfTheBookOpensThatCategory() {
        val b = FragmentBookBinding.bind(activity.openBookPage("b1").requireView())
        clickFirstItem(b.bookThemesLayout.root, "the book's categories")

        waitFor("the category") { nav.currentDestination?.id == R.id.nav_category }
        // b1's first category row is romance.
        assertEquals("romance", nav.currentBackStackEntry!!.arguments!!.getString("categoryId"))
    }

    @Test
    fun aRelatedBookOpensThatBook() {
        val b = FragmentBookBinding.bind(activity.openBookPage("b1").requireView())
        clickFirstItem(b.bookRelatedBooksLayout, "related books")

        waitFor("the other book") {
            // Any book other than b1 passes, because the test does not fix which related book
            // comes first.
            nav.currentDestination?.id == R.id.nav_book && nav.currentBackStackEntry!!.arguments!!.getString("bookId") != "b1"
        }
    }

    @Test
    fun contentWarningsOpenAndClose() {
        val b = FragmentBookBinding.bind(activity.openBookPage("b1").requireView())
        assertTrue(b.contentWarnings.isShown)

        b.contentWarnings.performClick()
        // The warnings chip switches the card between VISIBLE and GONE, and the close button hides
        // it again.
        assertEquals(View.VISIBLE, b.warningsCard.visibility)
        b.btnCloseWarning.performClick()
        assertEquals(View.GONE, b.warningsCard.visibility)
    }

    @Test
    fun aFreeIllustrationShowsFullScreenAndALockedOneOpensAfterTheAd() {
        val page = activity.openBookPage("b2")
        val b = FragmentBookBinding.bind(page.requireView())
        assertTrue(b.containerJourneyImages.isShown)
        clickFirstItem(b.bookJourneyImagesLayout, "the illustrations")
        // The first illustration is free and shows in a dialog tagged FullScreenImage. The second
        // starts locked, and its tap alone unlocks it, with no further step by the test.
        waitFor("the full-screen image") { page.childFragmentManager.findFragmentByTag("FullScreenImage") != null }

        assertTrue(page.viewModel.journeyImageList.value!![1].isLocked)
        // Position 1's holder already exists from the layout that clickFirstItem did.
        b.bookJourneyImagesLayout.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the unlocked illustration") { page.viewModel.journeyImageList.value!![1].isLocked.not() }
    }

    @Test
    fun aStorylineEpisodeOpensTheStoryline() {
        val b = FragmentBookBinding.bind(activity.openBookPage("b2").requireView())
        assertTrue(b.containerFlingSeries.isShown)
        clickFirstItem(b.flingSeriesEpisodes, "the storyline")

        waitFor("the storyline") { nav.currentDestination?.id == R.id.flingSeries }
        assertEquals("b2", nav.currentBackStackEntry!!.arguments!!.getString("bookId"))
    }
}
