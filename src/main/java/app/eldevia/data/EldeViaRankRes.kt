package app.eldevia.data

import com.google.gson.annotations.SerializedName

/**
 * Same fields and JSON keys as EldeViaRankNotify, but a separate type.
 */
data class EldeViaRankRes(
    @SerializedName("roomId")
    var roomId: Long = 0,
    @SerializedName("currencyType")
    var currencyType: Int = 0,
    @SerializedName("micUserValueStat")
    var rankMap: Map<String, EldeViaRankData> = emptyMap(),
    @SerializedName("ts")
    var ts: Long = 0,
)
