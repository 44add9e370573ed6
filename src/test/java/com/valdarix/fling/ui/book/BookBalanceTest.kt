/*
 * Seeds the signed-in user's profile with a coin and seconds balance, starts MainActivity, opens
 * b1's page through openB1, then checks both the view models and the stored Firestore profile or
 * bookmark. Each test must call openB1 first, since it sets the activity and root fields the
 * checks read. The profile is saved before the activity is built, so the app starts with that
 * balance.
 */
package com.valdarix.fling.ui.book

import android.view.View
import androidx.navigation.findNavController
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.EpisodeId
import com.valdarix.fling.feature.paywall_with_offers.ui.PaywallWithBookDialog
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.openBookPage
import com.valdarix.fling.waitFor
import com.valdarix.fling.repository.firebase.FirebaseUserRepo
import com.valdarix.fling.repository.pdo.UserProfilePdo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The book page's jobs that rest on the user's balances (users/{uid} coins and seconds), on the seed's b1. */
@RunWith(RobolectricTestRunner::class)
class BookBalanceTest {

    private lateinit var activity: MainActivity
    private lateinit var root: BookRootFragment
    private val db get() = FirebaseFirestore.getInstance(FirebaseApp.getInstance("main"))
    private val uid get() = FirebaseAuth.getInstance().currentUser!!.uid

    /**
     * The crystals argument is stored as the profile's coins. The wait holds until the root's
     * crystal count and the page's time balance both equal the seeded values, so later checks
     * never read defaults shown before loading ends.
     */
    private fun openB1(crystals: Int = 0, seconds: Long = 0): BookPageFragment {
        finishOnboarding()
        runBlocking { FirebaseUserRepo(db).saveProfile(UserProfilePdo(id = uid, coins = crystals, seconds = seconds)) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = activity.openBookPage("b1")
        root = page.parentFragment as BookRootFragment
        waitFor("the balances") { root.viewModel.crystalCount.value == crystals && page.viewModel.getTimeBalance() == seconds }
        return page
    }

    /**
     * Reads the stored profile afresh rather than the view model, so checks see what was written;
     * the !! fails the test if no profile exists.
     */
    private fun coins() = runBlocking { FirebaseUserRepo(db).loadProfile(uid) }!!.coins

    @Test
    fun enoughCrystalsUnlockALockedEpisodeForNine() {
        val page = openB1(crystals = 20)
        assertTrue(page.viewModel.bookModel.value!!.shortEpisodeList[1].isLocked)

        page.unlockChapter(EpisodeId("b1", 1))

        waitFor("the unlocked episode") { !page.viewModel.bookModel.value!!.shortEpisodeList[1].isLocked }
        // The expected list holds 0 as well as 1, so episode 0 counts as unlocked from the start;
        // sorting drops whatever order the store keeps.
        assertEquals(listOf(0, 1), runBlocking { FirebaseUserRepo(db).loadBookmark(uid, "b1") }!!.unlockedChapters!!.sorted())
        // 20 crystals less the nine an unlock costs leaves 11, checked both in the view model and
        // in storage.
        waitFor("the balance less nine") { root.viewModel.crystalCount.value == 11 && coins() == 11 }
    }

    @Test
    fun tooFewCrystalsOpenThePaywallAndSpendNothing() {
        val page = openB1(crystals = 5)

        page.unlockChapter(EpisodeId("b1", 1))

        waitFor("the paywall") { root.childFragmentManager.findFragmentByTag("NewPaywall") is PaywallWithBookDialog }
        // Five is under nine, so nothing is taken and the episode stays locked.
        assertEquals(5, coins())
        assertTrue(page.viewModel.bookModel.value!!.shortEpisodeList[1].isLocked)
    }

    @Test
    fun withTimeReadOpensTheReaderOnTheBook() {
        val page = openB1(seconds = 600)

        page.requireView().findViewById<View>(R.id.book_read_button).performClick()

        val nav = activity.findNavController(R.id.nav_host_fragment_activity_main)
        waitFor("the reader") { nav.currentDestination?.id == R.id.nav_text_book }
        assertEquals("b1", nav.currentBackStackEntry!!.arguments!!.getString("bookId"))
    }
}
