/*
 * Checks that GameModule's three factory methods give a room owner a RedPacketViewModel, a
 * RouletteViewModel and a NorsaRaPKViewModel. A bare ViewModelStoreOwner stands in for the room.
 */
package com.lanlatix.alrivio.game

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.game.miccharmpk.viewmodel.NorsaRaPKViewModel
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.roulette.viewmodel.RouletteViewModel
import com.lanlatix.alrivio.module.game.GameModule
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameControllersTest {
    @Test
    fun `the game module hands a room its red packet, roulette and charm PK view models, one each`() {
        val room = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val redPackets = GameModule.createPanelController(room)
        assertTrue(redPackets is RedPacketViewModel)
        // A second call for the same owner must return the stored instance, not a new one.
        assertSame(redPackets, GameModule.createPanelController(room))
        assertTrue(GameModule.createRoomController(room) is RouletteViewModel)
        assertTrue(GameModule.createGameController(room) is NorsaRaPKViewModel)
    }
}
