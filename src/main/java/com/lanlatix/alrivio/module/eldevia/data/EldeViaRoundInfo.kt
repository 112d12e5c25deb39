package com.lanlatix.alrivio.module.eldevia.data

import app.common.song.SongInfo
import com.google.gson.annotations.SerializedName

/**
 * One snapshot of a room's mic grab (sing) game, as the mic seats push and the mic info reply carry
 * it (micModeInfo["mode"].gameInfo, a JSON string): the game, its stage, who started it, who leads
 * and who sings now, the song and how far the game is. JSON names are CHOSEN (the field names).
 * [remoteTs]/[localTs] are set on arrival (server time of the push, elapsedRealtime then) and are
 * not part of the snapshot, so two snapshots are the same game state when all other fields match.
 */
data class EldeViaRoundInfo(
    @SerializedName("gameId") val gameId: String = "",
    @SerializedName("roomId") val roomId: Long = 0L,
    @SerializedName("status") val status: EldeViaGameStatus? = null,
    @SerializedName("gameStarterUid") val gameStarterUid: Long? = null,
    @SerializedName("leaderUid") val leaderUid: Long? = null,
    @SerializedName("singerUid") val singerUid: Long? = null,
    @SerializedName("roundNo") val roundNo: Int = 0,
    @SerializedName("songInfo") val songInfo: SongInfo? = null,
    @SerializedName("totalCount") val totalCount: Int? = null,
    @SerializedName("currentCount") val currentCount: Int? = null,
    @SerializedName("grabCountDown") val grabCountDown: Long? = null,
    @SerializedName("singCountDown") val singCountDown: Long? = null,
    @SerializedName("evaluateResult") val evaluateResult: EldeViaEvaluateResult? = null,
) {
    @Transient var remoteTs: Long? = null
    @Transient var localTs: Long? = null

    /** The same game in the same state: nothing to apply. */
    fun isSameGame(other: EldeViaRoundInfo): Boolean = this == other
}
