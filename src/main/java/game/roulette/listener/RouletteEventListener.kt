/*
 * View callback contract for roulette push notifications. It extends BaseView, so the screen that
 * implements it receives refunds, weed-out records, cancellations, bet settlements, winner results
 * and owner rebates, each through its own method.
 */
package game.roulette.listener

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.game.data.RouletteCancelNotify
import com.lanlatix.alrivio.module.game.data.RouletteRoomOwnerRebateNotify
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import app.redpacket2.BetNotify
import app.redpacket2.RefundNotify
import app.redpacket2.RouletteWeedOutNotify

interface RouletteEventListener : BaseView{
    /**
     * Refund notifications arrive through the update callback, and weed-out notifications arrive
     * through the record callback.
     */
    fun onRouletteUpdate(data: RefundNotify)
    fun onRouletteRecord(data: RouletteWeedOutNotify)
    fun onRouletteCancel(data: RouletteCancelNotify)
    fun onRouletteBetSettle(data: BetNotify)
    fun onRouletteWinner(data: RouletteWinnerResultNotify)
    fun onRoomOwnerRebate(data: RouletteRoomOwnerRebateNotify)
}
