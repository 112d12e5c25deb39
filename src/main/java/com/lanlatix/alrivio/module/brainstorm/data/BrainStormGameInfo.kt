package com.lanlatix.alrivio.module.brainstorm.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.zalvovo.data.CommonGameInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The brain-storm game of a room (the room's mic mode info `brainGameInfo`, and each game push):
 * its stage, rounds (with [currentRound] and, once over, [gameOverData]), the stage's end in server
 * milliseconds with [currentServerMs] the server time of the push. JSON names = field names (chosen).
 * [serverTs] is set by the room manager from the mic seats snapshot; [gameMeta] is replaced by the
 * manager with the meta the game engine hands back.
 */
@Parcelize
data class BrainStormGameInfo(
    @SerializedName("gameId") val gameId: String = "",
    @SerializedName("gameStage") val gameStage: Int = 0,
    @SerializedName("round") val round: Int = 0,
    @SerializedName("totalRound") val totalRound: Int = 0,
    @SerializedName("countDownSec") val countDownSec: Int = 0,
    @SerializedName("stageEndMs") val stageEndMs: Long = 0,
    @SerializedName("currentServerMs") val currentServerMs: Long = 0,
    @SerializedName("maxScore") val maxScore: Int = 0,
    @SerializedName("channel") val channel: Long = 0,
    @GsonNullable @SerializedName("gameMeta") var gameMeta: String? = null,
    @GsonNullable @SerializedName("currentRound") val currentRound: BrainStormRound? = null,
    @GsonNullable @SerializedName("gameOverData") val gameOverData: BrainStormGameOver? = null,
) : Parcelable, CommonGameInfo {
    @IgnoredOnParcel
    var serverTs: Long = 0

    /** The players; not kept across a parcel (the next game info brings them). */
    @IgnoredOnParcel
    @SerializedName("gamePlayers")
    var gamePlayers: List<GamePlayerInfo> = emptyList()
}
