/*
 * Request whose defaults fill in the current time in milliseconds as the sequence id, the app
 * version code and the platform string android, each evaluated when an instance is built.
 */
package app.level

import com.lanlatix.frame.util.AppInfo
import com.google.gson.annotations.SerializedName

data class GetSVipConfigReq(
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("clientVersion")
    private val clientVersion: Int = AppInfo.getVersionCode(),
    @SerializedName("platform")
    private val platform: String = "android",
)
