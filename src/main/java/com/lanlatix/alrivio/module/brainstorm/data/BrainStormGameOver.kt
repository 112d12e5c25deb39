package com.lanlatix.alrivio.module.brainstorm.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import kotlinx.parcelize.Parcelize

/**
 * The end of a brain storm game (the game info's `gameOverData`): the two players, the winner first
 * unless it is a draw. [gameId] is set by the brain storm manager. JSON names = field names (chosen).
 */
@Parcelize
data class BrainStormGameOver(
    @SerializedName("gameId") var gameId: String = "",
    @SerializedName("players") val players: List<GamePlayerInfo> = emptyList(),
    @SerializedName("isDraw") val isDraw: Boolean = false,
) : Parcelable {
    /** The signed-in user won: no draw, and they stand first. */
    fun isWin(): Boolean = !isDraw && players.firstOrNull()?.playerId == AccountModule.getUid()
}
