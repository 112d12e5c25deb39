package com.lanlatix.alrivio.entereffect.manager

import app.profile2.ProfileDecorateView
import audience.RoomUserEnterNotify
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import com.lanlatix.frame.network.UriSubscriber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomenter.DecorateItem

@RunWith(RobolectricTestRunner::class)
class EnterEffectManagerTest {

    @Suppress("UNCHECKED_CAST")
    private fun EnterEffectManager.receive(notify: RoomUserEnterNotify) =
        (javaClass.getDeclaredField("enterRoomListener").apply { isAccessible = true }.get(this)
            as UriSubscriber<RoomUserEnterNotify>).onReceive(notify)

    @Test
    fun `entrances wait, keyed by uid, while nothing listens and are handed out once, and a listener gets them at once`() {
        val manager = EnterEffectManager()
        manager.receive(RoomUserEnterNotify(1L, mapOf(7L to DecorateItem(userNick = "a"), 8L to DecorateItem(userNick = "b")), enterTime = 5L))

        val waiting = manager.pollUnhandledEnterNotifyMap()
        assertEquals(setOf(7L, 8L), waiting.keys)
        assertEquals(7L, waiting.getValue(7L).uid)
        assertEquals(5L, waiting.getValue(8L).enterTime)
        assertTrue(manager.pollUnhandledEnterNotifyMap().isEmpty())

        val selected = mutableListOf<Long>()
        manager.addListener(object : ProfileDecorateView {
            override fun onFrameSelected(item: DecorateItem) { selected += item.uid }
            override fun onDecorateSelected(item: RoomGiftLevelUpSpeedUpDecor) {}
        })
        manager.receive(RoomUserEnterNotify(1L, mapOf(9L to DecorateItem(userNick = "c"))))
        assertEquals(listOf(9L), selected)
        assertTrue(manager.pollUnhandledEnterNotifyMap().isEmpty())
    }
}
