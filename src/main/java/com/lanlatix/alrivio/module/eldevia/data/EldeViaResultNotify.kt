package com.lanlatix.alrivio.module.eldevia.data

import com.google.gson.annotations.SerializedName

/**
 * GAME_MIC_GRAB_RESULT_LIST: the results of a finished mic grab game in a room (JSON names CHOSEN).
 */
data class EldeViaResultNotify(
    @SerializedName("roomId") val roomId: Long = 0L,
    @SerializedName("gameId") val gameId: String = "",
    @SerializedName("resultList") val resultList: List<EldeViaResultData> = emptyList(),
)
