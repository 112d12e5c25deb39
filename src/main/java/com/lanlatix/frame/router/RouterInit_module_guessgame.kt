/*
 * Maps the guess game's four paths to its create screen, its game fragment and its two result
 * dialogs.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.guessgame.activity.GuessCreateActivity
import com.lanlatix.alrivio.guessgame.dialog.GuessGameResultDialog
import com.lanlatix.alrivio.guessgame.dialog.GuessGameRoundResultDialog
import com.lanlatix.alrivio.guessgame.fragment.GuessGameFragment

internal class RouterInit_module_guessgame : IRouterInit {
    /**
     * "/Game" has a capital G and no module prefix. String keys compare case-sensitively, so it is
     * distinct from every "/game..." path.
     */
    override val routes = hashMapOf(
        "/guess_create" to GuessCreateActivity::class.java,
        "/Game" to GuessGameFragment::class.java,
        "/guess_game/game_round_result" to GuessGameRoundResultDialog::class.java,
        "/guess_game/game_result" to GuessGameResultDialog::class.java
    )
}
