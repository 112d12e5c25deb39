/*
 * Drives the super admin penalty form from start to finish against the local stub server. The test
 * signs in, opens the form through the router and fills in the user id, the reason and one
 * operation. It then picks a picture and a video through the system picker, confirms, and reads
 * the server log for the penalty with the uploaded image and video paths. await polls a condition
 * while it runs the main looper, so that work posted by the sign-in thread, the picker results and
 * the uploads reaches the UI. pick relies on await to wait until the chosen file shows in its row.
 */
package com.lanlatix.alrivio.superadmin

import admin.punishment.PunishmentOperation
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.commonui.widget.upload.UploadFileAddView
import com.lanlatix.alrivio.module.superadmin.data.PunishmentOperationType
import com.lanlatix.alrivio.module.superadmin.data.PunishmentReasonType
import com.lanlatix.alrivio.server.ServerProcess
import com.lanlatix.alrivio.superadmin.userpenalty.UserPenaltyActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.FileUriUtil
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The super admin's penalty with a picked picture and video: the evidence is uploaded and the penalty sent. */
@RunWith(RobolectricTestRunner::class)
class UserPenaltyEvidenceTest {
    /**
     * Polls done every 20 ms for up to 20 seconds. Each round it idles the main looper so that
     * posted callbacks run. Once the deadline passes it throws, naming what in the message.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Taps the row's add tile and answers the system picker with [file]'s content uri. */
    private fun pick(activity: UserPenaltyActivity, row: UploadFileAddView, file: File) {
        // The add tile is the row's last child, and clicking it starts the picker for a result.
        row.getChildAt(row.childCount - 1).performClick()
        // Robolectric records the started intent instead of launching it. Answering that same
        // intent sends the result back to the form.
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent().setData(FileUriUtil.getUri(activity, file)))
        // The result is handled later, so the pick counts as done only once the row lists an item.
        await("the pick") { row.items.isNotEmpty() }
    }

    @Test
    fun `a picked picture and video are uploaded and the penalty is sent`() {
        // If the stub server cannot run, the test fails at once and the message gives the reason.
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        ServerProcess.start().use { server ->
            try {
                var signedIn = false
                // Sign-in runs on its own thread so the test thread stays free to idle the main
                // looper in await. The flag turns true only after loginWithCode returns.
                thread { runBlocking { loginManager.loginWithCode("+12015550102", "secret1", "US") }; signedIn = true }
                await("the sign-in") { signedIn }
                val app = RuntimeEnvironment.getApplication()
                FirebaseApp.initializeApp(app)
                // FileProvider keeps the roots of its first use (another test's data folder) in a static cache: this test's are its own
                (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
                // navigate only records the intent; the next line builds the activity from it. The
                // intent carries a remaining count of 3.
                Router.open(app, "/super_admin/user_penalty").withInt("extra_remain_penalty_count", 3).navigate()
                val activity = Robolectric.buildActivity(UserPenaltyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                activity.binding.userIdEt.setText("100002")
                activity.reasonType = PunishmentReasonType.ADS
                activity.punishmentOperationsAdapter.items.filterIsInstance<PunishmentOperation>()
                    .first { it.type == PunishmentOperationType.REPLACE_USERNAME }.selected = true
                // An 8 by 8 PNG written to the cache folder gives the picker a real image file to
                // return.
                pick(activity, activity.binding.evidencePictures, File(app.cacheDir, "evidence.png").apply {
                    outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
                })
                // The video file is 64 zero bytes. The test only checks that it is uploaded and
                // that its path is sent.
                pick(activity, activity.binding.evidenceVideos, File(app.cacheDir, "evidence.mp4").apply { writeBytes(ByteArray(64)) })
                activity.binding.completeBtn.performClick()
                // This is a function rather than a list, so each poll reads the fragments as they
                // are now.
                val dialogs = { activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>() }
                await("the confirm dialog") { dialogs().isNotEmpty() }
                // At this point the confirm dialog must be the only dialog; single fails
                // otherwise.
                dialogs().single().requireView().findViewById<android.view.View>(com.lanlatix.alrivio.R.id.confirm_btn).performClick()
                // The penalty has been accepted once a dialog tagged PenalizeUserSuccessDialog
                // appears.
                await("the penalty's answer") { dialogs().any { it.tag == "PenalizeUserSuccessDialog" } }
                val log = server.log.readText()
                // The pattern needs a penalty line for user 100002 by uid 100005. It must list at
                // least one image url under /image/ and one video url under /video/, so both
                // uploads must have finished and their urls reached the request.
                assertTrue(log, Regex("penalty of 100002 by 100005: .*images \\[\".+/image/.+\"], videos \\[\".+/video/.+\"]").containsMatchIn(log))
            } finally {
                // The session lives in a singleton that outlasts the test: the next tests start signed out.
                loginManager.logout(false)
            }
        }
    }
}
