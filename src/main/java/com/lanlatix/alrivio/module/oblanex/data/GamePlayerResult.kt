package com.lanlatix.alrivio.module.oblanex.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 玩家游戏结果
 * @property id 玩家id
 * @property rank 玩家排名
 * @property win 1 表示胜利
 * @property score 玩家积分
 * @property coin the game coins the player won (the two-player result dialogs show them; JSON name CHOSEN)
 * @property kills the players this one knocked out (the Ludo survive mode result; JSON name CHOSEN)
 * @property icons the honours earned (module.newludo.data.SurviveHonorIconType values; JSON name CHOSEN)
 */
@Parcelize
data class GamePlayerResult(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("win")
    val win: Int = 0,
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("coin")
    val coin: Int = 0,
    @SerializedName("kills")
    val kills: Int = 0,
    @SerializedName("icons")
    val icons: List<Int> = emptyList()
) : Parcelable {
    /**
     * Only the exact value 1 counts as a win; 0 or any other value reads as not won.
     */
    val isWin: Boolean get() = win == 1
}
