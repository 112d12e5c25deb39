/*
 * Retrofit endpoint that posts the first-open report as a JSON body.
 */
package app.report2

import request.FirstOpenReport
import retrofit2.http.Body as HttpBody
import app.http.RequestFlag as HttpPost
import retrofit2.http.POST
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

interface ReportApi {

    /**
     * Also carries the HttpPost marker annotation alongside the Retrofit POST.
     */
    @HttpPost
    @POST("user/reportFirstOpen")
    suspend fun reportFirstOpen(@HttpBody request: FirstOpenReport): Resource<ApiResponse<Any>>
}
