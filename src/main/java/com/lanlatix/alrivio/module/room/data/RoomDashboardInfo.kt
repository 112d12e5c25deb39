/*
 * Gson-mapped snapshot of a room's betting game round: the round number, the time left, the top
 * five bettors, per-option totals and user counts, and a timestamp.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * Options are keyed by Int. bettingUid2FoodsCoins maps each uid to per-option Long values, and
 * option2Cake2NumMap nests a Long-keyed map under each option.
 */
data class RoomDashboardInfo(
    @Must
    @SerializedName("probabilityGameType")
    val luckyGameType: Int,

    @SerializedName("roomId")
    val roomId: Long,

    // 当前第几轮
    @SerializedName("currRoundNum")
    val currRoundNum: Int,

    // 本轮剩余时间
    @SerializedName("currRoundLeftTime")
    val currRoundLeftTime: Int,

    // 当前玩家榜单
    @SerializedName("currRoundBetTop5")
    val currRoundBetTop5: List<UserBetInfo>,

    @SerializedName("option2Cake2NumMap")
    val option2Cake2NumMap: Map<Int, Map<Long, Long>>,

    @SerializedName("option2Amount")
    val option2Amount: Map<Int, Long>,

    @SerializedName("option2UserCount")
    val option2UserCount: Map<Int, Long>,

    // key: uid
    @SerializedName("bettingUid2FoodsCoins")
    val bettingUid2FoodsCoins: Map<Long, Map<Int, Long>>,

    @SerializedName("ts")
    val ts: Long
)
