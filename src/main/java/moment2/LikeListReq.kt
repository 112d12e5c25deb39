package moment2

import com.google.gson.annotations.SerializedName

/**
 * 点赞列表
 *
 */
data class LikeListReq (
    @SerializedName("pageNo")
    val pageNo:Int,
    @SerializedName("topicId")
    val topicId:Long,
    @SerializedName("pageSize")
    val pageSize:Int = 15
)
