/*
 * Opens MainActivity with a book link while onboarding is marked finished, then checks that
 * navigation ends on the book destination with the link's id as its bookId argument.
 */
package com.valdarix.fling.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookAppLinkTest {

    @Test
    fun aBookLinkOpensThatBookOfTheSeed() {
        val context = RuntimeEnvironment.getApplication()
        // Written with commit, which saves synchronously, before the activity exists, so
        // MainActivity already sees onboarding as finished in onCreate instead of handing over to
        // onboarding.
        context.getSharedPreferences("appStorage", Context.MODE_PRIVATE).edit()
            .putBoolean("onBoardingFinished", true).commit()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/book/b1"))
            .setClass(context, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Runs navigation work posted during launch before the back stack is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if that container holds anything other than a NavHostFragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val entry = host.navController.currentBackStackEntry!!
        assertEquals(R.id.nav_book, entry.destination.id)
        assertEquals("b1", entry.arguments?.getString("bookId"))
    }
}
