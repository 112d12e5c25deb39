/*
 * Copies a fragment's argument bundle into its mode, bet amount and maximum player number fields,
 * accepting the numbers stored either as an Int or as a numeric string.
 */
package com.lanlatix.alrivio.ludo.mode

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode

class LudoGamePlayerNumSelectFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val obj = target as LudoGamePlayerNumSelectFragment
        if (obj.arguments != null) {
            obj.mode = (obj.arguments?.getSerializable("extra_mode") as? LudoGameMode)
        }
        obj.arguments?.apply {
            // The fallback is tried in this order: a numeric string under the same key, then the
            // field's current value, then 0. For example, a string "50" gives 50 because getInt
            // returns its default for an entry that is not an Int.
            val argsDef = getString("extra_bet_amount")?.toIntOrNull() ?: obj.betAmount ?: 0
            obj.betAmount = getInt("extra_bet_amount", argsDef)
        }
        obj.arguments?.apply {
            val argsDef = getString("extra_max_player_num")?.toIntOrNull() ?: obj.maxPlayerNum ?: 0
            obj.maxPlayerNum = getInt("extra_max_player_num", argsDef)
        }
    }
}
