package app.moment2

import moment2.TopicContentInfo

/**
 * The actions of a moment's operation sheet: pin it on top, delete it, report it.
 */
interface MomentActionCallback {
    fun onMomentSticky(topicId: Long)

    fun onMomentDelete(topicId: Long, uid: Long)

    fun onMomentReport(topicContent: TopicContentInfo)
}
