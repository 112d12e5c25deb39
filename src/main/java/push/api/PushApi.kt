/*
 * Retrofit interface whose suspending call POSTs a device token to push/report_device_token and
 * returns the reply as Resource<ApiResponse<Any>>.
 */
package push.api

import app.net.ApiResponse
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import push.api.DeviceTokenReq
import com.lanlatix.frame.base.Resource

interface PushApi {

    @HttpPost("push/report_device_token")
    suspend fun reportDeviceToken(@HttpBody request: DeviceTokenReq): Resource<ApiResponse<Any>>

}
