package com.lanlatix.alrivio.room.luckygame

import app.eldevia.data.MicSeatsInfo
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.room.data.LuckyGameInfo
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.sdk.controller.impl.WPLuckyGameController
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.frame.room.data.FlowStateInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A lucky-game room entered again, as its mic info gives it at each entry. */
@RunWith(RobolectricTestRunner::class)
class LuckyGameRoomEnterTest {

    @Test
    fun `a lucky game room left and entered again shows its game again`() {
        JoinedRoom.join()
        try {
            val lucky = wpRoomService().luckyGame as WPLuckyGameController
            repeat(2) { entry ->
                // The room's mic info at the entry: lucky fruit (1) at the room's mic version 5.
                lucky.updateLuckyGame(LuckyGameInfo(1), MicSeatsInfo(micVersion = 5))
                LocalApi.idleUntil { lucky.getLuckyGameInfo() != null }
                assertEquals("entry ${entry + 1}", 1, lucky.getLuckyGameInfo()?.luckyGameType)
                lucky.onRoomLeft(FlowStateInfo(77L))
            }
        } finally {
            JoinedRoom.leave()
        }
    }
}
