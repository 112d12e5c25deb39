/*
 * Two Robolectric tests open GameRoomDetailInfoFragment over a room SDK made of method-name
 * proxies, in which the user owns an open room. One test follows the settings child's lock row to
 * a SetRoomPasswordDialog for a new password. The other presses the panel's quit button. Both end
 * with the panel removed. The proxies must be installed before the panel shows, since the panel
 * and its children read the member role, room detail and mic mode from them.
 */
package com.lanlatix.alrivio.room.ludo.setting

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.room.binding.GamePanelBinding
import app.room.binding.GameSettingsBinding
import app.room.control.RoomInfoApi
import app.room.control.RoomMemberController
import app.room.control.RoomSession
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.lock.dialog.SetRoomPasswordDialog
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.MemberRoomRole
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class GameRoomSettingFragmentTest {

    /** An implementation of [T] answering [answer] by method name (null: nothing / Unit). */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Test
    fun `the game room's info panel opens on the owner's settings, whose lock row asks for a room password`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The user owns the (open, unlocked) game room; the room's server is not asked.
        val members = answering<RoomMemberController<*>> { when (it) {
            "isOwner" -> true
            "isAdmin", "isAudience" -> false
            "getMemberRole" -> MemberRoomRole.OWNER
            else -> null
        } }
        // getRoomIdFlow gives a Failure carrying CommonDataNullError rather than an id.
        // getRoomDetail gives a RoomInfo whose roomId is 77.
        val session = answering<RoomSession<*>> { when (it) {
            "getRoomIdFlow" -> Resource.Failure(CommonDataNullError())
            "getRoomDetail" -> RoomInfo().apply { roomId = 77L }
            else -> null
        } }
        // The open mic mode is the info API's only answer; every other call on it gives null.
        val info = answering<RoomInfoApi<*>> { if (it == "getOnMicMode") RoomOnMicMode.Open else null }
        RoomSdkService.install(answering { when (it) {
            "getMemberController" -> members
            "getRoomSession" -> session
            "getRoomInfoApi" -> info
            else -> null
        } })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As LudoRoomFragment's room info button opens it.
        val panel = GameRoomDetailInfoFragment.newInstance(false)
        panel.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        // The settings page is a child of the panel. single() fails the test if there is none or
        // more than one.
        val settings = panel.childFragmentManager.fragments.filterIsInstance<GameRoomSettingFragment>().single()
        val binding = GameSettingsBinding.bind(settings.requireView())
        // isShown is true only when the row and every ancestor are visible and attached, so this
        // also checks that the panel's settings area is on screen.
        assertTrue(binding.lockItem.isShown)
        assertEquals(app.getString(R.string.room_lock), binding.lockTv.text.toString())

        binding.lockItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The search starts from the activity's fragment manager because the password dialog is
        // added there, not to the panel's child manager.
        val password = host.supportFragmentManager.fragments.filterIsInstance<SetRoomPasswordDialog>().single()
        // This is the same false value that the set-password route test passes for a new password.
        assertFalse(password.requireArguments().getBoolean("extra_is_change_password"))
        assertFalse(panel.isAdded)
    }

    @Test
    fun `leave room on the game room's info panel goes on to leaving before the game is loaded`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The user owns the game room; its game is not loaded, so nothing answers the player status.
        val members = answering<RoomMemberController<*>> { when (it) {
            "isOwner" -> true
            "isAdmin", "isAudience" -> false
            "getMemberRole" -> MemberRoomRole.OWNER
            else -> null
        } }
        // This uses the same session answers as the first test. A new set of stubs is installed so
        // the test does not depend on the earlier one.
        val session = answering<RoomSession<*>> { when (it) {
            "getRoomIdFlow" -> Resource.Failure(CommonDataNullError())
            "getRoomDetail" -> RoomInfo().apply { roomId = 77L }
            else -> null
        } }
        val info = answering<RoomInfoApi<*>> { if (it == "getOnMicMode") RoomOnMicMode.Open else null }
        RoomSdkService.install(answering { when (it) {
            "getMemberController" -> members
            "getRoomSession" -> session
            "getRoomInfoApi" -> info
            else -> null
        } })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = GameRoomDetailInfoFragment.newInstance(false)
        panel.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        // The quit button is on the panel's own view, bound by GamePanelBinding, not on the
        // settings child.
        GamePanelBinding.bind(panel.requireView()).quitRoomButton.performClick()
        // Idling runs the posted leave and dismissal before the panel's state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The panel hands the leave on to the room screen (here none) and closes.
        assertFalse(panel.isAdded)
    }
}
