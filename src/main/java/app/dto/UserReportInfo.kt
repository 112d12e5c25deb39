/*
 * Gson-mapped payload for reporting a user, with each property bound to the JSON key named in its
 * @SerializedName; only extraParams may be null, and it defaults to null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class UserReportInfo(
    @SerializedName("chatIds")
    val chatIds: String,
    @SerializedName("imgList")
    val imgList: String,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("reportType")
    val reportType: Int,
    @SerializedName("reportedUid")
    val reportedUid: Long,
    @SerializedName("videoList")
    val videoList: String,
    @SerializedName("extraParams")
    val extraParams: String? = null,
)
