/*
 * Maps each game page to a fragment tag and a factory that builds a new fragment.
 */
package com.lanlatix.alrivio.ralsatra.data

import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.ralsatra.fragment.RalsatraCreateFragment
import com.lanlatix.alrivio.ralsatra.fragment.RalsatraSingleMatchFragment
import com.lanlatix.alrivio.ralsatra.fragment.GameStartFragment

enum class RalsatraGamePage(val tag: String, val init: () -> Fragment?) {
    GAME_START("game_start", { GameStartFragment.newInstance() }),
    CREATE_CONFIG("create_config", { RalsatraCreateFragment.newInstance() }),
    SINGLE_MATCH("single_match", { RalsatraSingleMatchFragment.newInstance() }),
    /**
     * This factory returns null, so callers must handle a page that has no fragment.
     */
    GAME("game", { null}),
    ;
}
