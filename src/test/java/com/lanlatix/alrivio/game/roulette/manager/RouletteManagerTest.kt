package com.lanlatix.alrivio.game.roulette.manager

import android.os.Looper
import app.redpacket2.RefundNotify
import app.redpacket2.RouletteWeedOutNotify
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.game.roulette.viewmodel.RouletteViewModel
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.testService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The roulette's pushes as the room's roulette (RouletteViewModel) gets them from the roulette manager. */
@RunWith(RobolectricTestRunner::class)
class RouletteManagerTest {

    /**
     * [json] as the room socket delivers it to the manager's subscriber [listener] (its filter, then its handler). The
     * manager is the app's one, which may have subscribed on an earlier test's network service.
     */
    private fun <T> push(listener: String, type: Class<T>, json: String) {
        @Suppress("UNCHECKED_CAST")
        val subscriber = RouletteManager::class.java.getDeclaredField(listener).apply { isAccessible = true }
            .get(rouletteManager) as UriSubscriber<T>
        val data = Gson().fromJson(json, type)
        if (subscriber.filter(data)) subscriber.onReceive(data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a knock-out on the result push is no win, and a refund or rebate reaches only its room and its user`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // In room 77, signed in as 1001: the test's own room and profile services (an earlier test may have left its own).
        val roomInert = RoomModule.createService()
        RoomModule.testService = object : IRoomService by roomInert {
            override fun getService(): IRoomService = this
            override fun getOwnerUid(): Long? = 77L
        }
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
        }
        val roulette = RouletteViewModel()
        try {
            // Both subscribers of the round's result push get it.
            push("winnerResultListener", RouletteWinnerResultNotify::class.java, """{"type":2,"uid":501}""")
            push("weedOutListener", RouletteWeedOutNotify::class.java, """{"type":2,"uid":501}""")
            assertEquals(501L, roulette.getRouletteWeedOutNotify().value?.uid)
            assertNull(roulette.getRouletteWinnerNotify().value)

            push("refundListener", RefundNotify::class.java, """{"roomId":78,"amount":30}""")
            assertNull(roulette.observeRouletteSpin().value)
            push("refundListener", RefundNotify::class.java, """{"roomId":77,"amount":40}""")
            assertEquals(40, roulette.observeRouletteSpin().value?.amount)

            push("roomOwnerRebateListener", RouletteRoomOwnerRebateNotify::class.java, """{"seqId":1,"uid":2002,"coins":5}""")
            assertNull(roulette.observeRoomOwnerRebate().value)
            push("roomOwnerRebateListener", RouletteRoomOwnerRebateNotify::class.java, """{"seqId":1,"uid":1001,"coins":6}""")
            assertEquals(6, roulette.observeRoomOwnerRebate().value?.coins)
        } finally {
            rouletteManager.removeListener(roulette)
            ProfileModule.testService = inert
            RoomModule.testService = roomInert
        }
    }
}
