/*
 * Declares Retrofit endpoints for single-user PKs: config and history reads, a room's current PK,
 * lookup by pkId, and the invite, cancel and accept steps. Invite and accept send request bodies
 * and return the resulting SinglePKInfo. Cancel is a GET keyed only by pkId and returns an untyped
 * payload.
 */
package app.pk.api

import app.net.ApiResponse
import app.pk.model.AcceptPKInviteReq
import app.pk.model.SinglePKInviteReq
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import pkdata.SinglePKTimeInfo
import com.lanlatix.frame.base.Resource

interface UserPkApi {

    /**
     * 获取单人PK信息列表
     */
    @GET("pk/getUserHistoryPKRecords")
    suspend fun getUserHistoryPkRecords(): Resource<ApiResponse<List<SinglePKInfo>>>

    /**
     * 获取单人PK的配置
     */
    @GET("pk/getUserPkConfig")
    suspend fun getUserPkConfig(): Resource<ApiResponse<SinglePKTimeInfo>>

    /**
     * Unlike the history call, this one takes a roomId, and its payload is a list of plain strings
     * rather than SinglePKInfo.
     */
    @GET("pk/getUserRegionPKRecords")
    suspend fun getUserRegionPkRecords(@Query("roomId") roomId: Long): Resource<ApiResponse<List<String>>>

    /**
     * 【房间】获取房间的 PK
     */
    @GET("pk/getRoomUserPK")
    suspend fun getRoomUserPk(@Query("roomId") roomId: Long): Resource<ApiResponse<SinglePKInfo>>

    /**
     * 获取当前PK Info
     */
    @GET("pk/getUserPKInfo")
    suspend fun getUserPkInfo(@Query("pkId") pkId: String): Resource<ApiResponse<SinglePKInfo>>

    /**
     * 邀请
     */
    @POST("pk/inviteUserPk")
    suspend fun inviteUserPk(@Body param: SinglePKInviteReq): Resource<ApiResponse<SinglePKInfo>>

    /**
     * 取消
     */
    @GET("pk/cancelUserPk")
    suspend fun cancelUserPk(@Query("pkId") pkId: String): Resource<ApiResponse<Any>>

    /**
     * 接受
     */
    @POST("pk/acceptUserPk")
    suspend fun acceptUserPk(@Body param: AcceptPKInviteReq): Resource<ApiResponse<SinglePKInfo>>
}
