/*
 * Robolectric tests of the support form, opened through a link intent to MainActivity, plus a
 * plain check of field validation. A ServerSocket on a free local port answers every HTTP request
 * with 200 and records each request line. FreshDeskService.ENDPOINT_PROPERTY is pointed at that
 * server, so form sends reach it. The tests assert on field errors, on the result dialog's
 * arguments and on the recorded request lines.
 */
package com.valdarix.fling.feature.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.valdarix.fling.MainActivity
import com.valdarix.fling.R
import com.valdarix.fling.domain.usecase.ValidateUserDataUseCase
import com.valdarix.fling.freshdesk.FreshDeskService
import java.net.ServerSocket
import java.util.Collections
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportFormTest {

    /** Stands in for the Slack and Freshdesk endpoints on this machine: answers 200 and records each request line. */
    private val server = ServerSocket(0)
    /**
     * The list is synchronized because the server thread appends to it while the test thread reads
     * it.
     */
    private val received = Collections.synchronizedList(mutableListOf<String>())

    init {
        // A daemon thread, so it never keeps the JVM alive after the tests.
        thread(isDaemon = true) {
            while (!server.isClosed) {
                // accept() throws once stop() closes the socket, and that exception ends the loop.
                val socket = try { server.accept() } catch (e: Exception) { break }
                socket.use { s ->
                    val input = s.getInputStream()
                    val head = StringBuilder()
                    // Reads the head one byte at a time until the blank line. read() returns -1 at
                    // end of stream, and that -1 breaks out of the loop.
                    while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: break)
                    // The first line is the request line, for example "POST /services/...
                    // HTTP/1.1".
                    received += head.lineSequence().first()
                    // The header name is matched case-insensitively. If there is no
                    // Content-Length, the length is 0 and no body is read.
                    val length = head.lines().firstOrNull { it.startsWith("Content-Length:", true) }
                        ?.substringAfter(':')?.trim()?.toInt() ?: 0
                    // The body is consumed before the reply is written, so the client finishes its
                    // request before the answer arrives.
                    input.readNBytes(length)
                    // Content-Length 2 matches the two bytes of "ok". Connection: close tells the
                    // client that each request uses a fresh socket.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok".toByteArray())
                }
            }
        }
        // Set in init, before any test builds the app, so the service reads this local URL.
        // ServerSocket(0) chose the port.
        System.setProperty(FreshDeskService.ENDPOINT_PROPERTY, "http://localhost:${server.localPort}/")
    }

    @After
    fun stop() {
        server.close()
        // Cleared so that later test classes do not reach a closed port.
        System.clearProperty(FreshDeskService.ENDPOINT_PROPERTY)
    }

    private fun openSupportByLink(): SupportFragment {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("appStorage", Context.MODE_PRIVATE).edit()
            .putBoolean("onBoardingFinished", true).commit()
        // A VIEW intent with a support link, aimed explicitly at MainActivity. MainActivity is
        // expected to add the fragment tagged "Support Fragment".
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/support"))
            .setClass(context, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Idling commits the fragment transactions that handling the link started.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("Support Fragment") as SupportFragment
    }

    @Test
    fun aQuestionIsSentAndTheThanksDialogShown() {
        val support = openSupportByLink()
        val root = support.requireView()
        root.findViewById<EditText>(R.id.support_question_input).setText("How do I download a book?")
        root.findViewById<android.view.View>(R.id.support_send_button).performClick()
        var result: SupportResultDialog? = null
        // The send completes off the main thread, so this polls up to 100 × 50 ms = 5 s. The if
        // check skips the remaining rounds once the dialog is found.
        repeat(100) {
            if (result == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                result = support.childFragmentManager.findFragmentByTag("Support result") as SupportResultDialog?
            }
        }
        assertNotNull(result)
        // The isErrorKey argument being false marks the success variant of the dialog.
        assertFalse(result!!.requireArguments().getBoolean(SupportResultDialog.isErrorKey))
        // The send reached the local server as a POST under /services/.
        assertTrue(received.any { it.startsWith("POST /services/") })
    }

    @Test
    fun anEmptyQuestionIsRefusedAndNothingIsSent() {
        val root = openSupportByLink().requireView()
        // The button is clicked without any question typed.
        root.findViewById<android.view.View>(R.id.support_send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(root.findViewById<EditText>(R.id.support_question_input).error)
        // Only one idle ran, but an empty list still shows that no request reached the server by
        // that point.
        assertTrue(received.isEmpty())
    }

    @Test
    fun aMalformedEmailIsRefused() {
        // Only the fields present appear in the result, QUESTION first and then EMAIL. The null
        // NAME gives no entry, as the last assertion checks.
        val states = ValidateUserDataUseCase().validateFields(QuestionSupport(null, "not-an-email", "Where is my book?", null))
        assertEquals(listOf(TypeField.QUESTION, TypeField.EMAIL), states.map { it.type })
        assertTrue(states[0].isValid())
        assertFalse(states[1].isValid())
        assertNull(states.find { it.type == TypeField.NAME })
    }
}
