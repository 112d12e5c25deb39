/*
 * Carries one player's game result, optional player info and player result, and a mutable followed
 * flag (false by default), all handed on to BaseRankResult.
 */
package com.lanlatix.alrivio.oblanex.data

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult

data class RankWinResult(
    override val result: GamePlayerResult,
    override val playerInfo: GamePlayerInfo?,
    override val playerResult: PlayerResult?,
    override var followed: Boolean = false
) : BaseRankResult(result, playerInfo, playerResult, followed)
