/*
 * Retrofit service of suspend calls for couple invites. The two POSTs send a request object as the
 * body, and the GET passes the target user id as the uid query parameter. All paths are relative,
 * so they resolve against the client's base URL.
 */
package couple.api

import app.torlavel.GetInviteCpListReq
import app.torlavel.UpdateTorlaVelProfileReq
import com.lanlatix.alrivio.module.couple.data.CpBlessGiftListRes
import com.lanlatix.alrivio.module.couple.data.InviteCpListRes
import app.net.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query
import com.lanlatix.frame.base.Resource

interface CpInviteApi {
    @HttpPost("user/inviteCpList")
    suspend fun getInviteCpList(@HttpBody request: GetInviteCpListReq): Resource<ApiResponse<List<InviteCpListRes>>>

    @GET("user/getCpBlessGiftList")
    suspend fun getCpBlessGiftList(@Query("uid") targetUid: Long): Resource<ApiResponse<List<CpBlessGiftListRes>>>

    /**
     * The payload is typed Any, so no structure is declared for the response data.
     */
    @HttpPost("user/updateTorlaVelProfile")
    suspend fun updateTorlaVelProfile(@HttpBody request: UpdateTorlaVelProfileReq): Resource<ApiResponse<Any>>
}
