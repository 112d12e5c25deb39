/*
 * Gson-mapped PK info with a game id, begin and end times, and a nullable status push read from
 * the pkInfoPush key.
 */
package app.redpacket2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class NorsaRaPkInfo(
    @Must
    @SerializedName("pkGameId")
    val pkGameId: String,
    @SerializedName("pkBeginTime")
    val pkBeginTime: Long,
    @SerializedName("pkEndTime")
    val pkEndTime: Long,
    @SerializedName("pkInfoPush")
    val notify: NorsaRaPkInfoNotify?
)
