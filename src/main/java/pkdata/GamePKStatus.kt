package pkdata

import com.google.gson.annotations.SerializedName

/**
 * The running state of a PK as the server sends it with GamePKInfo: whether it runs, the time
 * left in milliseconds, and for a gifter battle the racers per track.
 */
data class GamePKStatus(
    @SerializedName("isRunning")
    val isRunning: Boolean,
    @SerializedName("remainingTime")
    val remainingTime: Long,
    @SerializedName("trackInfos")
    val trackInfos: List<GifterBattleTrackInfo> = emptyList()
)
