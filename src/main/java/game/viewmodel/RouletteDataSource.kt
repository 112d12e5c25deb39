/*
 * Supplies four nullable LiveData streams of roulette notifications: spin (typed RefundNotify),
 * winner result, state (typed BetNotify) and room-owner rebate.
 */
package game.viewmodel

import androidx.lifecycle.LiveData
import app.redpacket2.BetNotify
import app.redpacket2.RefundNotify
import com.lanlatix.alrivio.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify

interface RouletteDataSource {
  fun observeRouletteSpin(): LiveData<RefundNotify?>
  fun observeWinnerResult(): LiveData<RouletteWinnerResultNotify?>
  fun observeRouletteState(): LiveData<BetNotify?>
  fun observeRoomOwnerRebate(): LiveData<RouletteRoomOwnerRebateNotify?>
}
