package app.moment2

import moment2.TopicDetailInfo

/**
 * Opens the detail page of a moment row.
 */
interface MomentDetailCallback {
    fun onGoToDetail(topicDetailInfo: TopicDetailInfo)
}
