/*
 * Tests the book review prompt in the reader and the reward for a rated review, with MainActivity
 * running under Robolectric. start() unregisters activities left on the static EventBus, marks
 * onboarding done and stores a profile with 60 seconds. It then waits until the activity's time
 * balance has loaded that profile, so each test begins from a known balance.
 * leaveTheReaderAtTheBooksEnd drives the text reader on b2 until its view model reports the book
 * ended and a review is due, then leaves through the toolbar and waits for the "Review" dialog.
 * The second test dismisses the prompts in turn to reach the recommendations.
 */
package com.valdarix.fling.ui.review

import android.view.View
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.findNavController
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.databinding.FragmentTextBookBinding
import com.valdarix.fling.feature.appreview.AppReviewDialog
import com.valdarix.fling.feature.recommendations_after_book.RecommendationAfterBookDialog
import com.valdarix.fling.feature.text_books.TextBookFragment
import com.valdarix.fling.databinding.DialogReviewBinding
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.waitFor
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.repository.pdo.UserProfilePdo
import com.valdarix.fling.utils.showSingle
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The review prompt the player (AudioJobsTest shows it comes) and the reader show at the end of the seed's b2. */
@RunWith(RobolectricTestRunner::class)
class ReviewDialogJobTest {

    /**
     * Builds an exact measure spec, used to give the reader's list a fixed size so its rows lay
     * out.
     */
    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    /**
     * Both getters build a new repo and read the current uid on every access, so they follow
     * whichever user is signed in at that moment.
     */
    private val repo get() = FirebaseUserRepo(FirebaseFirestore.getInstance(FirebaseApp.getInstance("main")))
    private val uid get() = FirebaseAuth.getInstance().currentUser!!.uid

    private fun start(): MainActivity {
        // Activities of earlier tests stay on the static EventBus and would take the reader's dialog command.
        val bus = EventBus.getDefault()
        // Reads EventBus's private subscriber map by reflection and unregisters each MainActivity
        // key. filterIsInstance copies the keys into a new list first, so unregistering does not
        // change the collection being iterated.
        @Suppress("UNCHECKED_CAST")
        (bus.javaClass.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<Any, *>)
            .keys.filterIsInstance<MainActivity>().forEach(bus::unregister)
        finishOnboarding()
        // The 60-second seed is the base the review test expects to grow to 660: 60 plus ten
        // minutes of 60 seconds each.
        runBlocking { repo.saveProfile(UserProfilePdo(id = uid, seconds = 60L)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A balance of exactly 60 shows the activity has read the stored profile before any test
        // step changes it.
        waitFor("the user's profile") { activity.timeBalanceManager.balanceSeconds == 60L }
        return activity
    }

    @Test
    fun leavingTheReaderAtTheBooksEndAsksForAReview() {
        leaveTheReaderAtTheBooksEnd()
    }

    @Test
    fun afterTheReviewPromptsTheReaderOffersWhatToReadNext() {
        val fm = leaveTheReaderAtTheBooksEnd().supportFragmentManager
        (fm.findFragmentByTag("Review") as ReviewDialog).dismiss()
        // A finished book asks for an app review too; closing it shows the recommendations.
        waitFor("the app review prompt") { fm.findFragmentByTag("App Review")?.view != null }
        (fm.findFragmentByTag("App Review") as AppReviewDialog).dismiss()

        waitFor("what to read next") { fm.findFragmentByTag("RecommendationsAfterBook")?.view != null }
        assertTrue(fm.findFragmentByTag("RecommendationsAfterBook") is RecommendationAfterBookDialog)
    }

    /** Reads b2 to its end and leaves the reader through the toolbar's up arrow: the review prompt shows. */
    private fun leaveTheReaderAtTheBooksEnd(): MainActivity {
        val activity = start()
        val nav = activity.findNavController(R.id.nav_host_fragment_activity_main)
        // Opens b2 at chapter 0, with "book_episodes" as its source.
        nav.navigate(R.id.nav_text_book, bundleOf("bookId" to "b2", "numberChapter" to 0, "sourceFrom" to "book_episodes"))
        var reader: TextBookFragment? = null
        waitFor("b2 read to its end") {
            reader = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
                ?.childFragmentManager?.primaryNavigationFragment as? TextBookFragment
            // Each poll lays the reader's list out at 1080 by 1920 so its rows bind. Robolectric
            // creates no item views without a layout pass.
            reader?.view?.findViewById<View>(R.id.text_recycler)?.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
            // Both flags must hold: the book has ended, and the view model has decided a review is
            // due.
            reader?.viewModel?.bookEnded?.value == true && reader!!.viewModel.showReview.value == true
        }

        // The first ImageButton among the toolbar's children is taken as its up arrow. Clicking it
        // leaves the reader.
        FragmentTextBookBinding.bind(reader!!.requireView()).toolbar.children.first { it is ImageButton }.performClick()

        waitFor("the review prompt") { activity.supportFragmentManager.findFragmentByTag("Review") is ReviewDialog }
        // The review appears after leaving, so the reader must no longer be the current
        // destination.
        assertTrue(nav.currentDestination?.id != R.id.nav_text_book)
        return activity
    }

    @Test
    fun aRatedReviewIsStoredAndGivesTenMinutes() {
        val activity = start()

        val dialog = ReviewDialog.newInstance("b2")
        dialog.showSingle(activity.supportFragmentManager, "Review")
        waitFor("the review prompt") { dialog.view != null }
        val b = DialogReviewBinding.bind(dialog.requireView())
        // The +10 label matches the balance check below: 60 s + 10 × 60 s = 660 s.
        assertEquals("+10", b.reward.text.toString())
        b.star4.performClick()
        b.editName.setText("Kim")
        // A star rating and a name alone leave sending disabled. The button only turns on once
        // review text is entered.
        assertFalse("no text, no sending", b.sendReviewButton.isEnabled)
        b.editReview.setText("Quiet and sad.")
        b.sendReviewButton.performClick()

        // The review is read back from Firestore by user id and matched on book id, stars and
        // text.
        waitFor("the stored review") { runBlocking { repo.loadUserReviews(uid) }.any { it.id == "b2" && it.stars == 4 && it.text == "Quiet and sad." } }
        waitFor("ten more minutes") { activity.timeBalanceManager.balanceSeconds == 660L }
        assertTrue(b.received.isShown)
    }
}
