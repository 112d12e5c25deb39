package com.lanlatix.alrivio.oblanex.data

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult

data class RankWinResult(
    private val result: GamePlayerResult,
    private val playerInfo: GamePlayerInfo?,
    private val playerResult: PlayerResult?,
    private var followed: Boolean = false
) : BaseRankResult(result, playerInfo, playerResult, followed) {

    override fun getResult() = result

    /**
     * Writes this class's own followed field, which isFollowed reads and which the data class uses
     * in equals and hashCode.
     */
    override fun setFollowed(followed: Boolean) {
        this.followed = followed
    }

    fun isFollowed(): Boolean = followed

    fun getPlayerInfo(): GamePlayerInfo? = playerInfo

    fun getPlayerResult(): PlayerResult? = playerResult
}
