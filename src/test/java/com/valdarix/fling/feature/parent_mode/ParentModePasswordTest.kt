/*
 * Robolectric tests that drive the parent-mode PIN lock screen and the PIN-setting dialog by
 * clicking their keypad buttons, then check the outcome in the "appStorage" shared preferences.
 * Most tests store a PIN under passwordParentModeKey, launch the lock activity and type digits.
 * Each typing step then drains the main looper, so work posted by the clicks runs before the
 * assertions. Lockout state is read back from remainingTimeUnsuccessfulAttemptsKey. The last test
 * restarts MainActivity and looks in its queue of started activities for the lock screen.
 */
package com.valdarix.fling.feature.parent_mode

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.finishOnboarding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParentModePasswordTest {

    /**
     * This is the preferences file the assertions read. Tests write to it with commit(), which is
     * synchronous, so each value is stored before the activity that reads it is built.
     */
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("appStorage", Context.MODE_PRIVATE)

    /**
     * setup() runs create, start and resume, so the keypad is laid out and its buttons respond to
     * performClick before the test types.
     */
    private fun launchLock(): ParentModeEnterPasswordActivity {
        val context = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(
            ParentModeEnterPasswordActivity::class.java,
            ParentModeEnterPasswordActivity.newInstance(context, "app_launch")
        ).setup().get()
    }

    /**
     * Types on the activity's own keypad. A dialog's keypad needs the local variant in
     * settingAPinNeedsTheSameFourDigitsTwice.
     */
    private fun ParentModeEnterPasswordActivity.type(pin: String) {
        val ids = listOf(R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9)
        // Each character picks its button by its offset from '0': '3' - '0' = 3 selects btn_3. A
        // non-digit character gives an index outside the list and throws.
        pin.forEach { findViewById<Button>(ids[it - '0']).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRightPinReturnsToTheApp() {
        // The PIN is stored before launch so the screen has a value to compare against from the
        // start.
        prefs.edit().putString("passwordParentModeKey", "1234").commit()
        val activity = launchLock()
        activity.type("1234")
        assertTrue(activity.isFinishing)
        // The default of true makes this fail unless the screen actually wrote false under
        // visibleEnterPasswordKey.
        assertFalse(prefs.getBoolean("visibleEnterPasswordKey", true))
    }

    @Test
    fun aWrongPinIsRefusedAndBackIsBlocked() {
        prefs.edit().putString("passwordParentModeKey", "1234").commit()
        val activity = launchLock()
        activity.type("0000")
        // Back goes through the OnBackPressedDispatcher, as a system back gesture would. The lock
        // must stay open.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        // A single wrong entry stays below MAX_ATTEMPTS, so the keypad remains usable.
        assertTrue(activity.findViewById<Button>(R.id.btn_1).isEnabled)
    }

    @Test
    fun threeWrongPinsLockTheKeypadForAMinute() {
        prefs.edit().putString("passwordParentModeKey", "1234").commit()
        val activity = launchLock()
        // Exactly MAX_ATTEMPTS wrong entries are typed, which is enough to trigger the lockout.
        repeat(ParentModeEnterPasswordViewModel.MAX_ATTEMPTS) { activity.type("0000") }
        assertFalse(activity.findViewById<Button>(R.id.btn_1).isEnabled)
        // idle() runs pending work without moving the paused looper's clock forward, so the
        // countdown still shows its full minute.
        assertTrue(activity.findViewById<TextView>(R.id.title_action_password).text.contains("01:00"))
        // The default of 0 makes this prove that a positive value was stored.
        assertTrue(prefs.getLong("remainingTimeUnsuccessfulAttemptsKey", 0) > 0)
        assertFalse(activity.findViewById<Button>(R.id.btn_0).isEnabled)
    }

    @Test
    fun aRunningLockoutResumesWhenTheScreenOpensAgain() {
        // The stored value is 20 s in the past, inside the one-minute window, so opening the
        // screen must restore the disabled keypad.
        prefs.edit().putString("passwordParentModeKey", "1234")
            .putLong("remainingTimeUnsuccessfulAttemptsKey", System.currentTimeMillis() - 20_000).commit()
        val activity = launchLock()
        assertFalse(activity.findViewById<Button>(R.id.btn_1).isEnabled)
    }

    @Test
    fun settingAPinNeedsTheSameFourDigitsTwice() {
        val host = launchLock()
        // The lock activity only provides a FragmentManager here; the dialog in TURN_ON mode has
        // its own keypad.
        ParentModeEnterPasswordDialog.newInstance(ModeEntryPassword.TURN_ON).show(host.supportFragmentManager, "pin")
        // show() commits its transaction asynchronously. Idling makes the fragment findable by
        // tag, with its view created.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("pin") as ParentModeEnterPasswordDialog
        val root = dialog.requireView()
        fun type(pin: String) {
            val ids = listOf(R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9)
            pin.forEach { root.findViewById<Button>(ids[it - '0']).performClick() }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Entering "2222" as the confirmation of "1111" must not save anything.
        type("1111")
        type("2222")
        // A different confirmation is refused, and nothing is stored.
        assertFalse(root.findViewById<Button>(R.id.btn_enter_password).isEnabled)
        assertNull(prefs.getString("passwordParentModeKey", null))
        // After "1111" is typed again, the enter button stores that PIN.
        type("1111")
        root.findViewById<Button>(R.id.btn_enter_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1111", prefs.getString("passwordParentModeKey", null))
    }

    @Test
    fun returningToTheAppAsksForTheParentPin() {
        finishOnboarding()
        prefs.edit().putString("passwordParentModeKey", "1234").commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val pin = ParentModeEnterPasswordActivity::class.java.name
        // Each call drains the shadow's queue of started intents until nextStartedActivity returns
        // null, so a later call sees only activities started since the previous call.
        val started = { generateSequence { shadowOf(controller.get()).nextStartedActivity }.map { it.component?.className }.toList() }
        // The first start ever is not locked.
        assertFalse(pin in started())

        // The user leaves the app and comes back.
        controller.pause().stop().start()

        // The pause-stop-start cycle must queue ParentModeEnterPasswordActivity.
        assertTrue(pin in started())
        // Stopping and destroying releases the activity before the next test.
        controller.stop().destroy()
    }
}
