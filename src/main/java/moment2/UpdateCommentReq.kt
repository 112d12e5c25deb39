package moment2

import com.google.gson.annotations.SerializedName

/**
 * 话题可见权限
 *
 */
data class UpdateCommentReq(
    @SerializedName("topicId")
    val topicId: Long,

    @SerializedName("status")
    val status: Int,

    @SerializedName("see")
    val see: Int
)
