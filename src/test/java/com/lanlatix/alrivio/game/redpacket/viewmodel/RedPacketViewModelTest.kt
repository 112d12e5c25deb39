package com.lanlatix.alrivio.game.redpacket.viewmodel

import android.os.Looper
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedPacketViewModelTest {

    private fun packet(id: String, time: Long, grabbed: Int = 0) = RedPacketInfo(
        redPacketId = id, sender = 1, maxGrabNum = 5, grabbedNum = grabbed,
        coinValue = 100, coinGrabbedValue = 0, redPacketTime = time
    )

    private fun rain(id: String) = RedPacketRainInfo(id, 1, "", "", "", 0, 0, 0, 100, 10)

    @Test
    fun `a pushed packet replaces the held one of its id and the list stays oldest first`() {
        val merged = RedPacketViewModel().mergeRedPackets(
            listOf(packet("a", 20), packet("b", 10)),
            listOf(packet("a", 20, grabbed = 3), packet("c", 5))
        )
        assertEquals(listOf("c", "b", "a"), merged.map { it.redPacketId })
        assertEquals(3, merged.last().grabbedNum)
    }

    @Test
    fun `a rain start is queued once, newest first, and leaves the queue when dropped`() {
        val viewModel = RedPacketViewModel()
        viewModel.onRedPacketRainStarted(rain("r1"))
        viewModel.onRedPacketRainStarted(rain("r2"))
        viewModel.onRedPacketRainStarted(rain("r1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("r2", "r1"), viewModel.redPacketRainList.value?.map { it.redPacketId })
        viewModel.showMessage("r1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("r2"), viewModel.redPacketRainList.value?.map { it.redPacketId })
    }
}
