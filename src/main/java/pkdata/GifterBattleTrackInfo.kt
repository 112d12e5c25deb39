package pkdata

import com.google.gson.annotations.SerializedName

/** One track (lane) of a gifter battle and the racers on it. */
data class GifterBattleTrackInfo(
    @SerializedName("track")
    val track: Int,
    @SerializedName("userPkInfos")
    val userPkInfos: List<GifterBattleUserPkInfo>
)
