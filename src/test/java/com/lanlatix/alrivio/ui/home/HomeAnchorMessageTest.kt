/*
 * Tests how the home screen turns anchor messages into dialogs and replies. The first two tests
 * swap the account service for a wrapper that reports logged in. By reflection they also replace
 * the anchor manager's lazy http service with a LocalApi stub that answers getAnchorMessages with
 * fixed JSON. The third test runs the stub server, signs in and publishes kept messages through
 * it. Each test then starts the app from the launcher, waits for a dialog on home, presses a
 * button and checks the reply or the navigation. The finally blocks put back the shared manager's
 * service and state and the account service, because these singletons outlive a test.
 */
package com.lanlatix.alrivio.ui.home

import com.lanlatix.alrivio.testService
import android.view.View
import android.widget.TextView
import anchor.remote.AnchorRemoteService
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.StartApp
import com.lanlatix.alrivio.anchor.manager.AnchorManager
import com.lanlatix.alrivio.anchor.manager.getAnchorManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.IAccountService
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.message.sessiondetail.SessionDetailActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.lanlatix.frame.commonui.widget.CommonDialog
import androidx.fragment.app.DialogFragment
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.module.operation.supergift.SuperGiftEnergyBoxDialog
import com.lanlatix.alrivio.operation.bigrmysterypackage.BigRMysteryPackageDialogFragment
import com.lanlatix.alrivio.operation.supersupporter.BecomeSuperSupporterDialog
import com.lanlatix.alrivio.server.ServerProcess
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.getGson
import kotlin.concurrent.thread
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertFalse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeAnchorMessageTest {

    /**
     * An agency notice among the anchor messages (here: removed from the agency, with its cost) shows on home;
     * its one button (the left action, no left text) sends the "read" reply.
     */
    @Test
    fun `home shows the agency removed notice of the anchor messages and its button replies read`() {
        // The real service is kept so that calls that are not overridden go to it, and so that
        // finally can put it back.
        val inert = AccountModule.createService()
        AccountModule.testService = object : IAccountService by inert {
            // getService returns the wrapper itself, so code that fetches the service through it
            // also sees isLoggedIn as true.
            override fun getService(): IAccountService = this
            override fun isLoggedIn(): Boolean = true
        }
        val manager = getAnchorManager()
        // A Kotlin by lazy property is stored in a field with a $delegate suffix. Setting that
        // field to lazyOf(stub) makes every later read of anchorHttpService return the stub.
        val field = manager.javaClass.getDeclaredField("anchorHttpService\$delegate").apply { isAccessible = true }
        // Kept so that finally can restore it.
        val original = field.get(manager)
        // LocalApi fills this list with the names of the called methods; the test later looks for
        // replyAnchorMessage in it.
        val asked = mutableListOf<String>()
        // A single message of type 1 whose body carries a uid and a cost of 300, which the notice
        // title must show.
        field.set(manager, lazyOf(LocalApi.of(AnchorRemoteService::class.java, mapOf(
            "getAnchorMessages" to """[{"messageId":7101,"messageType":1,"templateMessage":0,"messageBody":"{\"uid\":42,\"cost\":300}","messageTime":0}]""",
        ), asked)))
        try {
            // startFromLauncher returns the started activities; the last MainActivity is the one
            // that holds home.
            val main = StartApp.startFromLauncher().last { it is MainActivity } as MainActivity
            val home = main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment
            // As the home's banner refresh asks for them (HomeActionViewModel.refreshBanners). Home also asks as it
            // loads, and its answer may come before or after this one, so the notice may stand once per answer.
            runBlocking { AnchorModule.fetchMessages() }
            // Polls until home has added a CommonDialog to its child fragments.
            LocalApi.idleUntil { home.childFragmentManager.fragments.any { it is CommonDialog } }
            // The test uses first rather than single because the notice may be shown once per
            // answer.
            val dialog = home.childFragmentManager.fragments.filterIsInstance<CommonDialog>().first()
            // The title must be the removed-with-cost text formatted with 300 as a Long, the cost
            // from the message body.
            assertEquals(main.getString(R.string.anchor_self_cost_removed_tip, 300L),
                dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
            // The cancel view is hidden, so the notice offers only one button.
            assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.tv_cancel).visibility)
            dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
            // The reply is sent asynchronously, so the test waits until the stub has recorded it.
            LocalApi.idleUntil { "replyAnchorMessage" in asked }
            assertTrue("replyAnchorMessage" in asked)
        } finally {
            // The manager is shared: its message list goes with this test.
            manager.clear()
            // Puts the original lazy service back so that later tests use the real one.
            field.set(manager, original)
            // Restores the unwrapped account service.
            AccountModule.testService = inert
        }
    }

    /**
     * An anchor removed after being reported (be-reported notice, type REMOVE_IDENTITY) is offered a chat with
     * the official account: its "Contact" button opens the private chat with uid 100159 (the chat reads the peer as a Long).
     */
    @Test
    fun `the removed anchor contact button opens the chat with the official account`() {
        val app = RuntimeEnvironment.getApplication()
        // The default Firebase app can only be initialised once, and initializeApp throws if it
        // already exists.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val inert = AccountModule.createService()
        AccountModule.testService = object : IAccountService by inert {
            override fun getService(): IAccountService = this
            override fun isLoggedIn(): Boolean = true
        }
        val manager = getAnchorManager()
        val field = manager.javaClass.getDeclaredField("anchorHttpService\$delegate").apply { isAccessible = true }
        val original = field.get(manager)
        // A type 5 message whose body has type 2 and an anchor uid of 42. The method names are not
        // recorded in this test.
        field.set(manager, lazyOf(LocalApi.of(AnchorRemoteService::class.java, mapOf(
            "getAnchorMessages" to """[{"messageId":7102,"messageType":5,"templateMessage":0,"messageBody":"{\"type\":2,\"anchorLamaId\":42,\"anchorType\":1}","messageTime":0}]""",
        ), mutableListOf())))
        try {
            val main = StartApp.startFromLauncher().last { it is MainActivity } as MainActivity
            val home = main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment
            runBlocking { AnchorModule.fetchMessages() }
            LocalApi.idleUntil { home.childFragmentManager.fragments.any { it is CommonDialog } }
            // Here exactly one dialog must be on home.
            val dialog = home.childFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
            // Drains the intents recorded during app start, so the next intent read is the one
            // that the button starts.
            while (shadowOf(app).nextStartedActivity != null) Unit
            // The Contact label may sit on either the confirm view or the cancel view, so the
            // button is found by its text; single fails if neither view or both views carry it.
            listOf(R.id.tv_confirm, R.id.tv_cancel).map { dialog.requireView().findViewById<TextView>(it) }
                .single { it.text.toString() == main.getString(R.string.common_contact) }.performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(SessionDetailActivity::class.java.name, intent.component?.className)
            // Building the chat from the intent checks that its extras produce a Long peer uid.
            val chat = Robolectric.buildActivity(SessionDetailActivity::class.java, intent).setup().get()
            assertEquals(100159L, chat.peerUid)
        } finally {
            manager.clear()
            field.set(manager, original)
            AccountModule.testService = inert
            // The shared message manager is cleared as well, because this test opened a chat.
            messageManager.clear()
        }
    }

    /**
     * Anchor messages kept for the user (big-R package, become super supporter, super gift energy box) show
     * one after another on a new home start: closing the big-R dialog (back) replies to it, and the next one follows.
     */
    @Test
    fun `kept anchor messages show one after another on home, each replied once`() {
        // If the stub server cannot run, the test fails at once and the message gives the reason.
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        ServerProcess.start().use { server ->
            val manager = getAnchorManager()
            // Homes of other tests (never destroyed) still listen to the shared manager: only this test's home does here.
            (manager as AnchorManager).listeners.clear()
            try {
                // Sign-in runs on its own thread so that idleUntil can run the main looper while
                // it waits for the flag.
                var signedIn = false
                thread { runBlocking { loginManager.loginWithCode("+12015550101", "secret1", "US") }; signedIn = true }
                LocalApi.idleUntil { signedIn }
                // Posts an ANCHOR_MESSAGE_NOTIFY to the signed-in user's channel through the stub
                // server's publish endpoint. The response is only closed, not read.
                fun keep(id: Long, type: Int, body: String) = OkHttpClient().newCall(Request.Builder().url("http://localhost:${ServerProcess.PORT}/publish/single/user")
                    .post(getGson().toJson(mapOf("channel" to loginManager.getUid(), "uri" to "ANCHOR_MESSAGE_NOTIFY", "data" to mapOf(
                        "messageId" to id, "messageType" to type, "templateMessage" to 0, "messageTime" to 1, "messageBody" to body)))
                        .toRequestBody("application/json".toMediaType())).build()).execute().close()
                // Publishes three kept messages; the dialogs below are expected in this same
                // order.
                keep(97601, 22, """{"url":"https://localhost/big_r"}""")
                keep(97602, 8, """{"rewardItems":[{"rewardResourceId":5,"rewardResourceName":"Rose","rewardNum":2}]}""")
                keep(97603, 7, "{}")
                val main = StartApp.startFromLauncher().last { it is MainActivity } as MainActivity
                val home = main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment
                // Gathers the dialogs from both the activity's and home's fragment managers and
                // keeps only those whose window is showing, because a fragment can stay registered
                // after its dialog closes.
                val shown = { (main.supportFragmentManager.fragments + home.childFragmentManager.fragments).filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true } }
                LocalApi.idleUntil { shown().any { it is BigRMysteryPackageDialogFragment } }
                // Back closes the big-R dialog. The test then needs the next dialog to follow and,
                // at its end, no message left unreplied.
                shown().single { it is BigRMysteryPackageDialogFragment }.dialog!!.onBackPressed()
                LocalApi.idleUntil { shown().any { it is BecomeSuperSupporterDialog } }
                // The next dialog appears only after the previous one has gone.
                assertFalse(shown().any { it is BigRMysteryPackageDialogFragment })
                shown().single { it is BecomeSuperSupporterDialog }.requireView().findViewById<View>(R.id.btn_ok).performClick()
                LocalApi.idleUntil { shown().any { it is SuperGiftEnergyBoxDialog } }
                shown().single { it is SuperGiftEnergyBoxDialog }.requireView().findViewById<View>(R.id.iv_super_gift_close).performClick()
                LocalApi.idleUntil { shown().none { it is SuperGiftEnergyBoxDialog } }
                // Every message has been replied to, so a new fetch returns an empty list. The
                // cast fails if the fetch did not succeed.
                assertEquals(listOf<Any>(), runBlocking { (AnchorModule.fetchMessages() as Resource.Success).data })
                // The stub server's log must not contain any refused reply.
                assertFalse(server.log.readText().contains("replyAnchorMessage refused"))
            } finally {
                // The shared manager's messages are cleared before signing out.
                manager.clear()
                loginManager.logout(false)
            }
        }
    }
}
