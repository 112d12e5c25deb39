/*
 * Lists the pages of the game flow, each with a string tag and a factory lambda that runs again
 * each time it is invoked.
 */
package com.lanlatix.alrivio.uno.data

import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.uno.fragment.GameStartFragment
import com.lanlatix.alrivio.uno.fragment.UnoCreateFragment
import com.lanlatix.alrivio.uno.fragment.UnoMatchFragment

enum class UnoGamePage(val tag: String, val init: () -> Fragment?) {

    GAME_START("game_start", { GameStartFragment.newInstance() }),

    CREATE_CONFIG("create_config", { UnoCreateFragment.newInstance() }),

    GAME_MATCH("game_match", { UnoMatchFragment.create() }),

    /**
     * This page's factory returns null, so any caller of init must handle a missing fragment.
     */
    GAME("game", { null }),

}
