/*
 * Parcelable game-over payload filled by Gson, where the JSON keys gameType and channel land in
 * the fields game and roomId, with one result per player.
 */
package com.lanlatix.alrivio.okey101.data

import android.os.Parcelable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Okey101GameOverNotify(
    @Must
    @SerializedName("gameType")
    val game: Int,
    @Must
    @SerializedName("gameId")
    val gameId: String,
    @Must
    @SerializedName("channel")
    val roomId: Long,
    @SerializedName("gamePlayers")
    val players: List<PlayerResult>,
) : Parcelable
