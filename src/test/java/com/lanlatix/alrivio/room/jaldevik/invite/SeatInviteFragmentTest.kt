/*
 * Robolectric test of the owner's invite sheet. The room SDK, mic controller and member controller
 * are dynamic proxies made by answering, which dispatch on the called method's name. The member
 * proxy supplies three users with 7 as owner, and the mic proxy records each requestMicOperate
 * call. The sheet is shown on a bare activity, its on-screen rows are read once the looper drains,
 * and a row tap is traced to the recorded operation and the sheet closing.
 */
package com.lanlatix.alrivio.room.jaldevik.invite

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.room.control.JaldeVikController
import app.room.control.RoomMemberController
import app.room.control.RoomSession
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.room.data.MemberRoomRole
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SeatInviteFragmentTest {

    /**
     * Methods left unhandled return null, which a caller expecting Unit or a nullable value takes
     * as nothing.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /** The owner's invite sheet lists the room's members (not the owner) as rows on screen, and a tap invites that one. */
    @Test
    fun theInviteSheetShowsTheMembersAndInvitesTheOneTapped() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val operations = mutableListOf<List<Any?>>()
        // Drops the last argument before recording, and the checks below read the operation at
        // index 0 and the uid at the end.
        val seats = answering<JaldeVikController<*>> { name, args ->
            if (name == "requestMicOperate") { operations.add(args!!.dropLast(1)); Resource.Success(Any()) } else null
        }
        // Uid 7 is both in the list and the room owner, so the sheet must leave it out to give Bea
        // and Cal.
        val members = answering<RoomMemberController<*>> { name, _ ->
            when (name) {
                "fetchUserList" -> Resource.Success(listOf(UserInfo(uid = 7L, name = "Owner"), UserInfo(uid = 8L, name = "Bea"), UserInfo(uid = 9L, name = "Cal")))
                "getRoomOwnerId" -> 7L
                "getMemberRole" -> MemberRoomRole.AUDIENCE
                else -> null
            }
        }
        // Keeps the service in place before, if any, so it can be reinstalled at the end.
        // runCatching turns a failing get into null.
        val before = runCatching { RoomSdkService.get() }.getOrNull()
        RoomSdkService.install(answering { name, _ ->
            when (name) {
                "getMicController" -> seats
                "getMemberController" -> members
                "getRoomSession" -> answering<RoomSession<*>> { _, _ -> null }
                else -> null
            }
        })

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = SeatInviteFragment().apply {
            // The target seat goes in as a Serializable MicIndex under extra_mic_seat_index.
            arguments = Bundle().apply { putSerializable("extra_mic_seat_index", MicIndex.MIC_3) }
        }
        sheet.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet's window is laid out as shown: its list has room for the rows.
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.member_list)
        // Reads childCount, so only rows that were actually laid out count.
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.lanlatix.alrivio.R.id.name).text.toString() }
        assertEquals(listOf("Bea", "Cal"), names)

        // Row 1 is Cal, uid 9, which the last check expects.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MicOperate.MIC_INVITE, operations.single()[0])
        assertEquals(9L, operations.single().last())
        // The sheet dismisses itself once the invite is sent.
        assertFalse(sheet.isAdded)
        // Puts back the service found at the start, if there was one.
        before?.let { RoomSdkService.install(it) }
    }
}
