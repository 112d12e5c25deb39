package app.userlog.data

import com.google.gson.annotations.SerializedName

/**
 * The server's request for logs (socket notify REPORT_USERLOG or a push): the time range in ms
 * (0 and 0: all files) and the ReportLogType numbers wanted (null: user logs).
 */
data class LogReportData(
    @SerializedName("start_time") val startTime: Long? = null,
    @SerializedName("end_time") val endTime: Long? = null,
    @SerializedName("report_log_types") val reportLogTypes: List<Int>? = null,
)

/** Asks the server to have the user [userId] upload the logs of [type] (ReportLogType numbers). */
data class LogReportRequest(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("type") val type: List<Int>,
)
