package app.pk.api

import app.pk.model.CloseGamePKReq as ClosePkGameReq
import app.net.ApiResponse
import app.pk.model.StartGamePKReq as StartGamePkReq
import retrofit2.http.Body as a_2
import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import retrofit2.http.Query as u_2
import pkdata.GamePKDetail
import pkdata.GamePKInfo
import pkdata.GamePKInfoUpdate
import pkdata.GamePKRecord
import com.lanlatix.frame.base.Resource

interface NorsaRaPkApi {

    @g_2("mic_charm/recentNorsaRaPkInfoList")
    suspend fun getRecentPkInfoList(
        @u_2("uid") uid: Long,
        @u_2("roomId") roomId: Long
    ): Resource<ApiResponse<List<GamePKRecord>>>

    @g_2("mic_charm/pkGameList")
    suspend fun getPkGameList(
        @u_2("uid") uid: Long
    ): Resource<ApiResponse<List<GamePKInfoUpdate>>>

    /**
     * The uid argument is sent under the name fromUid, not uid as in the other calls here.
     */
    @g_2("mic_charm/getNorsaRaPkInfoNew")
    suspend fun getPkInfo(
        @u_2("fromUid") uid: Long,
        @u_2("roomId") roomId: Long,
        @u_2("statusOrResult") statusOrResult: Boolean
    ): Resource<ApiResponse<GamePKInfo>>

    /**
     * Start and close both return the resulting GamePKInfo rather than an empty payload.
     */
    @p("mic_charm/startNorsaRaPk")
    suspend fun startPk(
        @a_2 req: StartGamePkReq
    ): Resource<ApiResponse<GamePKInfo>>

    @p("mic_charm/closeNorsaRaPk")
    suspend fun closePk(
        @a_2 req: ClosePkGameReq
    ): Resource<ApiResponse<GamePKInfo>>

    /**
     * pkId is a String, while uid and roomId elsewhere are Long.
     */
    @g_2("mic_charm/norsaRaPkDetailInfo")
    suspend fun getPkDetailInfo(
        @u_2("uid") uid: Long,
        @u_2("pkId") pkId: String
    ): Resource<ApiResponse<List<GamePKDetail>>>
}
