package com.lanlatix.alrivio.module.guessgame.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The current round of a guess game (the game info's `currentRoundData`): its number, its question,
 * the answers with those found so far shown, and per player uid the points won this round
 * ([uidToScore]) and the lives left ([uidToHealth]; a player without an entry has none).
 * JSON names = field names (chosen).
 */
@Parcelize
data class GuessAnswersRoundData(
    @SerializedName("round") val round: Int = 0,
    @GsonNullable @SerializedName("question") val question: GuessQuestion? = null,
    @SerializedName("answers") val answers: List<GuessAnswersRoundAnswer> = emptyList(),
    @GsonNullable @SerializedName("uidToScore") val uidToScore: Map<Long, Int>? = null,
    @SerializedName("uidToHealth") val uidToHealth: Map<Long, Int> = emptyMap(),
) : Parcelable

/**
 * The question of a round: its text by language code (language code -> text) and its answers.
 */
@Parcelize
data class GuessQuestion(
    @SerializedName("content") val content: Map<String, String> = emptyMap(),
    @SerializedName("answers") val answers: List<GuessAnswersRoundAnswer> = emptyList(),
) : Parcelable

/**
 * One answer of a round: its place on the board ([index], from 1), its text by language code, the
 * points it is worth, and [show] once a player has found it (or the round is settled).
 */
@Parcelize
data class GuessAnswersRoundAnswer(
    @SerializedName("index") val index: Int = 0,
    @SerializedName("content") val content: Map<String, String> = emptyMap(),
    @SerializedName("score") val score: Int = 0,
    @SerializedName("show") val show: Boolean = false,
) : Parcelable
