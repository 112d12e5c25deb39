/*
 * Rank push for a room. rankMap is read from the micUserValueStat key and maps string keys to rank
 * entries, with currencyType and ts sent alongside.
 */
package app.eldevia.data

import com.google.gson.annotations.SerializedName

data class EldeViaRankNotify(
    @SerializedName("roomId")
    var roomId: Long = 0,
    @SerializedName("currencyType")
    var currencyType: Int = 0,
    @SerializedName("micUserValueStat")
    var rankMap: Map<String, EldeViaRankData> = emptyMap(),
    @SerializedName("ts")
    var ts: Long = 0
) {
    /**
     * Empty here; it gives the type a Companion that extension members can target.
     */
    companion object
}
