package com.lanlatix.alrivio.module.eldevia.data

import com.google.gson.annotations.SerializedName

/**
 * The stages of a mic-grab (sing) game in play order: the leader sings, everyone grabs the mic,
 * the winner sings and is judged. [status] is the game info's `status` (values chosen; the server
 * stand-in uses the same).
 */
enum class EldeViaGameStatus(val status: Int) {
    @SerializedName("0") NONE(0),
    @SerializedName("1") PREPARE(1),
    @SerializedName("2") PREPARE_COUNT_DOWN(2),
    @SerializedName("3") START_GAME(3),
    @SerializedName("4") LEADER_SING(4),
    @SerializedName("5") GRAB_MIC_COUNT_DOWN(5),
    @SerializedName("6") GRAB_MIC(6),
    @SerializedName("7") GRAB_MIC_RESULT(7),
    @SerializedName("8") SINGER_SING(8),
    @SerializedName("9") EVALUATE(9),
    @SerializedName("10") EVALUATE_RESULT(10);

    /** This stage is [other] or a later one (play order). */
    fun isAtLeast(other: EldeViaGameStatus): Boolean = this >= other
}
