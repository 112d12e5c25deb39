package com.lanlatix.alrivio.module.game.data

/** The `type` of a SUPER_WINNER_RESULT_NOTIFY: the round's winner, or one player weeded out (values CHOSEN). */
enum class RouletteResultNotifyType(val type: Int) {
    Win(1),
    WeedOut(2),
}
