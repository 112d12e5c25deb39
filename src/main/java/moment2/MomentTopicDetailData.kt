/*
 * Wrapper holding one topic's detail under JSON key topicDetailInfo.
 */
package moment2

import com.google.gson.annotations.SerializedName

data class MomentTopicDetailData(
    @SerializedName("topicDetailInfo")
    var topicDetailInfo: TopicDetailInfo
)
