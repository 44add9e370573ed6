/*
 * Reaches the book page by navigating to nav_book as the app does. Each test then polls until
 * BookRootFragment is the host's primary fragment and the BookPageFragment of the current series
 * item has a view and a loaded model. The tests check the series pager, the page's text, episode
 * playback through AudioOsService, the reviews sheet and the pager index. All polling goes through
 * idleUntil, whose false result makes the caller's assertTrue fail.
 */
package com.valdarix.fling.ui.book

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.waitFor
import com.valdarix.fling.databinding.FragmentBookBinding
import com.valdarix.fling.databinding.FragmentBookRootBinding
import com.valdarix.fling.feature.audio.AudioOsService
import com.valdarix.fling.ui.review.ReviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The book page opened as the app opens it (nav_book on the seed's b1, a saga of b1 and b2 with
 * two reviews: Ann's with 12 likes, then one with 3).
 */
@RunWith(RobolectricTestRunner::class)
class BookPageTest {

    private lateinit var activity: MainActivity

    @Before
    fun startApp() {
        finishOnboarding()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private var service: ServiceController<AudioOsService>? = null

    @After
    fun releaseService() { service?.destroy() }

    /**
     * runCatching catches any exception from waitFor, which is given 20 ms sleeps and 150 tries,
     * and turns it into false.
     */
    private fun idleUntil(condition: () -> Boolean) =
        runCatching { waitFor("", sleepMillis = 20, tries = 150, check = condition) }.isSuccess

    /**
     * The lookup repeats on each try until the host's primary navigation fragment is a
     * BookRootFragment, and the last one found is returned.
     */
    private fun openBook(bookId: String): BookRootFragment {
        activity.findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.nav_book, bundleOf("bookId" to bookId))
        var root: BookRootFragment? = null
        assertTrue(idleUntil {
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
            root = host?.childFragmentManager?.primaryNavigationFragment as? BookRootFragment
            root != null
        })
        return root!!
    }

    private fun page(root: BookRootFragment): BookPageFragment {
        var page: BookPageFragment? = null
        assertTrue(idleUntil {
            // The pager can hold pages for other books of the series. The page wanted is the one
            // whose bookId matches the series book at the root's currentItemIndex and whose view
            // exists. getOrNull keeps an unloaded series or an out-of-range index from throwing.
            page = root.childFragmentManager.fragments.filterIsInstance<BookPageFragment>()
                .firstOrNull { it.bookId == root.viewModel.seriesData.value?.booksInSeries?.getOrNull(root.viewModel.currentItemIndex)?.bookId && it.view != null }
            page?.viewModel?.bookModel?.value != null
        })
        return page!!
    }

    @Test
    fun aBookOpensOnItsSeriesWithTitleAndEpisodes() {
        val root = openBook("b1")
        val page = page(root)

        assertEquals(listOf("b1", "b2"), root.viewModel.seriesData.value!!.booksInSeries.map { it.bookId })
        assertEquals(2, FragmentBookRootBinding.bind(root.requireView()).bookViewpager.adapter!!.itemCount)
        val b = FragmentBookBinding.bind(page.requireView())
        assertEquals("The Lighthouse Keeper", b.bookTitle.text.toString())
        assertEquals(2, page.viewModel.bookModel.value!!.allEpisodesCount)
        assertFalse(b.tipSeriesFirstEpisode.isShown) // b1 has no storyline to start
    }

    @Test
    fun anEpisodeRowPlaysThatEpisodeOfTheBook() {
        // The playback service the app binds, and a paid subscription (episodes after the first are premium).
        val app = RuntimeEnvironment.getApplication()
        val bind = Intent(app, AudioOsService::class.java)
        service = Robolectric.buildService(AudioOsService::class.java, bind).create()
        // The shadow answers a bindService for this component with the built service's binder, so
        // the app's bind reaches it without a real service start.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.component, service!!.get().onBind(bind))
        // An OK result carrying a subscription_no_ads purchase gives the paid subscription that
        // the premium second episode needs.
        activity.billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase("""{"productIds":["subscription_no_ads"],"purchaseToken":"t","purchaseState":1}""", "")))
        val list = page(openBook("b1")).requireView().findViewById<RecyclerView>(R.id.book_chapter_list)
        fun play() = list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.chapter_play_button)
        // Rows are bound only during layout, so the list is laid out again on each try; position 1
        // is the second episode.
        assertTrue(idleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); play()?.visibility == View.VISIBLE })

        play()!!.performClick()

        assertTrue(idleUntil { activity.playbackViewModel.audioPlayerManager.player?.currentMediaItem?.episodeIndex == 1 })
    }

    @Test
    fun allReviewsAreListedMostLikedFirst() {
        val page = page(openBook("b1"))
        ReviewFragment.newInstance("b1").show(page.childFragmentManager, "Review")

        var list: RecyclerView? = null
        // The sheet is looked up by its tag on each try, since its view and list appear only after
        // the show is processed; two rows are the seed's two reviews.
        assertTrue(idleUntil {
            val sheet = page.childFragmentManager.findFragmentByTag("Review") as? Fragment
            list = sheet?.view?.findViewById(R.id.review_recycler)
            (list?.adapter?.itemCount ?: 0) == 2
        })
        list!!.measure(0, 0); list!!.layout(0, 0, 1080, 1920)
        val first = list!!.findViewHolderForAdapterPosition(0)!!.itemView
        // Ann's review, with 12 likes against 3, must head the list.
        assertEquals("Ann", first.findViewById<TextView>(R.id.review_author).text.toString())
    }

    @Test
    fun theHeaderCoverFollowsThePageSwipedTo() {
        val root = openBook("b1")
        page(root)

        // A jump without smooth scroll, followed by one idle of the main looper, is enough for the
        // change to reach the root's currentItemIndex.
        FragmentBookRootBinding.bind(root.requireView()).bookViewpager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, root.viewModel.currentItemIndex)
    }
}
