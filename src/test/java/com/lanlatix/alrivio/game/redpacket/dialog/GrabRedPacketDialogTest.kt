/*
 * Robolectric tests for the grab red packet dialog. The first opens it by route for packet types 3
 * and 1, and waits until the cover view holds its player. That player is added only after an
 * IO-thread copy, so the test polls the main looper in 50 ms steps for up to ten seconds. The
 * second builds a RedPacketComp on a headless page fragment and feeds the panel controller's
 * redPacketList the same packet twice. It then checks that the dialog from the first value is
 * still added after the second.
 */
package com.lanlatix.alrivio.game.redpacket.dialog

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.game.binding.RedPacketGrabBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.alrivio.room.chatroom.page.chat.ChatFamilyLogoLayerFactory
import com.lanlatix.alrivio.room.chatroom.page.chat.ChatRoomViewIds
import com.lanlatix.alrivio.room.game.redpacket.entry.RedPacketComp
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GrabRedPacketDialogTest {

    @Test
    fun `the grab dialog plays its cover from the assets, for a coin and for a gift packet`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // One pass per packet type. Each dialog is dismissed and the looper idled before the next
        // is shown under the same tag.
        for (type in listOf(3, 1)) {
            // As RedPacketComp.showGrabDialog opens it for a tap on the room's entry (no cover config: the default cover).
            val dialog = (Router.createFragment("/game/grab_red_packet") as BaseDialogFragment).apply {
                arguments = Bundle().apply {
                    // A fresh packet with nothing grabbed, in room 7, for the given type.
                    putParcelable("extra_red_packet_info", RedPacketInfo("rp$type", type, 7L, 5, 0, 100, 0, 0L, "Sender"))
                    putBoolean("extra_auto_dismiss", false)
                    putLong("extra_room_id", 7L)
                }
            }
            dialog.show(host.supportFragmentManager, "GrabRedPacket")
            ShadowLooper.idleMainLooper()
            val cover = RedPacketGrabBinding.bind(dialog.requireView()).normalCoverView
            // The asset is copied to the cache on an IO thread, then its player is added to the cover view.
            val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
            // idleMainLooper with a duration also advances the clock, so posted delays fall due
            // while the IO copy finishes.
            while (cover.childCount == 0 && System.nanoTime() < end) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // Exactly one child: the player is added once, not once per idle.
            assertEquals("cover player of type $type", 1, cover.childCount)
            dialog.dismiss()
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun `a packet's grab dialog in the room stays open when the packet list is loaded again`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A view-less fragment, added only so RedPacketComp and the panel controller have a
        // lifecycle and a child fragment manager.
        val page = Fragment()
        host.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        val root = LinearLayoutCompat(host).also { host.setContentView(it) }
        RedPacketComp(page, DynamicLayers(page, root, ChatRoomViewIds.familyViewIds, ChatFamilyLogoLayerFactory())).create()
        @Suppress("UNCHECKED_CAST")
        val packets = GameModule.createPanelController(page)!!.redPacketList as MutableLiveData<Resource<List<RedPacketInfo>?>>
        val list = listOf(RedPacketInfo("rp1", 3, 7L, 5, 0, 100, 0, 0L, "Sender"))
        // The room's packets as loaded, then the same packets from a later load.
        packets.value = Resource.Success(list)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The first value opened the dialog under the page's child fragment manager with the
        // "GrabRedPacket" tag; it is held to be checked after the reload.
        val dialog = page.childFragmentManager.findFragmentByTag("GrabRedPacket")
        packets.value = Resource.Success(list)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // If no dialog had been found, null would not equal true and the test fails.
        assertEquals(true, dialog?.isAdded)
    }
}
