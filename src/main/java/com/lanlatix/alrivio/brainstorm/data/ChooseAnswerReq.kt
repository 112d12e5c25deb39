/*
 * Request payload Gson serializes with keys gameId, round and select, the chosen integers.
 */
package com.lanlatix.alrivio.brainstorm.data

import com.google.gson.annotations.SerializedName

data class ChooseAnswerReq(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("round")
    val round: Int,
    @SerializedName("select")
    val select: List<Int>
)
