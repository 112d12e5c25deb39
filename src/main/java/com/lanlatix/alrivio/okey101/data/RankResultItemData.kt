/*
 * Bundles one ranking row: a required result, optional player info and player result, and a flag
 * for the large game-over window. Equality, hashing and toString all cover these four values.
 */
package com.lanlatix.alrivio.okey101.data

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult

/**
 * @property isWinDialog Boolean 是否游戏结束大窗口
 * @property result 排名结果
 * @property playerInfo 排名用户信息
 * @property playerResult 排名用户结果
 */
class RankResultItemData(
    val isWinDialog: Boolean,
    val result: GamePlayerResult,
    val playerInfo: GamePlayerInfo?,
    val playerResult: PlayerResult?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankResultItemData) return false

        // The flag counts too, so the same row shown in the large window and elsewhere is not
        // equal.
        if (isWinDialog != other.isWinDialog) return false
        if (result != other.result) return false
        if (playerInfo != other.playerInfo) return false
        if (playerResult != other.playerResult) return false

        return true
    }

    /**
     * The accumulator is named result1 because result is already the property, and null optionals
     * add 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result1 = isWinDialog.hashCode()
        result1 = 31 * result1 + result.hashCode()
        result1 = 31 * result1 + (playerInfo?.hashCode() ?: 0)
        result1 = 31 * result1 + (playerResult?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "RankResultItemData(isWinDialog=$isWinDialog, result=$result, playerInfo=$playerInfo, playerResult=$playerResult)"
    }
}
