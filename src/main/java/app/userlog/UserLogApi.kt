package app.userlog

import com.lanlatix.frame.base.Resource
import app.net.ApiResponse
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import app.userlog.data.LogReportRequest

/**
 * Calls suspend. The response arrives wrapped in Resource around ApiResponse.
 */
interface UserLogApi {
    /**
     * 上报用户日志
     */
    @HttpPost("config/reportUserLog")
    suspend fun reportUserLog(@HttpBody request: LogReportRequest): Resource<ApiResponse<Any>>
}
