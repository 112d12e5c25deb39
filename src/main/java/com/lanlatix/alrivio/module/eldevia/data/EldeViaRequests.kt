package com.lanlatix.alrivio.module.eldevia.data

import com.google.gson.annotations.SerializedName

// Bodies of the game/mic_grab requests (JSON names CHOSEN: the field names).

/** game/mic_grab: grab the mic in round [roundNo]. */
data class EldeViaReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("roundNo") val roundNo: Int,
)

/** game/mic_grab/sing_finish: the singer of round [roundNo] is done. */
data class SingFinishReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("roundNo") val roundNo: Int,
)

/** game/mic_grab/start */
data class EldeViaStartReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("roomId") val roomId: Long,
)

/** game/mic_grab/ready */
data class EldeViaReadyReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("roomId") val roomId: Long,
)

/** match/mic_grab: the room a mic grab match found (0 or null: none). */
data class EldeViaMatchRes(
    @SerializedName("roomId") val roomId: Long? = null,
)

/** match/mic_grab/switch: whether the mic grab entrance shows. */
data class EldeViaEntranceRes(
    @SerializedName("show") val show: Boolean? = null,
)
