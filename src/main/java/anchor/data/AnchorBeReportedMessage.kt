/*
 * Gson-mapped report card body with a type, the reported lamaId and anchor type, which
 * AnchorMessage.reportedMessage parses from messageBody.
 */
package anchor.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class AnchorBeReportedMessage(
    @Must
    @SerializedName("type")
    val type: Int,
    // 被举报人lamaid
    @Must
    @SerializedName("anchorLamaId")
    val lamaId: Long,
    // 被举报的用户类型
    @Must
    @SerializedName("anchorType")
    val toAnchorType: Long
)
