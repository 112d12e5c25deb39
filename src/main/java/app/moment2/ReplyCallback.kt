package app.moment2

import moment2.MomentReportExtraParam

/**
 * The actions of a reply's operation popup: delete it, report it.
 */
interface ReplyCallback {
    fun onReplyDelete(replyId: Long, topicId: Long, uid: Long)

    fun onReplyReport(uid: Long, momentReportExtraParam: MomentReportExtraParam)
}
