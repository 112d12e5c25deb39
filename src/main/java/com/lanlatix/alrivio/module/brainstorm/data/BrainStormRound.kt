package com.lanlatix.alrivio.module.brainstorm.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The current round of a brain storm game (the game info's `currentRound`): its number, its question
 * and, per player uid, the answer indexes chosen so far. JSON names = field names (chosen).
 * The brain storm manager fills the rest from the game info before it hands the round on: the
 * number of rounds, the seconds left and in all, each player's total score and the score to reach.
 */
@Parcelize
data class BrainStormRound(
    @SerializedName("round") val round: Int = 0,
    @SerializedName("question") val question: BrainQuestion = BrainQuestion(),
    @SerializedName("uidToSelect") val uidToSelect: Map<Long, List<Int>> = emptyMap(),
) : Parcelable {
    @IgnoredOnParcel
    var totalRound: Int = 0

    @IgnoredOnParcel
    var roundLeftS: Int = 0

    @IgnoredOnParcel
    var roundTotalS: Int = 0

    @IgnoredOnParcel
    var uidToTotalScore: Map<Long, Int> = emptyMap()

    @IgnoredOnParcel
    var maxScore: Int = 0
}

/**
 * A question: its text by language code (language code -> text), its answers and the index of the
 * right one ([correct]).
 */
@Parcelize
data class BrainQuestion(
    @SerializedName("content") val content: Map<String, String> = emptyMap(),
    @SerializedName("answers") val answers: List<BrainAnswers> = emptyList(),
    @SerializedName("correct") val correct: Int = 0,
) : Parcelable

/**
 * One answer of a question: its [index] (what a player sends when choosing it) and its text by
 * language code.
 */
@Parcelize
data class BrainAnswers(
    @SerializedName("index") val index: Int = 0,
    @SerializedName("content") val content: Map<String, String> = emptyMap(),
) : Parcelable
