package moment2

import com.google.gson.annotations.SerializedName

/**
 * 点赞请求
 *
 */
data class LikeReq(
    @SerializedName("topicId")
    val topicId: Long,
    @SerializedName("like")
    val liked : Boolean,
)
