/*
 * Lists the Ludo screens, each with a tag string and a lambda that builds its fragment only when
 * called, so no fragment is made until a caller runs init.
 */
package com.lanlatix.alrivio.newludo.data

import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.newludo.game.GameStartFragment
import com.lanlatix.alrivio.newludo.match.fragment.LudoCreateFragment
import com.lanlatix.alrivio.newludo.match.fragment.LudoSingleMatchFragment

enum class LudoGamePage(val tag: String, val init: () -> Fragment?) {
    GAME_START(
        "game_start",
        { GameStartFragment.createInstance() }
    ),
    CREATE_CONFIG(
        "create_config",
        { LudoCreateFragment.newInstance() }
    ),
    SINGLE_MATCH(
        "single_match",
        { LudoSingleMatchFragment.newInstance() }
    ),
    /**
     * The game page has no fragment here: its init always returns null, so callers must handle
     * null.
     */
    GAME("game", { null })
}
