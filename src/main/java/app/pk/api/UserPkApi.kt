package app.pk.api

import app.net.ApiResponse
import app.pk.model.AcceptPKInviteReq
import app.pk.model.SinglePKInviteReq
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import retrofit2.http.Body as a_2
import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import retrofit2.http.Query as u_2
import pkdata.SinglePKTimeInfo
import com.lanlatix.frame.base.Resource

/**
 * The history and config calls take no uid or room parameter. Cancel sends only pkId, while invite
 * and accept send request objects and return the resulting SinglePKInfo.
 */
interface UserPkApi {

    /**
     * 获取单人PK信息列表
     */
    @g_2("pk/getUserHistoryPKRecords")
    suspend fun getUserHistoryPkRecords(): Resource<ApiResponse<List<SinglePKInfo>>>

    /**
     * 获取单人PK的配置
     */
    @g_2("pk/getUserPkConfig")
    suspend fun getUserPkConfig(): Resource<ApiResponse<SinglePKTimeInfo>>

    /**
     * Unlike the other calls here, this one returns plain strings rather than SinglePKInfo.
     */
    @g_2("pk/getUserRegionPKRecords")
    suspend fun getUserRegionPkRecords(@u_2("roomId") roomId: Long): Resource<ApiResponse<List<String>>>

    /**
     * 【房间】获取房间的 PK
     */
    @g_2("pk/getRoomUserPK")
    suspend fun getRoomUserPk(@u_2("roomId") roomId: Long): Resource<ApiResponse<SinglePKInfo>>

    /**
     * 获取当前PK Info
     */
    @g_2("pk/getUserPKInfo")
    suspend fun getUserPkInfo(@u_2("pkId") pkId: String): Resource<ApiResponse<SinglePKInfo>>

    /**
     * 邀请
     */
    @p("pk/inviteUserPk")
    suspend fun inviteUserPk(@a_2 param: SinglePKInviteReq): Resource<ApiResponse<SinglePKInfo>>

    /**
     * 取消
     */
    @g_2("pk/cancelUserPk")
    suspend fun cancelUserPk(@u_2("pkId") pkId: String): Resource<ApiResponse<Any>>

    /**
     * 接受
     */
    @p("pk/acceptUserPk")
    suspend fun acceptUserPk(@a_2 param: AcceptPKInviteReq): Resource<ApiResponse<SinglePKInfo>>
}
