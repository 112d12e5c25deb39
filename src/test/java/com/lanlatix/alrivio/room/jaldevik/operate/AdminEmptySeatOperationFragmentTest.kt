/*
 * Robolectric test of the owner's menu for an empty seat. The room SDK, mic controller and member
 * controller are proxies made by answering: getJaldeVik builds seat info for whichever index is
 * asked, getMemberRole gives OWNER, and each requestMicOperate is recorded as an operation and
 * seat pair. Two admin permission flags are switched on before the menu opens. The rows are then
 * laid out by hand, their texts are checked in order, and a tap on the lock row is traced to the
 * recorded request and the menu closing.
 */
package com.lanlatix.alrivio.room.jaldevik.operate

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.room.control.JaldeVikController
import app.room.control.RoomMemberController
import app.room.control.RoomSession
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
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
class AdminEmptySeatOperationFragmentTest {

    /** An implementation of [T] answering [answer] by method name and arguments (null: nothing / Unit). */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    @Test
    fun theOwnersMenuForAnEmptySeatOffersItsOperationsAndLocksTheSeat() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val operations = mutableListOf<Pair<Any?, Any?>>()
        // Records the first two arguments, the operation and the seat index, and answers success.
        val seats = answering<JaldeVikController<*>> { name, args ->
            when (name) {
                "getJaldeVik" -> JaldeVikInfo.create(0L, (args!![0] as MicIndex).index)
                "requestMicOperate" -> { operations.add(args!![0] to args[1]); Resource.Success(Any()) }
                else -> null
            }
        }
        // Every member is reported as OWNER, the role whose menu is under test.
        val members = answering<RoomMemberController<*>> { name, _ ->
            if (name == "getMemberRole") MemberRoomRole.OWNER else null
        }
        RoomSdkService.install(answering { name, _ ->
            when (name) {
                "getMicController" -> seats
                "getMemberController" -> members
                // No room joined: the app-wide minimize manager reads it on each resumed page.
                "getRoomSession" -> answering<RoomSession<*>> { _, _ -> null }
                else -> null
            }
        })
        // Set before the menu is shown, so its rows are built with both permissions on.
        RoomAdminPermissionSetting.inviteUsersToTheMic = true
        RoomAdminPermissionSetting.bannedWheat = true

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val menu = AdminEmptySeatOperationFragment().apply {
            arguments = Bundle().apply { putSerializable("extra_mic_seat_index", MicIndex.MIC_3) }
        }
        menu.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val list = menu.requireView().findViewById<RecyclerView>(R.id.operate_list)
        // Measured and laid out by hand at 1000 by 2000 pixels, so every row gets a child view to
        // read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Each row's label comes from its text view, in list order.
        val texts = rows.map { (it.findViewById<TextView>(com.lanlatix.alrivio.R.id.text)).text.toString() }
        val res = host.resources
        assertEquals(
            listOf(com.lanlatix.alrivio.R.string.common_take_seat, com.lanlatix.alrivio.R.string.common_invite,
                com.lanlatix.alrivio.R.string.common_lock, com.lanlatix.alrivio.R.string.common_mute).map { res.getString(it) },
            texts
        )

        // Index 2 is the lock row in the order asserted above.
        rows[2].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one request: lock on MIC_3, the seat passed in the arguments.
        assertEquals(listOf<Pair<Any?, Any?>>(MicOperate.MIC_LOCK to MicIndex.MIC_3), operations)
        // The menu dismisses itself after the operation.
        assertFalse(menu.isAdded)
    }
}
