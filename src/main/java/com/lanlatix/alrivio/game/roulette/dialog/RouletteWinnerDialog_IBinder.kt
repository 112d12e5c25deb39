package com.lanlatix.alrivio.game.roulette.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify

/** The winner notify the roulette passes at a round's end ("extra_roulette_winner_notify"); without arguments the field stays. */
class RouletteWinnerDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val dialog = target as RouletteWinnerDialog
        dialog.arguments?.let {
            dialog.notify = it.getParcelable<RouletteWinnerResultNotify>("extra_roulette_winner_notify")
        }
    }
}
