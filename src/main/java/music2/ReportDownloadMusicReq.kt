/*
 * Request body reporting, by id, a music download.
 */
package music2

import com.google.gson.annotations.SerializedName

data class ReportDownloadMusicReq(
    @SerializedName("musicId")
    val musicId: Long,
)
