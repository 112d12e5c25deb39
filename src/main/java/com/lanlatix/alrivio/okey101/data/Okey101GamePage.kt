/*
 * Maps each game page to a tag and a factory for its fragment, and the factory may return null.
 */
package com.lanlatix.alrivio.okey101.data

import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.okey101.fragment.LoadingGameFragment
import com.lanlatix.alrivio.okey101.fragment.Okey101MatchFragment

enum class Okey101GamePage(val tag: String, val init: () -> Fragment?) {
    LOADING("loading", {
        LoadingGameFragment.create()
    }),
    MATCH("match", {
        Okey101MatchFragment.newInstance()
    }),
    /**
     * GAME builds no fragment, so callers of init must handle null here.
     */
    GAME("game", { null }),
}
