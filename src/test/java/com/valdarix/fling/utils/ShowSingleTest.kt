/*
 * Checks, under Robolectric, that showSingle adds a dialog only when the fragment manager holds no
 * fragment with that tag. A second dialog with the same tag is dropped and the first stays
 * showing, while a dialog with another tag is added beside it. The function is called both as a
 * top-level function and as an extension on DialogFragment.
 */
package com.valdarix.fling.utils

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShowSingleTest {

    @Test
    fun aDialogShownTwiceWithOneTagAppearsOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val first = DialogFragment()

        showSingle(first, fm, "Wheel")
        // DialogFragment.show commits its transaction asynchronously. Idling the main looper runs
        // it, so the second call can find the first dialog by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        DialogFragment().showSingle(fm, "Wheel")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, fm.fragments.count { it.tag == "Wheel" })
        assertSame(first, fm.findFragmentByTag("Wheel"))
        assertEquals(true, first.dialog?.isShowing)
    }

    @Test
    fun aDialogWithAnotherTagIsShownBesideIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager

        showSingle(DialogFragment(), fm, "Wheel")
        shadowOf(Looper.getMainLooper()).idle()
        showSingle(DialogFragment(), fm, "App Review")
        shadowOf(Looper.getMainLooper()).idle()

        // The list order is the order the dialogs were added, so "App Review" must follow "Wheel".
        assertEquals(listOf("Wheel", "App Review"), fm.fragments.map { it.tag })
    }
}
