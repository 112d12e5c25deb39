/*
 * Maps each game screen to a tag string and to a factory that builds a new fragment for that
 * screen each time it is called.
 */
package com.lanlatix.alrivio.oblanex.data

import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.oblanex.fragment.GameStartFragment
import com.lanlatix.alrivio.oblanex.fragment.OblanexCreateFragment
import com.lanlatix.alrivio.oblanex.fragment.OblanexMatchFragment

enum class OblanexGamePage(
    val tag: String,
    val init: () -> Fragment?
) {
    GAME_START("game_start", { GameStartFragment.create() }),
    CREATE_CONFIG("create_config", { OblanexCreateFragment.create() }),
    SINGLE_MATCH("single_match", { OblanexMatchFragment.newInstance() }),
    /**
     * This factory yields null, so no fragment is built here for this page.
     */
    GAME("game", { null })
}
