package app.lorsafen2

import com.google.gson.annotations.SerializedName

/**
 * Body of the voice-match calls (add, query, cancel). Adding a match sends who asks and for whom;
 * query and cancel send only the match's id in [startTime] (the id add returned).
 * JSON names CHOSEN (the server's replacement reads these).
 */
data class LorsaFenRequest(
    @SerializedName("startTime") val startTime: Long,
    @SerializedName("isFemale") val isFemale: Boolean = false,
    @SerializedName("googleUserId") val googleUserId: String = "",
    @SerializedName("deviceUuId") val deviceUuId: String = "",
    @SerializedName("shouldMatchAnchor") val shouldMatchAnchor: Boolean = false,
)
