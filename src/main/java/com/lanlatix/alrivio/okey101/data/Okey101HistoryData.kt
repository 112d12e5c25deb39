/*
 * Holds one history record as Gson fills it from JSON. Only isWinner, reward and endTime can be
 * read from outside, while all five fields count for equality, hashing and the string form.
 */
package com.lanlatix.alrivio.okey101.data

import com.google.gson.annotations.SerializedName

/**
 * @property gameMode Int 游戏场次
 * @property isWinner Boolean 胜利or失败
 * @property reward Int 奖励
 * @property rank Int 名次
 */
class Okey101HistoryData {
    /**
     * Private, and read only by equals, hashCode and toString.
     */
    @SerializedName("gameMode")
    private val gameMode: Int = 0

    /**
     * Stored under the JSON key isWinner and exposed read-only through the isWinner getter below.
     */
    @SerializedName("isWinner")
    private val winner: Boolean = false
    val isWinner: Boolean get() = winner

    @SerializedName("reward")
    val reward: Int = 0

    @SerializedName("rank")
    private val rank: Int = 0

    @SerializedName("endTime")
    val endTime: Long = 0L

    /**
     * Compares all five fields, and endTime is checked before rank, in the same order that
     * hashCode folds them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Okey101HistoryData) return false

        if (gameMode != other.gameMode) return false
        if (winner != other.winner) return false
        if (reward != other.reward) return false
        if (endTime != other.endTime) return false
        if (rank != other.rank) return false

        return true
    }

    /**
     * With every field at its default, the fold goes 0, then 1237 for false, 38347, 1188757 and
     * finally 36851467.
     */
    override fun hashCode(): Int {
        var result = gameMode.hashCode()
        result = 31 * result + winner.hashCode()
        result = 31 * result + reward.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + rank.hashCode()
        return result
    }

    override fun toString(): String {
        return "Okey101HistoryData(gameMode=$gameMode, isWinner=$winner, reward=$reward, endTime=$endTime, rank=$rank)"
    }
}
