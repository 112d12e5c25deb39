/*
 * Flattens one Gson-parsed batch of like and reply maps, keyed by topic id, into a single
 * TopicDetailInfo list sorted newest first. buildInfoList makes entries from both maps, attaching
 * each topic's content and status from topicId2TopicInfoMap, and then sorts them with
 * MsgInfoComparator on extraValue. Score is carried with the batch but buildInfoList does not read
 * it.
 */
package moment2

import com.google.gson.annotations.SerializedName
import java.util.Comparator

data class MomentMsgInfoList(
    @SerializedName("score")
    var score: Long,
    @SerializedName("topicId2LikeInfosMap")
    private var topicId2LikeInfoMap: HashMap<String, List<LikeUserInfo>>,
    @SerializedName("topicId2ReplyInfosMap")
    private var topicId2ReplyInfoMap: HashMap<String, List<MomentReplyItem>>,
    @SerializedName("topicId2TopicInfoMap")
    private var topicId2TopicInfoMap: HashMap<String, TopicContentInfo>
) {

    fun buildInfoList(): List<TopicDetailInfo> {
        val infoList = mutableListOf<TopicDetailInfo>()
        // Each liked topic gives one entry; topics missing from topicId2TopicInfoMap are dropped.
        topicId2LikeInfoMap.forEach { (key, value) ->
            val content = topicId2TopicInfoMap[key]
            val model = content?.run { TopicDetailInfo(0L, null, 0L, null, this) }?.apply {
                this.index = content.status
            }?.apply {
                this.likeInfos = value
            }
            // extraValue ends as the createTs of the last positive like, not the largest; likes at
            // 5, 0, 3 give 3.
            value.forEach {
                if (it.createTs > 0) {
                    model?.extraValue = it.createTs
                }
            }
            model?.let { infoList.add(it) }
        }
        topicId2ReplyInfoMap.forEach { (key, value) ->
            val content = topicId2TopicInfoMap[key]
            // Each reply gives its own entry, so a topic with three replies yields three entries.
            value.forEach { msg ->
                val model = content?.run { TopicDetailInfo(0L, null, 0L, null, this) }
                model?.index = content?.status ?: 0
                model?.replyInfos = arrayListOf(msg)
                model?.extraValue = msg.createTs ?: 0
                model?.let { infoList.add(it) }

            }
        }
        if(infoList.size>1) {
            infoList.sortWith(MsgInfoComparator())
        }
        return infoList
    }

    // Orders by extraValue, newest first
    class MsgInfoComparator :Comparator<TopicDetailInfo> {
        override  fun compare(leftValue: TopicDetailInfo, rightValue: TopicDetailInfo): Int {
            // Arguments are swapped so larger values sort first; left 9 and right 4 returns
            // negative, putting 9 ahead.
            return compareValues(rightValue.extraValue, leftValue.extraValue)
        }
    }
}
