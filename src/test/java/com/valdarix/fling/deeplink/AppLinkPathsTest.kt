package com.valdarix.fling.deeplink

import android.content.Intent
import android.net.Uri
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.feature.audio.AudioOsService
import com.valdarix.fling.domain.data.BookGroupType
import com.valdarix.fling.finishOnboarding
import com.valdarix.fling.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Each path of FlingDeepLink that has a handler, from an incoming intent on MainActivity (book/{id} has
 * its own test; "player" resumes the continue-listening book, which the launch offers in the mini player anyway).
 */
@RunWith(RobolectricTestRunner::class)
class AppLinkPathsTest {

    private fun MainActivity.at(id: Int, key: String, value: Any) =
        navController.currentDestination?.id == id && navController.currentBackStackEntry?.arguments?.get(key) == value

    private fun MainActivity.shows(tag: String) = supportFragmentManager.findFragmentByTag(tag) != null

    private fun MainActivity.plays(bookId: String) = playbackViewModel.bookId == bookId && !player.isHidden()

    private val paths = listOf<Pair<String, MainActivity.() -> Boolean>>(
        "player/b2" to { plays("b2") },
        "textBook/b2" to { at(R.id.nav_text_book, "bookId", "b2") },
        "soon" to { at(R.id.nav_discover, "positionSection", 4) },
        "challenge" to { shows("Wheel") },
        "collection/picks" to { at(R.id.nav_category, "categoryId", "picks") && at(R.id.nav_category, "groupType", BookGroupType.Collection) },
        "category/romance" to { at(R.id.nav_category, "categoryId", "romance") && at(R.id.nav_category, "groupType", BookGroupType.Category) },
        "author/a1" to { at(R.id.nav_author, "authorId", "a1") },
        "support" to { shows("Support Fragment") },
    )

    @Test
    fun eachLinkOpensItsScreen() {
        finishOnboarding()
        val app = RuntimeEnvironment.getApplication()
        // The playback service the app binds: Robolectric connects binds only to a service it is given.
        val bind = Intent(app, AudioOsService::class.java)
        val service = Robolectric.buildService(AudioOsService::class.java, bind).create()
        shadowOf(app).setComponentNameAndServiceForBindService(bind.component, service.get().onBind(bind))
        val failed = paths.mapNotNull { (path, opened) ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/$path")).setClass(app, MainActivity::class.java)
            // The wheel's buttons pulse for ever: its frames run only as the clock moves.
            ShadowChoreographer.setPaused(path == "challenge")
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            val a = controller.get()
            val ok = runCatching { waitFor(path, tries = 150) { a.opened() } }.isSuccess
            val seen = "$path: at ${a.navController.currentDestination?.label}, player ${a.playbackViewModel.bookId}"
            controller.pause().stop().destroy()
            seen.takeUnless { ok }
        }
        ShadowChoreographer.setPaused(false)
        service.destroy()
        assertEquals(emptyList<String>(), failed)
    }
}
