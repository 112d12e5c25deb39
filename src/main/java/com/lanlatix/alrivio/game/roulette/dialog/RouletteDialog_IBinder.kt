package com.lanlatix.alrivio.game.roulette.dialog

import com.lanlatix.frame.router.RouterBinder

/** The room id the room's game panel opens the roulette with ("extra_room_id"); without it the field stays. */
class RouletteDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val dialog = target as RouletteDialog
        dialog.arguments?.let {
            dialog.roomId = it.getLong("extra_room_id", dialog.roomId ?: 0L)
        }
    }
}
