/*
 * Launches MainActivity from the package's launcher intent after onboarding and opens a screen by
 * navigating to its destination id. Each test then reads the front fragment. The main looper is
 * driven by hand through idle instead of polling. Search, My Books and the daily recommendation
 * dialog are checked against the seed catalogue.
 */
package com.valdarix.fling.ui.catalogue

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.valdarix.fling.App
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.ui.search.SearchMainFragment
import com.valdarix.fling.ui.splash.SplashRecommendationsDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Catalogue screens on the seed catalogue, opened as the app opens them from the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun launchHome(): MainActivity {
        finishOnboarding()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // idle with no time given runs only the main-looper work already due, so the activity's
        // start work is flushed before any test step.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun MainActivity.open(destination: Int): Fragment {
        navController.navigate(destination)
        idle()
        // The nav host is the first NavHostFragment among the activity's fragments, and the new
        // screen is its primary navigation fragment.
        val host = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun typeSearch(text: String): View {
        val view = launchHome().open(R.id.nav_search).requireView()
        view.findViewById<TextView>(R.id.searchView).text = text
        // Advancing the looper clock by a second runs any search work posted with a delay within
        // that time, before the caption is read.
        idle(1000)
        return view
    }

    @Test
    fun searchFindsTheSeedBookByPartOfItsTitle() {
        val view = typeSearch("lighthouse")

        // Only The Lighthouse Keeper matches lighthouse, so the caption is the books-found
        // template filled with 1.
        assertEquals(
            app.getString(R.string.template_books_found, 1),
            view.findViewById<TextView>(R.id.search_result_caption).text.toString()
        )
    }

    @Test
    fun searchForATitleNoBookHasFindsNone() {
        val view = typeSearch("zebra crossing")

        // The no-results caption is compared with a fixed literal, not a string resource, so the
        // check depends on the exact text the app shows.
        assertEquals("Ничего не найдено", view.findViewById<TextView>(R.id.search_result_caption).text.toString())
    }

    @Test
    fun theKeyboardsSearchKeyKeepsTheSearchAsARecentOne() {
        val search = launchHome().open(R.id.nav_search) as SearchMainFragment
        search.requireView().findViewById<TextView>(R.id.searchView).apply { text = "lighthouse" }
            .onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // The IME search action stores the query as a recent search at once, with no idle. A new
        // user has no other entries, so the list holds exactly this one query.
        assertEquals(listOf("lighthouse"), search.viewModel.searchSuggestions.value)
    }

    @Test
    fun myBooksOfANewUserShowTheRecentTabEmpty() {
        val view = launchHome().open(R.id.nav_my_books).requireView()

        val empty = view.findViewById<TextView>(R.id.my_books_empty_text)
        assertTrue(empty.isShown)
        assertEquals(app.getString(R.string.my_books_screen_text_empty_1), empty.text.toString())
    }

    @Test
    fun theDailyRecommendationShowsABookNotStarted() {
        val activity = launchHome()
        SplashRecommendationsDialog().show(activity.supportFragmentManager, "SplashRecommendations")
        idle()

        val title = activity.supportFragmentManager.findFragmentByTag("SplashRecommendations")!!
            .requireView().findViewById<TextView>(R.id.book_name).text.toString()
        // The pick may be any of the three seeded published books, so only membership is checked.
        assertTrue(title in listOf("The Lighthouse Keeper", "Second Tide", "Midnight Letters"))
    }
}
