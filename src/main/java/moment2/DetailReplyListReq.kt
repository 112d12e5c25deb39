/*
 * Request for one page of a topic's replies, with pageSize defaulting to 15.
 */
package moment2

import com.google.gson.annotations.SerializedName

data class DetailReplyListReq(
    @SerializedName("pageNo")
    val pageNo: Int,
    @SerializedName("topicId")
    val topicId: Long,
    @SerializedName("pageSize")
    val pageSize: Int = 15
)
