/*
 * Ranking row type that overrides every base property, so the base isFollowed getter reads this
 * class's followed, which is false unless given.
 */
package com.lanlatix.alrivio.oblanex.data

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult

data class RankDrawResult(
    override val result: GamePlayerResult,
    override val playerInfo: GamePlayerInfo?,
    override val playerResult: PlayerResult?,
    override var followed: Boolean = false
) : BaseRankResult(result, playerInfo, playerResult, followed)
