package moment2

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin field topicDetailInfo maps to the plural JSON key "topicDetailInfos".
 */
data class MomentTopicInfo(
    @SerializedName("hasMore")
    var hasMore: Boolean,
    @SerializedName("score")
    var score: Long,
    @SerializedName("topicDetailInfos")
    var topicDetailInfo: List<TopicDetailInfo>,
    @SerializedName("offset") var offset: Long
)
