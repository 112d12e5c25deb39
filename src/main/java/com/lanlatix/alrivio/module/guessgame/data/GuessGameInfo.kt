package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The guess-answer game of a room (the room's mic mode info `guessAnswerGameInfo`, and each game
 * push): its stage, round (with [currentRoundData], the round's question and answers), the ready
 * players and the end times of the round and stage in server milliseconds, with [currentServerMs]
 * the server time of the push. JSON names = field names (chosen).
 * [serverTs] is set by the game manager from the mic seats snapshot a recovered game comes in.
 */
@Parcelize
data class GuessGameInfo(
    @SerializedName("gameId") val gameId: String = "",
    @SerializedName("gameStage") val gameStage: Int = GuessGameStage.NO_INIT.stage,
    @SerializedName("round") val round: Int = 0,
    @SerializedName("readyUids") val readyUids: Set<Long> = emptySet(),
    @GsonNullable @SerializedName("gameMeta") val gameMeta: String? = null,
    @SerializedName("roundCountDownSec") var roundCountDownSec: Int = 0,
    @SerializedName("stageCountDownSec") var stageCountDownSec: Int = 0,
    @SerializedName("roundEndMill") val roundEndMill: Long = 0,
    @SerializedName("stageEndMill") val stageEndMill: Long = 0,
    @SerializedName("currentServerMs") val currentServerMs: Long = 0,
    @SerializedName("settlementDelaySwitch") val settlementDelaySwitch: Boolean = false,
    @GsonNullable @SerializedName("currentRoundData") val currentRoundData: GuessAnswersRoundData? = null,
    @GsonNullable @SerializedName("currentStageData") val currentStageData: GuessGameStageData? = null,
) : Parcelable {
    @IgnoredOnParcel
    var serverTs: Long = 0

    /** The players; not kept across a parcel (the next game info brings them). */
    @IgnoredOnParcel
    @SerializedName("gamePlayers")
    var gamePlayers: List<GamePlayerInfo> = emptyList()

    /** Set once the game is over; not kept across a parcel. */
    @IgnoredOnParcel
    @GsonNullable
    @SerializedName("overData")
    var overData: GuessAnswerGameOverData? = null
}
