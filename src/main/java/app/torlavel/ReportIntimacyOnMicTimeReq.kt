/*
 * Request body whose private fields Gson still writes under the keys "uids" and "duration".
 */
package app.torlavel

import com.google.gson.annotations.SerializedName

data class ReportIntimacyOnMicTimeReq(
    @SerializedName("uids")
    private val uids: List<Long>,

    @SerializedName("duration")
    private val duration: Long
)
