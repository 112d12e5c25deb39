/*
 * Declares Retrofit endpoints under mic_charm for NorsaRa PKs. They list a user's recent records
 * and games, fetch one PK's info, start and close a PK with request bodies, and read per-PK detail
 * entries. The start and close request types are imported under local aliases.
 */
package app.pk.api

import app.pk.model.CloseGamePKReq as ClosePkGameReq
import app.net.ApiResponse
import app.pk.model.StartGamePKReq as StartGamePkReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import pkdata.GamePKDetail
import pkdata.GamePKInfo
import pkdata.GamePKInfoUpdate
import pkdata.GamePKRecord
import com.lanlatix.frame.base.Resource

interface NorsaRaPkApi {

    @GET("mic_charm/recentNorsaRaPkInfoList")
    suspend fun getRecentPkInfoList(
        @Query("uid") uid: Long,
        @Query("roomId") roomId: Long
    ): Resource<ApiResponse<List<GamePKRecord>>>

    /**
     * Takes only a uid, with no roomId, and returns GamePKInfoUpdate entries.
     */
    @GET("mic_charm/pkGameList")
    suspend fun getPkGameList(
        @Query("uid") uid: Long
    ): Resource<ApiResponse<List<GamePKInfoUpdate>>>

    /**
     * The Kotlin parameter uid is sent as fromUid, and statusOrResult goes out as a boolean query
     * value.
     */
    @GET("mic_charm/getNorsaRaPkInfoNew")
    suspend fun getPkInfo(
        @Query("fromUid") uid: Long,
        @Query("roomId") roomId: Long,
        @Query("statusOrResult") statusOrResult: Boolean
    ): Resource<ApiResponse<GamePKInfo>>

    @POST("mic_charm/startNorsaRaPk")
    suspend fun startPk(
        @Body req: StartGamePkReq
    ): Resource<ApiResponse<GamePKInfo>>

    /**
     * Closing returns GamePKInfo, the same type as starting.
     */
    @POST("mic_charm/closeNorsaRaPk")
    suspend fun closePk(
        @Body req: ClosePkGameReq
    ): Resource<ApiResponse<GamePKInfo>>

    /**
     * pkId is a String, while user and room ids are Long.
     */
    @GET("mic_charm/norsaRaPkDetailInfo")
    suspend fun getPkDetailInfo(
        @Query("uid") uid: Long,
        @Query("pkId") pkId: String
    ): Resource<ApiResponse<List<GamePKDetail>>>
}
