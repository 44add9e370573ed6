/*
 * Inflates the app's navigation graph on a bare Robolectric activity and checks the graph's id,
 * its start destination, the home destination's fragment class, the reader's argument defaults and
 * the book page's action into the reader.
 */
package com.valdarix.fling

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationGraphTest {

    @Test
    fun theGraphStartsAtHomeAndTheBookPageOpensTheReaderFromItsFirstChapterDefault() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navController = NavController(activity)
        val fm = activity.supportFragmentManager
        // Inflating resolves each destination through the navigator registered for its type, so
        // both navigators must be added before inflate; a destination type with no navigator makes
        // inflate throw.
        navController.navigatorProvider.addNavigator(FragmentNavigator(activity, fm, android.R.id.content))
        navController.navigatorProvider.addNavigator(DialogFragmentNavigator(activity, fm))

        val graph = navController.navInflater.inflate(R.navigation.navigation)

        assertEquals(R.id.mobile_navigation, graph.id)
        assertEquals(R.id.nav_home, graph.startDestinationId)
        val home = graph.findNode(R.id.nav_home) as FragmentNavigator.Destination
        assertEquals("com.valdarix.fling.ui.home.HomeFragment", home.className)
        val reader = graph.findNode(R.id.nav_text_book)!!
        // These defaults are what the reader receives when the caller passes neither argument:
        // chapter -1 and fromStart true.
        assertEquals(-1, reader.arguments.getValue("numberChapter").defaultValue)
        assertEquals(true, reader.arguments.getValue("fromStart").defaultValue)
        val book = graph.findNode(R.id.nav_book)!!
        assertEquals(R.id.nav_text_book, book.getAction(R.id.nav_action_book_to_text_book)!!.destinationId)
    }
}
