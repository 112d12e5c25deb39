/*
 * Pairs one player's game result with that player's profile, which may be null, and a follow flag
 * that defaults to null.
 */
package com.lanlatix.alrivio.uno.data

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult

data class RankResult(
    val result: GamePlayerResult,
    val playerInfo: GamePlayerInfo?,
    var followed: Boolean? = null
)
