package logupload

import app.userlog.data.LogReportData
import com.lanlatix.frame.log.data.APMLogType
import com.lanlatix.frame.log.data.NotifyLogType
import com.lanlatix.frame.log.data.UserLogType

/** The push payload of a log request: the same fields as the socket's. */
typealias PushPayload = LogReportData

/** Why logs are uploaded; [tag] goes into the zip's name. */
sealed class LogUploadReason(val tag: String) {
    /** The server asked, with the range and types in [data]. */
    open class Report(val notifyType: NotifyLogType, val data: LogReportData?) : LogUploadReason(notifyType.tag)

    class Push(notifyType: NotifyLogType, payload: PushPayload?) : Report(notifyType, payload)

    class ApmLogRecord(val type: APMLogType) : LogUploadReason("apm_${type.tag}")

    open class UserLogRequest(val type: UserLogType) : LogUploadReason("user_${type.tag}")

    class UserLog(type: UserLogType) : UserLogRequest(type)
}
