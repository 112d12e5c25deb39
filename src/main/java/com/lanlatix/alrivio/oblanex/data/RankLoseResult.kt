/*
 * Ranking row type that overrides every base property, so changing followed here is what the base
 * isFollowed reports. It starts out false.
 */
package com.lanlatix.alrivio.oblanex.data

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult

data class RankLoseResult(
    override val result: GamePlayerResult,
    override val playerInfo: GamePlayerInfo?,
    override val playerResult: PlayerResult?,
    override var followed: Boolean = false
) : BaseRankResult(result, playerInfo, playerResult, followed)
