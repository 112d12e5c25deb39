package eldevia.api

import app.eldevia.data.EldeViaGameInfoReq
import app.eldevia.data.EldeViaGameInfoRes
import app.net.ApiResponse
import com.lanlatix.frame.network.socket.annotation.Uri
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST
import com.lanlatix.frame.base.Resource

/**
 * Sent over the socket layer by the Uri name instead of an HTTP path; the reply carries
 * EldeViaGameInfoRes.
 */
interface MicGetRequestApi
{

    /**
     * 用户请求上麦
     */
    @Uri("MIC_GET_REQUEST")
    @POST
    suspend fun sendMicGetRequest(@HttpBody req: EldeViaGameInfoReq): Resource<ApiResponse<EldeViaGameInfoRes>>

}
