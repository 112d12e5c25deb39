package com.lanlatix.alrivio.room.gift

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.gift.SendGiftPanelFragment
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentRoomGiftPanelBinding
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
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
class RoomGiftPanelRouteTest {

    /** A quiet room: an implementation of [type] whose calls answer empty values. */
    private fun quiet(type: Class<*>): Any? = when {
        type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "equals" -> false
                "hashCode" -> 0
                "toString" -> type.name
                // A member's profile (the send-to row asks for it): none served.
                "getUserProfile" -> Resource.Failure(CommonDataNullError())
                else -> quiet(method.returnType)
            }
        }
        type == java.lang.Boolean.TYPE -> false
        type == Integer.TYPE -> 0
        type == java.lang.Long.TYPE -> 0L
        type == String::class.java -> ""
        type.isEnum -> type.enumConstants.first()
        type == List::class.java || type == Collection::class.java -> emptyList<Any>()
        type == Set::class.java -> emptySet<Any>()
        type == Map::class.java -> emptyMap<Any, Any>()
        else -> null
    }

    @Test
    fun `a member card's gift button opens the room gift panel with the send panel, sending to that member`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        RoomSdkService.install(quiet(RoomSdkService::class.java) as RoomSdkService)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As RoomMemberInfoFragment's gift button opens it.
        val panel = Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?
        assertTrue("$panel", panel is RoomGiftPanelFragment)
        panel!!.arguments = Bundle().apply {
            putInt("extra_from_scene", FromScene.IN_ROOM.scene)
            putLong("extra_to_uid", 1001L)
        }
        panel.show(host.supportFragmentManager, "SendGiftPanel")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(panel.isResumed)
        assertTrue(panel.childFragmentManager.findFragmentById(R.id.send_gift_panel_fcv) is SendGiftPanelFragment)
        val binding = FragmentRoomGiftPanelBinding.bind(panel.requireView())
        // One member to send to: listed alone, no "all" choices, and the gift view model sends to that uid.
        val selector = binding.micOnMembersSelector
        assertEquals(1, selector.micOnMembers.adapter!!.itemCount)
        assertEquals(View.GONE, selector.selectAllBtn.visibility)
        assertEquals(View.GONE, selector.roomSelectSendAllIv.visibility)
        assertEquals(setOf(1001L), GiftModule.getViewModel(host)!!.selectedUidSet)
    }

    @Test
    fun `the room's sent-gift list route opens its page`() {
        // Registered by the room's route table; no first-commit line opens it, and its page (the first commit's) loads nothing.
        val page = JobRoutes.open("/room/send_gift_list", RoomSendGiftListActivity::class.java)
        assertTrue(page.binding.root.isAttachedToWindow)
    }
}
