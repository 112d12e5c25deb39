/*
 * Fills guessAnswersRoundData from the "extra_result_data" parcelable list, setting it to null
 * when the arguments or the key are missing.
 */
package com.lanlatix.alrivio.guessgame.dialog

import com.lanlatix.frame.router.RouterBinder

class GuessGameRoundResultDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val realTarget = target as GuessGameRoundResultDialog
        realTarget.guessAnswersRoundData = realTarget.arguments?.getParcelableArrayList("extra_result_data")
    }
}
