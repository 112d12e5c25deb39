package com.lanlatix.alrivio.okey101.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @property playerId Long 玩家id
 * @property feeOrder String 收费ID
 * @property isWinner Boolean 是否赢家
 * @property rank Int 名次
 * @property exp Int 经验值
 * @property score Int 积分
 * @property reward Long 奖励
 *
 */
@Parcelize
data class PlayerResult(
    @SerializedName("playerId")
    var playerId: Long = 0,
    @SerializedName("feeOrder")
    val feeOrder: String = "",
    @SerializedName("isWinner")
    val isWinner: Boolean,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("score")
    var score: Int,
    @SerializedName("reward")
    var reward: Long,
    @SerializedName("exp")
    var exp: Int,
) : Parcelable
