/*
 * Gson request body that starts a game PK in a room. The raceType field defaults to null when it
 * is not given.
 */
package app.pk.model

import com.google.gson.annotations.SerializedName

data class StartGamePKReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("pkType")
    val pkType: Int,
    @SerializedName("raceType")
    val raceType: Int? = null
)
