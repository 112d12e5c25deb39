package com.lanlatix.alrivio.operation

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.ramadan.RamadanGiftApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.operation.brironix.manager.getBriroNixManager
import com.lanlatix.alrivio.room.brironix.data.BriroNixLocalService
import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.operation.brironix.data.BriroNix
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OperationRouteTest {

    @Test
    fun `the room's gift wish route shows another user's wished gifts only`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val info = UserBriroNixInfo(1, listOf(BriroNix(1, "a.png", 0), BriroNix(2, "b.png", 1), BriroNix(3, "c.png", 2)))

        // BriroNixComp.showBriroNixDialog opens it by this path, with these extras.
        val dialog = Router.getFragment("/operation/gift_wish") as BaseDialogFragment
        dialog.arguments = Bundle().apply {
            putLong("extra_uid", 42L)
            putParcelable("extra_gift_wish_info", info)
        }
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val grid = dialog.requireView().findViewById<RecyclerView>(R.id.rv_gift_wish)
        // The list's diff runs on the adapter's pool and posts its result to the main looper.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (grid.adapter?.itemCount == 2) break
            Thread.sleep(20)
        }
        assertEquals(2, grid.adapter?.itemCount)
    }

    @Test
    fun `entering a room asks the server for the user's own wishes, not a cached copy, and offers the wish dialog while none is made`() {
        // The app's wish manager, its wish API answered in-process (the app's server is not here).
        val manager: Any = getBriroNixManager()
        val apiField = manager.javaClass.getDeclaredField("briroNixHttpService\$delegate").apply { isAccessible = true }
        val saved = apiField.get(manager)
        val self = ProfileModule.getSelfUserId()
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        fun answer(status: Int) = apiField.set(manager, lazyOf(LocalApi.of(RamadanGiftApi::class.java, mapOf("getUserRamadanInfo" to
            """{"status":$status,"giftWishes":[{"giftId":1,"img":"a.png","status":0}]}"""), calls = calls)))
        var room: JoinedChatRoom? = null
        try {
            // Earlier the user's wishes were read (a seat's badge) while a wish was made: the manager keeps that copy.
            answer(1)
            val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
            val read = OperationModule.getRoomListViewModel(owner)!!.getGiftWishes(self, false)
            read.observeForever { }
            LocalApi.idleUntil { read.value != null }
            // Now the server has no wish for the user: entering a room asks it again and offers the wish dialog.
            answer(0)
            room = JoinedChatRoom()
            room.await { BriroNixLocalService.showBriroNixTime.takeIf { it > 0 } }
            assertEquals(2, calls.count { it == "getUserRamadanInfo" to listOf<Any?>(self) })
        } finally {
            room?.leave()
            apiField.set(manager, saved)
        }
    }
}
