/*
 * Gson request body for penalizing a reported user; Kotlin names differ from JSON keys, e.g. uid
 * is sent as reportedUid.
 */
package request

import com.google.gson.annotations.SerializedName

internal data class PenalizeUserReq(
    @SerializedName("reportedUid") val uid: Long,
    @SerializedName("operations") val operations: List<String>,
    @SerializedName("reason") val reason: Int,
    @SerializedName("imgList") val imgList: String,
    @SerializedName("videoList") val videoList: String,
    @SerializedName("note") val note: String
)
