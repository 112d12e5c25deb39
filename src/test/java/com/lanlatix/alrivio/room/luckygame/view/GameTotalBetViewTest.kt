/*
 * Drives one GameTotalBetView through dashboard and win updates and reads its label and total
 * after each step. Within a round the bets are summed. A win for the current round replaces them,
 * and a later round shows its bets again.
 */
package com.lanlatix.alrivio.room.luckygame.view

import app.room.binding.TotalBetBinding
import com.lanlatix.alrivio.module.room.data.RoomDashboardInfo
import com.lanlatix.alrivio.module.room.data.RoomLotteryResultInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameTotalBetViewTest {

    private fun dashboard(round: Int, amounts: Map<Int, Long>) =
        RoomDashboardInfo(1, 7L, round, 10, emptyList(), emptyMap(), amounts, emptyMap(), emptyMap(), 0L)

    @Test
    fun `a round's win stays over that round's bets, a later round shows its bets again`() {
        val view = GameTotalBetView(RuntimeEnvironment.getApplication())
        val binding = TotalBetBinding.bind(view)
        view.updateFromDashboard(dashboard(3, mapOf(1 to 1_000L, 2 to 500L)))
        // 1,000 + 500 = 1,500 coins, shown as 1.5K.
        assertEquals("Choose your bet" to "1.5K", binding.betLabel.text.toString() to binding.totalAmount.text.toString())

        view.showWinResult(RoomLotteryResultInfo(1, 7L, 3, totalDrawAmount = 2_340_000L))
        // This is still round 3, so the new 9,000 bet does not replace the win: 2,340,000 is shown
        // as 2.3M.
        view.updateFromDashboard(dashboard(3, mapOf(1 to 9_000L)))
        assertEquals("Total win" to "2.3M", binding.betLabel.text.toString() to binding.totalAmount.text.toString())

        view.updateFromDashboard(dashboard(4, mapOf(1 to 999L)))
        assertEquals("Choose your bet" to "999", binding.betLabel.text.toString() to binding.totalAmount.text.toString())
    }
}
