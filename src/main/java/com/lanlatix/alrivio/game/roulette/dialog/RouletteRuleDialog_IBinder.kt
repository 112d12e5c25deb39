package com.lanlatix.alrivio.game.roulette.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.game.data.RouletteConfigInfo

/** The round's config the roulette's rules button passes ("extra_roulette_config"); without arguments the field stays. */
class RouletteRuleDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val dialog = target as RouletteRuleDialog
        dialog.arguments?.let {
            dialog.config = it.getParcelable<RouletteConfigInfo>("extra_roulette_config")
        }
    }
}
