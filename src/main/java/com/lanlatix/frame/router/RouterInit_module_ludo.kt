/*
 * Maps the ludo area's two selection fragments and its result dialog to paths under "/ludo/".
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.ludo.dialog.GameResultDialog
import com.lanlatix.alrivio.ludo.mode.LudoGameModeSelectFragment
import com.lanlatix.alrivio.ludo.mode.LudoGamePlayerNumSelectFragment

internal class RouterInit_module_ludo : IRouterInit {
    /**
     * "/ludo/game_result" is separate from the newludo table's "/newludo/game_result", and each
     * one opens its own result dialog class.
     */
    override val routes = hashMapOf<String, Class<*>>(
        "/ludo/fragment/select_mode" to LudoGameModeSelectFragment::class.java,
        "/ludo/fragment/select_player_num" to LudoGamePlayerNumSelectFragment::class.java,
        "/ludo/game_result" to GameResultDialog::class.java
    )
}
