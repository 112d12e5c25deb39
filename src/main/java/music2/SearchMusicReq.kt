/*
 * Search request body of keywords and singer; clientVersion defaults to the app's current client
 * version, read when each instance is built.
 */
package music2

import com.lanlatix.frame.util.AppInfo
import com.google.gson.annotations.SerializedName

data class SearchMusicReq(
    @SerializedName("keywords")
    val keywords: List<String>,
    @SerializedName("singer")
    val singer: String,
    @SerializedName("clientVersion")
    val clientVersion: Int = AppInfo.getClientVersion(),
)
