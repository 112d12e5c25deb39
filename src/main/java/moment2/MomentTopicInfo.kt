package moment2

import com.google.gson.annotations.SerializedName

/**
 * The moments of one page, under the JSON key "topicDetailInfos".
 */
data class MomentTopicInfo(
    @SerializedName("hasMore")
    var hasMore: Boolean,
    @SerializedName("score")
    var score: Long,
    @SerializedName("topicDetailInfos")
    var topicDetailInfos: List<TopicDetailInfo>,
    @SerializedName("offset") var offset: Long
)
