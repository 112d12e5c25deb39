/*
 * Holds a game-result dialog's payload, an end flag and the per-player results, carried as room
 * data through Gson and Parcelable.
 */
package com.lanlatix.alrivio.module.oblanex.data

import android.os.Parcelable
import app.zalvovo.GameRoomData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 对局结果弹窗数据
 * @property isOver 1 表示对局结束
 * @property plays  玩家结果列表
 */
@Parcelize
data class GameResultDialogData(
    @SerializedName("is_over")
    val isOver: Int,
    @SerializedName("plays")
    val plays: MutableList<GamePlayerResult>
) : GameRoomData(), Parcelable {
    /**
     * Only the value 1 counts as over; 0 or 2 give false.
     */
    fun isOver(): Boolean = isOver == 1

    override fun toString(): String {
        return "GameResultDialogData(id=${id}, isOver=$isOver, plays=$plays)"
    }
}
