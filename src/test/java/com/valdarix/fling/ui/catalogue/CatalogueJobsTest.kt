/*
 * Starts MainActivity after onboarding and works the screens only through what is shown. shown
 * collects the visible view tree, text and tileOrNull pick views from it, tap and performClick act
 * on them, and waitForScreen polls the NavController until a destination and its fragment's view
 * exist. Results are checked on the destination's arguments, on what is shown, or in the user's
 * Firestore documents under users/{uid}. Several tests navigate straight to a destination with
 * bundleOf arguments instead of starting from home.
 */
package com.valdarix.fling.ui.catalogue

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.ui.data.BookTileUi
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.waitFor
import com.valdarix.fling.ui.home.HomeFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Catalogue jobs on the seed catalogue, from the home screen the app starts on: its tiles, row
 * headers, search bar and profile item, likes, categories, Discover, authors, coming soon, My Books.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueJobsTest {

    private lateinit var activity: MainActivity
    private val nav: NavController get() = activity.findNavController(R.id.nav_host_fragment_activity_main)
    private val uid get() = FirebaseAuth.getInstance().currentUser!!.uid

    @Before
    fun startApp() {
        finishOnboarding()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * The front screen is the nav host's primary navigation fragment; the !! throws while no host
     * or fragment exists yet.
     */
    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * Walks depth first from the window's decor view, listing a view before its children. A view
     * that is not shown ends its branch, because nothing below it can be shown. The list therefore
     * follows tree order, and firstOrNull finds the earliest match.
     */
    private fun shown(root: View = activity.window.decorView): List<View> =
        if (!root.isShown) emptyList()
        else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the view or the nearest of its parents that listens to clicks, as a tap on it does. */
    private fun tap(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /**
     * Matches the whole text exactly, so a header is found only if its text view holds nothing
     * more.
     */
    private fun text(text: String) = shown().firstOrNull { it is TextView && it.text.toString() == text }

    /** The shown tile of a book, waited for. */
    private fun tile(title: String): View {
        // The tile is looked up again after the wait, because the shown tree can change between
        // the two reads.
        waitFor("the tile of $title") { tileOrNull(title) != null }
        return tileOrNull(title)!!
    }

    /**
     * Tiles are recognised by their root id and the BookTileUi kept in their tag, so the title
     * comes from the bound data, not from text on screen.
     */
    private fun tileOrNull(title: String) =
        shown().firstOrNull { it.id == R.id.book_tile_root && (it.tag as? BookTileUi)?.title == title }

    /**
     * Requiring screen().view as well lets tests read the fragment's views right after the wait;
     * the resource entry name only labels the wait.
     */
    private fun waitForScreen(destination: Int) =
        waitFor("screen ${activity.resources.getResourceEntryName(destination)}") {
            nav.currentDestination?.id == destination && screen().view != null
        }

    /**
     * Reads users/{uid}/progress/{bookId} and takes Task.result at once without waiting, so it
     * relies on the task being complete on return; a missing document gives null. The tests read
     * liked on this document both as a like and as a coming-soon subscription.
     */
    private fun progress(bookId: String): Map<String, Any?>? =
        FirebaseFirestore.getInstance(FirebaseApp.getInstance("main"))
            .collection("users/$uid/progress").document(bookId).get().result.data

    private fun openHome() = waitFor("the home catalogue") { (screen() as? HomeFragment)?.view?.findViewById<View>(R.id.home_catalog)?.isShown == true }

    @Test
    fun aHomeTileOpensItsBookPage() {
        openHome()
        tile("Second Tide").performClick()

        waitForScreen(R.id.nav_book)
        assertEquals("b2", screen().requireArguments().getString("bookId"))
    }

    @Test
    fun aHomeRowHeaderOpensItsCollection() {
        openHome()
        waitFor("editor's choice row") { text("Editor's choice") != null }
        // tap is used instead of performClick because the header's text view may not hold the
        // listener; the nearest parent that listens gets the click.
        tap(text("Editor's choice")!!)

        waitForScreen(R.id.nav_category)
        assertEquals("editorschoice", screen().requireArguments().getString("categoryId"))
    }

    @Test
    fun theHomeSearchBarOpensSearchAndTheProfileItemOpensProfile() {
        openHome()
        val home = screen()
        // The profile entry is fired through the toolbar's menu rather than a clicked view; the
        // dialog is then looked up in home's child fragment manager.
        home.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.mi_profile, 0)
        waitFor("the profile") { (home.childFragmentManager.findFragmentByTag("Profile") as? DialogFragment)?.view != null }

        // findViewById also matches the view itself and any descendant. The first shown view that
        // holds searchView and listens to clicks is therefore the bar's container, which gets the
        // click.
        waitFor("the search bar") { shown().any { it.findViewById<View>(R.id.searchView) != null && it.hasOnClickListeners() } }
        shown().first { it.findViewById<View>(R.id.searchView) != null && it.hasOnClickListeners() }.performClick()
        waitForScreen(R.id.nav_search)
    }

    @Test
    fun theHeartOfAHomeTileLikesTheBookAndMyBooksListsItAmongFavourites() {
        openHome()
        tile("Second Tide").findViewById<View>(R.id.book_like_button).performClick()
        waitFor("the like saved") { progress("b2")?.get("liked") == true }

        activity.findViewById<View>(R.id.nav_my_books).performClick()
        waitForScreen(R.id.nav_my_books)
        // The favourites tab is found by its localised label, not by its position.
        val tabs = screen().requireView().findViewById<TabLayout>(R.id.my_books_sections)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .first { it.text == activity.getString(R.string.my_books_screen_tab_favorites) }.select()
        waitFor("Second Tide among favourites") { text("Second Tide") != null }
    }

    @Test
    fun aLikedTileShowsItsHeartFilledAndASecondTapUnlikes() {
        openHome()
        tile("Second Tide").findViewById<View>(R.id.book_like_button).performClick()
        // The tile is looked up afresh on each try, since a rebind can give it a new view; its tag
        // must say liked before the second tap.
        waitFor("the tile rebound as liked") { (tile("Second Tide").tag as BookTileUi).isLiked }
        // Two seconds of pending main-looper work run before the heart is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        tile("Second Tide").findViewById<View>(R.id.book_like_button).performClick()
        waitFor("the like removed") { progress("b2")?.get("liked") == false }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone tall enough for the grid below the category's picture
    fun aCategoryShowsItsBooksAndATileOpensTheBook() {
        // groupType travels with the categoryId. Midnight Letters must show, and Second Tide must
        // not.
        nav.navigate(R.id.nav_category, bundleOf("categoryId" to "romance", "groupType" to BookGroupType.Category))
        tile("Midnight Letters")
        assertEquals(null, tileOrNull("Second Tide"))

        tile("The Lighthouse Keeper").performClick()
        waitForScreen(R.id.nav_book)
        assertEquals("b1", screen().requireArguments().getString("bookId"))
    }

    @Test
    fun discoverAuthorsTabOpensTheAuthorWhoseFollowIsSaved() {
        activity.findViewById<View>(R.id.nav_discover).performClick()
        waitForScreen(R.id.nav_discover)
        waitFor("the authors tab") { text(activity.getString(R.string.discover_screen_tab_authors)) != null }
        text(activity.getString(R.string.discover_screen_tab_authors))!!.performClick()
        waitFor("Ada Wren in the list") { text("Ada Wren") != null }
        tap(text("Ada Wren")!!)

        waitForScreen(R.id.nav_author_discover)
        val follow = screen().requireView().findViewById<TextView>(R.id.follow_button)
        waitFor("the follow button") { follow.isShown }
        follow.performClick()
        waitFor("Following") { follow.text.toString() == activity.getString(R.string.author_screen_button_following) }
        // The follow is stored under users/{uid}/following/a1, the id the test expects for Ada
        // Wren.
        waitFor("the following saved") {
            FirebaseFirestore.getInstance(FirebaseApp.getInstance("main"))
                .collection("users/$uid/following").document("a1").get().result.data != null
        }
    }

    /** The listed coming book's bell saves the subscription; a tap on the book opens its coming-soon page. */
    private fun subscribeToSummerStormAndOpenItsPage(subscribed: () -> Unit = {}) {
        // The first shown bell is tapped, so Summer Storm's row must come first in the list. The
        // subscribed callback runs after the subscription is saved as liked on b4 and before the
        // tap on the title.
        shown().first { it.id == R.id.soon_item_subscribe }.performClick()
        waitFor("the subscription saved") { progress("b4")?.get("liked") == true }
        subscribed()

        tap(text("Summer Storm")!!)
        waitForScreen(R.id.bookSoonFragment)
        assertEquals("b4", screen().requireArguments().getString("bookId"))
    }

    @Test
    fun discoverSoonTabsBellSubscribesAndItsBookOpensTheComingSoonPage() {
        activity.findViewById<View>(R.id.nav_discover).performClick()
        waitForScreen(R.id.nav_discover)
        waitFor("the soon tab") { text(activity.getString(R.string.discover_screen_tab_future)) != null }
        text(activity.getString(R.string.discover_screen_tab_future))!!.performClick()
        waitFor("Summer Storm in the soon tab") { text("Summer Storm") != null }
        subscribeToSummerStormAndOpenItsPage {
            // The bell's rebind of the row shows the names that Discover loaded for the book.
            waitFor("its authors by name") { shown().any { it is TextView && it.text.startsWith("by Ada Wren, Leo Marsh") } }
        }
    }

    @Test
    fun theAuthorPageFollowsItsAuthorAndASecondTapUnfollows() {
        nav.navigate(R.id.nav_author, bundleOf("authorId" to "a2"))
        waitForScreen(R.id.nav_author)
        waitFor("the author's name") { text("Leo Marsh") != null }
        val follow = screen().requireView().findViewById<TextView>(R.id.follow_button)
        waitFor("the follow button") { follow.isShown }
        follow.performClick()
        waitFor("Following") { follow.text.toString() == activity.getString(R.string.author_screen_button_following) }

        follow.performClick()
        waitFor("Follow again") { follow.text.toString() == activity.getString(R.string.author_screen_button_follow) }
        // Unfollowing keeps the document and sets followed to false; data!! fails the test if the
        // document is gone.
        assertEquals(false, FirebaseFirestore.getInstance(FirebaseApp.getInstance("main"))
            .collection("users/$uid/following").document("a2").get().result.data!!["followed"])
    }

    @Test
    fun comingSoonListsTheFutureBookWhoseBellSubscribesAndTapOpensItsPage() {
        nav.navigate(R.id.nav_soon)
        waitForScreen(R.id.nav_soon)
        waitFor("Summer Storm listed") { text("Summer Storm") != null }
        // Only future books are listed, so Second Tide must be absent.
        assertEquals(null, text("Second Tide"))
        subscribeToSummerStormAndOpenItsPage()
    }

    @Test
    fun theComingSoonPageShowsTheBookAndItsSubscribeToggles() {
        nav.navigate(R.id.bookSoonFragment, bundleOf("bookId" to "b4"))
        waitForScreen(R.id.bookSoonFragment)
        waitFor("the description") { text("Coming soon.") != null }
        val subscribe = screen().requireView().findViewById<TextView>(R.id.book_subscribe)
        subscribe.performClick()
        waitFor("subscribed") { subscribe.text.toString() == activity.getString(R.string.soon_book_screen_button_subscribed) }
        waitFor("the subscription saved") { progress("b4")?.get("liked") == true }

        // The second tap must write liked as false, because the check reads the field rather than
        // expecting the document to be removed.
        subscribe.performClick()
        waitFor("unsubscribed") { progress("b4")?.get("liked") == false }
    }
}
