/*
 * Runs the app's start path under Robolectric and reports what the first screen shows. start
 * launches the package's launcher intent through launch. When onboarding is not finished, it
 * expects that activity to finish in onCreate and passes the intent it started to launch again.
 * After the main looper has run, visibleTexts collects the window's shown, non-blank texts and
 * screenshot renders the same view tree into a PNG. The test fails when no text is found.
 */
package com.valdarix.fling

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.valdarix.fling.feature.on_boarding.OnBoardingActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: boots the app as Android does (App from the manifest, then the
 * launcher intent), prints the screen's visible texts and writes target/screenshots/start.png.
 * -Dfling.onboarded=true finishes onboarding first through AppLocalStorage, so the home screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // The cast throws ClassCastException if the manifest names an application class other than
        // App.
        val app = RuntimeEnvironment.getApplication() as App
        // Only the exact string "true" turns this on; an unset property leaves onboarding
        // unfinished.
        val onboarded = System.getProperty("fling.onboarded") == "true"
        if (onboarded) finishOnboarding()

        // getLaunchIntentForPackage gives null when the package has no launcher activity, and the
        // !! then fails the run.
        var screen: Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        if (!onboarded) {
            assertTrue(screen.isFinishing)
            // Robolectric records each startActivity call; this takes the one the finishing
            // launcher activity made.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
            screen = launch(next)
        }
        // Fifty rounds of a 20 ms sleep and a main-looper idle give background work about one
        // second to post its results before the texts are read.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val texts = visibleTexts(screen.window.decorView)
        println("Screen: ${screen.javaClass.simpleName}\n" + texts.joinToString("\n") { "  $it" })
        screenshot(screen.window.decorView, File("target/screenshots/start.png"))
        assertTrue(texts.isNotEmpty())
    }

    private fun launch(intent: Intent): Activity {
        // The intent must name its component, since the activity class is loaded by that name.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).create()
        // As on a device, an activity that finishes in onCreate goes on to onDestroy unstarted.
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun visibleTexts(v: View): List<String> = when {
        // A hidden view drops its whole subtree, and Button or EditText count because they extend
        // TextView.
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(root: View, out: File) {
        // At w360dp-h640dp with xhdpi's two pixels per dp, the bitmap comes out about 720 by 1280.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
