package com.lanlatix.alrivio.game.rocket

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.game.rocket.floatview.RocketHeadlineFloatView
import com.lanlatix.alrivio.game.rocket.manager.RocketManager
import com.lanlatix.alrivio.module.game.rocket.view.RocketHeadlineView
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.StartApp
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class RocketHeadlineTest {

    /** The rocket of the user's room (owner 77) reaching level 3 shows its headline float over the page in front. */
    @Test
    fun `a rocket level notify shows the headline float`() {
        val host = JobRoutes.host()
        val windows = WindowManagerProxy.windowManager
        val shown = StartApp.shownFloatViews()
        shown.filterIsInstance<RocketHeadlineFloatView>().forEach { windows.removeView(it) }
        val saved = RoomModule.service
        val inert = RoomModule.createService()
        RoomModule.service = object : IRoomService by inert {
            override fun getService(): IRoomService = this
            override fun getOwnerUid(): Long = 77L
        }
        // The headline slides in, stays 5 s and goes: frames wait for the clock, so it stays to be read.
        ShadowChoreographer.setPaused(true)
        try {
            // The manager as the app makes it, listening on this app's socket, with no headline showing yet.
            RocketManager()
            val network = App.instance.networkService
            LocalApi.idleUntil { network.notifyMap.containsKey("URI_ROOM_ROCKET_LV3_NOTIFY") }
            network.javaClass.getDeclaredMethod("dispatchNotify", String::class.java, String::class.java, String::class.java)
                .apply { isAccessible = true }
                .invoke(network, "URI_ROOM_ROCKET_LV3_NOTIFY", """{"roomid":77,"level":3,"picurl":"","seqId":1}""", "ok")
            LocalApi.idleUntil { shown.any { it is RocketHeadlineFloatView } }
            val float = shown.filterIsInstance<RocketHeadlineFloatView>().single()
            assertEquals(host.getString(R.string.game_rocket_headline_title, 77L),
                (float.getChildAt(0) as RocketHeadlineView).binding.titleText.text.toString())
            windows.removeView(float)
        } finally {
            ShadowChoreographer.setPaused(false)
            RoomModule.service = saved
        }
    }
}
