/*
 * Retrofit interface for red packet features: room rankings and lists, configuration and coin
 * options, sending, grabbing, history, grab records, templates and red packet rain. Two path
 * families coexist, redpacket/... and gamePlatform/activity/redpacket/..., and each has its own
 * send and grab calls with distinct request types. A caller must therefore pair each request with
 * the right endpoint. Every call is a suspend function that returns the project's Resource
 * wrapping an ApiResponse.
 */
package redpacket.api

import app.backpack.data.GetUserBackpackGoodsListRes
import com.lanlatix.frame.base.Resource
import app.net.ApiResponse
import app.redpacket.GetRedPacketGrabRecordReq
import app.redpacket.GetRedPacketGrabRecordRes
import app.redpacket.GetRedPacketHistoryReq
import app.redpacket.GetRedPacketHistoryRes
import app.redpacket.GetRoomRedPacketReq
import app.redpacket.GetRoomRedPacketRes
import app.redpacket.GrabRedPacketReq
import app.redpacket.GrabRedPacketRes
import app.redpacket.RedPacketConfigRes
import app.redpacket.RedPacketDetailRes
import app.redpacket.SendRedPacketReq2 as SendActivityRedPacketReq
import app.redpacket.SendRedPacketReq
import app.redpacket.SendRedPacketRes
import app.redpacket2.GrabGiftRedPacketReq
import app.redpacket2.GrabGiftRedPacketRes
import app.redpacket2.RedPacketGiftTemplate
import app.redpacket2.RedPacketOptionRes
import app.redpacket2.RedPacketRainTapReq
import app.redpacket2.RedPacketShareInfo
import com.lanlatix.alrivio.module.room.data.RoomRedPacketRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Besides the red packet paths, getGoodsList fetches the user's goods list into the backpack
 * response type.
 */
interface RedPacketApi {

    /**
     * 房间发包榜
     * @param roomId Long
     * @return Resource<ApiResponse<RoomRedPacketRes>>
     */
    @GET("gamePlatform/activity/redpacket/room/{roomId}")
    suspend fun getRedPacketInRoom(@Path("roomId") roomId: Long): Resource<ApiResponse<RoomRedPacketRes>>

    /**
     * 红包配置信息
     * @return Resource<ApiResponse<RedPacketConfigRes>>
     */
    @GET("gamePlatform/activity/redpacket/config")
    suspend fun getRedPacketConfig(): Resource<ApiResponse<RedPacketConfigRes>>

    /**
     * 礼物配置信息
     */
    @GET("goods/getUserGoodsList")
    suspend fun getGoodsList(): Resource<ApiResponse<GetUserBackpackGoodsListRes>>

    /**
     * 赠送红包
     * @param request SendRedPacketReq
     * @return Resource<ApiResponse<SendRedPacketRes>>
     */
    @POST("redpacket/send")
    suspend fun sendRedPacket(@Body request: SendRedPacketReq): Resource<ApiResponse<SendRedPacketRes>>

    /**
     * 红包历史
     * @param request GetRedPacketHistoryReq
     * @return Resource<ApiResponse<GetRedPacketHistoryRes>>
     */
    @POST("gamePlatform/activity/redpacket/history")
    suspend fun getRedPacketHistory(@Body request: GetRedPacketHistoryReq): Resource<ApiResponse<GetRedPacketHistoryRes>>

    /**
     * 房间红包列表
     * @param request GetRoomRedPacketReq
     * @return Resource<ApiResponse<GetRoomRedPacketRes>>
     */
    @POST("redpacket/room_redpackets")
    suspend fun getRoomRedPackets(@Body request: GetRoomRedPacketReq): Resource<ApiResponse<GetRoomRedPacketRes>>

    /**
     * GET with type as the only query parameter, and the server's options come back in
     * RedPacketOptionRes.
     */
    @GET("gamePlatform/activity/redpacket/coinOptions")
    suspend fun getRedPacketCoinOptions(@Query("type")type:Int):Resource<ApiResponse<RedPacketOptionRes>>


    /**
     * Takes the red packet id as a string query parameter, while the room ranking call takes a
     * Long room id as a path segment.
     */
    @GET("gamePlatform/activity/redpacket/detail")
    suspend fun getRedPacketDetail(@Query("redPacketId") redPacketId:String):Resource<ApiResponse<RedPacketDetailRes>>

    /**
     * Activity grab posts GrabGiftRedPacketReq to the gamePlatform path. This is separate from
     * grabRedPacket below, which posts GrabRedPacketReq to redpacket/grab.
     */
    @POST("gamePlatform/activity/redpacket/grab")
    suspend fun grabActivityRedPacket(@Body request:GrabGiftRedPacketReq):Resource<ApiResponse<GrabGiftRedPacketRes>>

    @POST("redpacket/grab")
    suspend fun grabRedPacket(@Body request:GrabRedPacketReq):Resource<ApiResponse<GrabRedPacketRes>>

    /**
     * 点击红包雨
     * @param request RedPacketRainTapReq
     * @return Resource<ApiResponse<RedPacketShareInfo>>
     */
    @POST("gamePlatform/activity/redpacket/rain/tap")
    suspend fun tapRedPacketRain(@Body request:RedPacketRainTapReq):Resource<ApiResponse<RedPacketShareInfo>>

    /**
     * Activity send takes SendRedPacketReq2, imported here as SendActivityRedPacketReq, yet
     * returns the same SendRedPacketRes as sendRedPacket.
     */
    @POST("gamePlatform/activity/redpacket/send")
    suspend fun sendActivityRedPacket(@Body request: SendActivityRedPacketReq): Resource<ApiResponse<SendRedPacketRes>>

    /**
     * Returns the gift templates as a bare list rather than a wrapper response.
     */
    @GET("gamePlatform/activity/redpacket/listTemplates")
    suspend fun getRedPacketTemplates(): Resource<ApiResponse<List<RedPacketGiftTemplate>>>

    /**
     * The rain result data is typed Any, so callers must inspect its contents themselves. The id
     * is a string query parameter, as in getRedPacketDetail.
     */
    @GET("gamePlatform/activity/redpacket/rain/result")
    suspend fun getRedPacketRainResult(@Query("redPacketId") redPacketId:String): Resource<ApiResponse<Any>>

    // 获得红包列表
    @POST("redpacket/grab_records")
    suspend fun getGrabRecords(@Body request:GetRedPacketGrabRecordReq): Resource<ApiResponse<GetRedPacketGrabRecordRes>>
}
