package norsaRa

import app.net.ApiResponse
import app.redpacket2.NorsaRaPkInfo
import com.lanlatix.frame.base.Resource
import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query
import app.pk.model.CloseGamePKReq as NorsaRaCloseRequest
import app.pk.model.StartGamePKReq as NorsaRaStartRequest

/**
 * Endpoints for the mic charm PK. Start and close send request bodies by POST. All three return
 * NorsaRaPkInfo wrapped in ApiResponse and Resource.
 */
interface NorsaRaPkApi {

    /**
     * 开启麦上魅力PK
     */
    @HttpPost("mic_charm/startNorsaRaPk")
    suspend fun startNorsaRaPk(@HttpBody request: NorsaRaStartRequest): Resource<ApiResponse<NorsaRaPkInfo>>

    /**
     * 关闭麦上魅力PK
     */
    @HttpPost("mic_charm/closeNorsaRaPk")
    suspend fun closeNorsaRaPk(@HttpBody request: NorsaRaCloseRequest): Resource<ApiResponse<NorsaRaPkInfo>>

    /**
     * 获取麦上魅力PK
     */
    @GET("mic_charm/getNorsaRaPkInfo")
    suspend fun getNorsaRaPkInfo(
        @Query("roomId") roomId: Long,
        @Query("statusOrResult") statusOrResult: Boolean
    ): Resource<ApiResponse<NorsaRaPkInfo>>
}
