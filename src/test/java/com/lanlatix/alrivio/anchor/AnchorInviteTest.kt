/*
 * One end-to-end Robolectric test of an agency's invitation arriving among the anchor messages. It
 * replaces the account and profile module services with delegating objects that report a signed-in
 * user and a fixed profile, and it swaps the anchor manager's lazy HTTP service for a LocalApi
 * that serves one invitation and records the replies sent. The app is started from its launcher up
 * to MainActivity and the messages are fetched. The test then taps confirm on the invitation
 * dialog and on its nested confirmation dialog and checks the single reply recorded. The finally
 * block clears the manager and puts every swapped service back, because all of them outlive this
 * test.
 */
package com.lanlatix.alrivio.anchor

import com.lanlatix.alrivio.testService
import android.widget.TextView
import anchor.data.AnchorReplyRequest
import anchor.remote.AnchorRemoteService
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.StartApp
import com.lanlatix.alrivio.anchor.manager.getAnchorManager
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.IAccountService
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.widget.CommonDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnchorInviteTest {

    /** An agency's invitation among the anchor messages shows the inviter and the agency; accept, once confirmed, replies accept. */
    @Test
    fun `an agency invitation shows its dialog and accepting it replies accept`() {
        val account = AccountModule.createService()
        // Kotlin interface delegation forwards every IAccountService member to the real service
        // except the two overridden ones; getService returns the wrapper itself rather than the
        // delegate.
        AccountModule.testService = object : IAccountService by account {
            override fun getService(): IAccountService = this
            override fun isLoggedIn(): Boolean = true
        }
        val profile = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by profile {
            override fun getService(): IProfileService = this
            // Any uid gets back a profile named Owner, the name the invitation dialog is later
            // expected to show.
            override suspend fun fetchUserInfo(uid: Long, refresh: Boolean, attrs: Set<UserAttr>?, scene: GetProfileScene): Resource<UserInfo> =
                Resource.Success(UserInfo(uid = uid, shortId = 4242L, name = "Owner"))
        }
        val manager = getAnchorManager()
        // A by-lazy Kotlin property keeps its Lazy in a field named after the property with the
        // $delegate suffix; setting that field to lazyOf(...) makes the property yield the given
        // object, whether or not the original was already initialized.
        val field = manager.javaClass.getDeclaredField("anchorHttpService\$delegate").apply { isAccessible = true }
        val original = field.get(manager)
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // messageBody is JSON carried as a string inside the JSON list, which is why its quotes
        // are escaped; the messageId 7201 is also the tag under which the dialog is searched for
        // below.
        field.set(manager, lazyOf(LocalApi.of(AnchorRemoteService::class.java, mapOf(
            "getAnchorMessages" to """[{"messageId":7201,"messageType":0,"templateMessage":0,"messageBody":"{\"inviteId\":9,\"invitor\":42,\"invitorProxyName\":\"Agency 1\",\"anchorType\":1}","messageTime":0}]""",
            "replyAnchorMessage" to "null",
        ), calls = calls)))
        try {
            // Of the activities started from the launcher, the last MainActivity is the one that
            // hosts the dialog.
            val main = StartApp.startFromLauncher().last { it is MainActivity } as MainActivity
            runBlocking { AnchorModule.fetchMessages() }
            // The dialog is shown after the fetch completes, so the test waits until a fragment is
            // added under the message id before casting it.
            LocalApi.idleUntil { main.supportFragmentManager.findFragmentByTag("7201") != null }
            val invite = main.supportFragmentManager.findFragmentByTag("7201") as CommonDialog
            assertEquals("Owner", invite.requireView().findViewById<TextView>(R.id.name_tv).text.toString())
            invite.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
            // The invitation's confirm button opens a second CommonDialog in the invitation's
            // child manager, and single() requires exactly one.
            LocalApi.idleUntil { invite.childFragmentManager.fragments.any { it is CommonDialog } }
            val confirm = invite.childFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
            confirm.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
            LocalApi.idleUntil { calls.any { it.first == "replyAnchorMessage" } }
            // The one recorded replyAnchorMessage call must have carried exactly one argument,
            // equal to a request built from message 7201, its type 0 and the value 2.
            assertEquals(AnchorReplyRequest(7201, 0, 2), calls.single { it.first == "replyAnchorMessage" }.second.single())
        } finally {
            // The manager is cleared while the LocalApi is still in place, then its original HTTP
            // service and the module services are put back for later tests.
            manager.clear()
            field.set(manager, original)
            AccountModule.testService = account
            ProfileModule.testService = profile
        }
    }
}
