package anchor.remote

import anchor.data.AgencyActiveInfo
import anchor.data.AgencyManagerInfo
import anchor.data.AgencyUserInfo
import anchor.data.AnchorActionReport
import anchor.data.AnchorCenterGuideRes
import anchor.data.AnchorInfo
import anchor.data.AnchorMessage
import anchor.data.AnchorReplyRequest
import anchor.data.AnchorRequest
import anchor.data.AnchorSettingInfo
import anchor.data.BDCenterInfo
import anchor.data.SalaryVerifyInfo
import anchor.data.UnionAssistantInfo
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The anchor / agency server API that AnchorManager calls (paths CHOSEN: the server is not in the
 * tree). Each call suspends and returns the server's ApiResponse envelope in a Resource.
 */
interface AnchorRemoteService {
    /** The user's AnchorType code (AnchorType.fromType). */
    @GET("anchor/getAnchorType")
    suspend fun getAnchorType(): Resource<ApiResponse<Int>>

    @GET("anchor/isSignedAnchor")
    suspend fun isSignedAnchor(@Query("uid") uid: Long): Resource<ApiResponse<Boolean>>

    @GET("anchor/getAnchorInfo")
    suspend fun getAnchorInfo(): Resource<ApiResponse<AnchorInfo>>

    @GET("anchor/getAgencyManagerInfo")
    suspend fun getAgencyManagerInfo(): Resource<ApiResponse<AgencyManagerInfo>>

    /** The user's anchor and agency-manager roles, either may be absent. */
    @GET("anchor/getAgencyInfo")
    suspend fun getAgencyInfo(@Query("uid") uid: Long): Resource<ApiResponse<AgencyUserInfo>>

    @GET("anchor/getBDCenter")
    suspend fun getBDCenter(): Resource<ApiResponse<BDCenterInfo>>

    @GET("anchor/checkIsUnionAssistant")
    suspend fun checkIsUnionAssistant(): Resource<ApiResponse<UnionAssistantInfo>>

    @GET("anchor/getSalaryVerifyInfo")
    suspend fun getSalaryVerifyInfo(): Resource<ApiResponse<SalaryVerifyInfo>>

    @GET("anchor/getActiveAgencyInfo")
    suspend fun getActiveAgencyInfo(): Resource<ApiResponse<AgencyActiveInfo>>

    @GET("anchor/getAnchorCenterGuide")
    suspend fun fetchAnchorProfile(@Query("scene") scene: Long): Resource<ApiResponse<AnchorCenterGuideRes>>

    /** The anchor's settings, with the users offered for quick chat. */
    @GET("anchor/getAnchorSetting")
    suspend fun fetchAnchorDetail(): Resource<ApiResponse<AnchorSettingInfo>>

    /** Quick chat: one text to several users. */
    @POST("anchor/quickChat")
    suspend fun sendAnchorRequest(@Body request: AnchorRequest): Resource<ApiResponse<Any>>

    @POST("anchor/reportAction")
    suspend fun reportAnchorAction(@Body report: AnchorActionReport): Resource<ApiResponse<Any>>

    @GET("anchor/getAnchorMessages")
    suspend fun getAnchorMessages(): Resource<ApiResponse<List<AnchorMessage>>>

    @POST("anchor/replyAnchorMessage")
    suspend fun replyAnchorMessage(@Body request: AnchorReplyRequest): Resource<ApiResponse<Any>>

    /** A message button's own action: a POST of its body to its URL. */
    @POST
    suspend fun postAction(@Url url: String, @Body body: RequestBody?): Resource<ApiResponse<Any>>
}
