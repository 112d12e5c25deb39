package sharehttp

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import share.SendActivityImMessageReq
import share.SendActivityImMessageRsp
import share.ShowInviteRebateRes

/**
 * The share endpoints: install-type and invitation-code reports, sharing an activity to friends
 * by private message, and whether the invite rebate entry shows.
 */
interface ShareHttpService {
    @POST("user/share/reportUserType")
    suspend fun reportUserType(@Query("type") type: Int): Resource<ApiResponse<Any>>

    @POST("user/share/reportInvitationCode")
    suspend fun reportInvitationCode(@Query("invitationCode") invitationCode: String): Resource<ApiResponse<Any>>

    @POST("im/sendActivityImMessage")
    suspend fun sendActivityImMessage(@Body request: SendActivityImMessageReq): Resource<ApiResponse<SendActivityImMessageRsp>>

    @GET("user/share/showInviteRebate")
    suspend fun showInviteRebate(): Resource<ApiResponse<ShowInviteRebateRes>>
}
