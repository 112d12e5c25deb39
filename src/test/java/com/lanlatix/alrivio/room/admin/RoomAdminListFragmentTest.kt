/*
 * Shows an admin-list bottom sheet and checks that it names the room's admin and gives its add
 * button a plain label. Both the plain sheet and the Ludo game-room sheet are covered. The
 * installed RoomSdkService is a dynamic proxy that answers only the member controller, the room
 * info API and the session. The session's room detail lists uid 8 as the sole admin, and the
 * member controller resolves uid 8 to "Bea". Any service installed before is reinstalled at the
 * end.
 */
package com.lanlatix.alrivio.room.admin

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.room.control.RoomMemberController
import app.room.control.RoomSession
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.ludo.setting.GameRoomAdminListFragment
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.MemberRoomRole
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomAdminListFragmentTest {

    /**
     * Every call on the proxy is passed to answer with its method name and arguments. Unmatched
     * methods get null, which stands for Unit or no value. A method with a primitive return type
     * that is answered null throws NullPointerException from the proxy.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /** The owner's admin sheet shows a row for each admin of the room, under its add button's plain label. */
    @Test
    fun theAdminSheetShowsARowPerAdmin() = assertAdminRowShows(RoomAdminListFragment())

    /** The game room's admin sheet (Ludo room settings) shows a row for each admin of the room, under its add button's plain label. */
    @Test
    fun theGameRoomAdminSheetShowsARowPerAdmin() = assertAdminRowShows(GameRoomAdminListFragment())

    private fun assertAdminRowShows(sheet: BottomDialogFragment) {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val room = RoomInfo().apply { roomId = 7L; ownerUid = 7L; adminUids = listOf(8L) }
        // getMemberRole answers ADMIN whatever uid it is asked about.
        val members = answering<RoomMemberController<*>> { name, _ ->
            when (name) {
                "fetchUserInfoMap" -> Resource.Success(mapOf(8L to UserInfo(uid = 8L, name = "Bea")))
                "getMemberRole" -> MemberRoomRole.ADMIN
                else -> null
            }
        }
        // runCatching covers a get() that throws when no service is installed yet. In that case
        // before is null and nothing is reinstalled.
        val before = runCatching { RoomSdkService.get() }.getOrNull()
        RoomSdkService.install(answering { name, _ ->
            when (name) {
                "getMemberController" -> members
                "getRoomInfoApi" -> answering<app.room.control.RoomInfoApi<*>> { _, _ -> null }
                "getRoomSession" -> answering<RoomSession<*>> { n, _ -> if (n == "getRoomDetail") room else null }
                else -> null
            }
        })

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        sheet.show(host.supportFragmentManager)
        // Idling lets the sheet load the admins' info and bind the rows before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_admin)
        // Row texts are gathered from every view of each row, so the check does not depend on
        // which view holds the name.
        val texts = (0 until list.childCount).flatMap { i ->
            com.lanlatix.alrivio.StartApp.texts(list.getChildAt(i))
        }
        assertTrue(texts.toString(), "Bea" in texts)
        assertEquals("Add", sheet.requireView().findViewById<TextView>(R.id.btn_add).text.toString())
        before?.let { RoomSdkService.install(it) }
    }
}
