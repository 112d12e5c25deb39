/*
 * Copies the "extra_mic_seat_index" argument into micIndex, falling back to a parsed String form,
 * then the current value, then zero.
 */
package com.lanlatix.alrivio.guessgame.dialog

import com.lanlatix.frame.router.RouterBinder

class GuessGameResultDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val realTarget = target as GuessGameResultDialog
        realTarget.micIndex =
            realTarget.arguments?.getInt("extra_mic_seat_index", realTarget.arguments?.getString("extra_mic_seat_index")?.toIntOrNull() ?: realTarget.micIndex ?: 0) ?: realTarget.micIndex
    }
}
