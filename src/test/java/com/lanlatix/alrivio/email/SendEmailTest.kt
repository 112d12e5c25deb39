/*
 * Tests the web page's sendEmail handler from call to delivered mail. The handler opens a sheet
 * fragment in the current activity, and typing in the sheet and tapping send delivers the mail by
 * SMTP. The mail.smtp.host and port system properties point the mail client at a minimal SMTP
 * server on a free local port. receiveOneMail runs that server on another thread and completes
 * with every line the client sent; the tests search that text for the recipient, subject, body and
 * attached file text. tearDown closes the socket and clears both properties.
 */
package com.lanlatix.alrivio.email

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.webview.jsnativemethod.SendEmailMethod
import com.lanlatix.alrivio.webview.jsnativemethod.SendEmailReq
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SendEmailTest {
    /**
     * Port 0 lets the system pick a free port. JUnit makes a new instance for each test, so each
     * test gets its own socket.
     */
    private val server = ServerSocket(0)

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("mail.smtp.host")
        System.clearProperty("mail.smtp.port")
    }

    /** Answers one SMTP session on [server] and completes with what the client sent. */
    private fun receiveOneMail(): CompletableFuture<String> = CompletableFuture.supplyAsync {
        // accept blocks until the mail client connects; use closes the socket when the session
        // ends.
        server.accept().use { socket ->
            val input = socket.getInputStream().bufferedReader()
            val output = socket.getOutputStream().bufferedWriter()
            // SMTP lines end in CRLF; the flush makes the client see each reply at once instead of
            // waiting on a buffer.
            fun reply(line: String) = output.run { write(line + "\r\n"); flush() }
            val seen = StringBuilder()
            // The greeting comes first because an SMTP client waits for it before sending any
            // command.
            reply("220 localhost")
            while (true) {
                // readLine returns null when the client closes the connection, which also ends the
                // session.
                val line = input.readLine() ?: break
                seen.append(line).append('\n')
                when {
                    line.startsWith("DATA") -> {
                        reply("354 go on")
                        // Message lines are read until the lone "." that ends DATA; they are
                        // recorded, and the dot is not.
                        generateSequence { input.readLine() }.takeWhile { it != "." }
                            .forEach { seen.append(it).append('\n') }
                        reply("250 queued")
                    }
                    // Replying to QUIT and leaving the loop lets the future complete with the
                    // transcript.
                    line.startsWith("QUIT") -> { reply("221 bye"); break }
                    else -> reply("250 ok")
                }
            }
            // The transcript holds both the SMTP commands, such as RCPT TO, and the message text
            // with its headers.
            seen.toString()
        }
    }

    @Test
    fun `the page's sendEmail opens the sheet, and send mails the typed text and the file to the sender's box`() {
        System.setProperty("mail.smtp.host", "localhost")
        System.setProperty("mail.smtp.port", server.localPort.toString())
        // The server is already waiting in accept before the send can start.
        val mail = receiveOneMail()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val log = File.createTempFile("log", ".txt").apply { writeText("the crash log") }

        // The request's address is later expected as the recipient, its subject as the Subject
        // header, and the file at log.path as attached content.
        SendEmailMethod().handle(SendEmailReq("me@example.com", "secret", "Report", "What happened?", log.path), null)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(SendEmailFragment.TAG) as SendEmailFragment
        sheet.requireView().findViewById<EditText>(R.id.edit_text).setText("the app froze")
        sheet.requireView().findViewById<android.view.View>(R.id.send_btn).performClick()

        // get throws if no session completes within 30 seconds.
        val sent = mail.get(30, TimeUnit.SECONDS)
        // The transcript is the assertion message, so a failure prints what the client actually
        // sent.
        assertTrue(sent, sent.contains("RCPT TO:<me@example.com>"))
        assertTrue(sent, sent.contains("Subject: Report"))
        assertTrue(sent, sent.contains("the app froze"))
        assertTrue(sent, sent.contains("the crash log"))
        val deadline = System.currentTimeMillis() + 10_000
        // The sheet goes away some time after the send, not at once; the main looper is idled for
        // up to 10 seconds until the tag no longer finds it.
        while (activity.supportFragmentManager.findFragmentByTag(SendEmailFragment.TAG) != null &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNull(activity.supportFragmentManager.findFragmentByTag(SendEmailFragment.TAG))
    }

    @Test
    fun `a page that gives no subject sends the mail under the default subject`() {
        System.setProperty("mail.smtp.host", "localhost")
        System.setProperty("mail.smtp.port", server.localPort.toString())
        val mail = receiveOneMail()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // An empty subject and a null file path; only the subject is checked here.
        SendEmailMethod().handle(SendEmailReq("me@example.com", "secret", "", "What happened?", null), null)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(SendEmailFragment.TAG) as SendEmailFragment
        sheet.requireView().findViewById<EditText>(R.id.edit_text).setText("the app froze")
        sheet.requireView().findViewById<android.view.View>(R.id.send_btn).performClick()

        val sent = mail.get(30, TimeUnit.SECONDS)
        // The empty subject was replaced by the app's default subject string.
        assertTrue(sent, sent.contains("Subject: " + activity.getString(R.string.email_default_subject)))
    }
}
