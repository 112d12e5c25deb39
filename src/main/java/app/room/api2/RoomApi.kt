/*
 * Declares the Retrofit interface through which the client reaches the room server over HTTP. It
 * covers the mic request queue, admin privileges, room membership and info, room lists, room and
 * VIP mic configuration, RTC tokens and picture checks. GET endpoints send their arguments as
 * query parameters. POST endpoints send one request object as the body, turned into the wire
 * format by whatever converter the Retrofit instance is built with. The one exception is
 * getRoomAdminPrivilegeConfig, which is a POST that carries roomId and adminId as query parameters
 * and sends no body, so changing its arguments means changing the query names.
 */
package app.room.api2

import app.chat.message.ChatOperateReq
import app.chat.message.ChatOperateRes
import app.chat.message.PictureCheckRequest
import com.lanlatix.alrivio.module.room.data.AdminPermissionSettingMap
import com.lanlatix.alrivio.module.room.data.AgreeOnMicRequest
import com.lanlatix.alrivio.module.room.data.GetCpInviteInfoRes as CpInviteInfoRes
import com.lanlatix.alrivio.module.room.data.RejectOnMicReq
import com.lanlatix.alrivio.module.room.data.MicRequestReq
import com.lanlatix.alrivio.module.room.data.OnMicUserData
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.module.room.data.GetRoomsInfoRes as RoomsInfoRes
import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.POST
import retrofit2.http.Query
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.room.AddRoomAdminReq
import app.room.ChannelToken
import app.room.ClearRoomChatData
import app.room.CreateRoomReq
import app.room.CreateRoomRes
import app.room.DelRoomAdminReq
import app.room.GetMyRoomInfoRes
import app.room.GetRoomListRes
import app.room.GetRoomsInfoReq
import app.room.GlobalRoomConfigReq
import app.room.GlobalRoomConfigRes
import app.room.JoinRoomReq
import app.room.JoinRoomRes
import app.room.KickOutRoomRes
import room.KickRoomMemberReq
import app.room.PkInitiateSettingData
import app.room.RoomMembersRes
import app.room.RoomUpdateReq
import app.room.SetAdminPermission
import app.room.SetRoomConfigReq
import app.room.UpdateVipMicConfigReq
import app.room.VipMicConfigInfoRes

/**
 * Room, mic queue and room config endpoints, all suspending and wrapped in Resource<ApiResponse>.
 * Endpoints with nothing to return use ApiResponse<Any?>, so only success or failure matters to
 * the caller. setPkInitiateSetting and setUserRoomConfig post to the same config/setUserRoomConfig
 * path and differ only in their body type. getRoomList pages by offset and limit: with offset 0
 * and limit 20 it asks for the first 20 entries, and the next page starts at offset 20. Queries
 * that take seqid send 0 when the caller gives none. roomMicMode and country in getRoomList
 * default to null.
 */
interface RoomApi {
    /** 上麦排队列表 */
    @GET("mic/request_queue/all")
    suspend fun getRequestQueueAll(@Query("roomId") roomId: Long): Resource<ApiResponse<List<OnMicUserData>>>

    /** 放弃上麦申请 */
    @HttpPost("mic/request_queue/abandon")
    suspend fun abandonMicRequest(@HttpBody req: MicRequestReq): Resource<ApiResponse<Any?>>

    /** 同意上麦申请 */
    @HttpPost("mic/request_queue/agree")
    suspend fun agreeMicRequest(@HttpBody req: AgreeOnMicRequest): Resource<ApiResponse<Any?>>

    /** 拒绝上麦申请 */
    @HttpPost("mic/request_queue/reject")
    suspend fun rejectMicRequest(@HttpBody req: RejectOnMicReq) : Resource<ApiResponse<Any?>>

    /** 申请上麦 */
    @HttpPost("mic/request_queue/add")
    suspend fun addMicRequest(@HttpBody req: MicRequestReq) : Resource<ApiResponse<Any?>>

    /** 设置管理员的各种权限 房间管理相关权限 */
    @HttpPost("config/setRoomAdminPrivilegeConfig")
    suspend fun setRoomAdminPrivilegeConfig(@HttpBody config: SetAdminPermission): Resource<ApiResponse<Any?>>

    /** 拉取用户对房间的管理相关权限 房间管理相关权限 */
    @HttpPost("config/getRoomAdminPrivilegeConfig")
    suspend fun getRoomAdminPrivilegeConfig(@Query("roomId") roomId: Long, @Query("adminId") adminId : Long): Resource<ApiResponse<AdminPermissionSettingMap?>>

    /** 公屏文本操作 */
    @HttpPost("room/text_op")
    suspend fun operateRoomText(@HttpBody op: ChatOperateReq): Resource<ApiResponse<ChatOperateRes?>>

    /** 踢出房间成员 */
    @HttpPost("room/kick")
    suspend fun kickRoomMember(@HttpBody req: KickRoomMemberReq): Resource<ApiResponse<KickOutRoomRes?>>

    /** 查询当前自己的房间信息 */
    @GET("room/myroom")
    suspend fun getMyRoomInfo(@Query("seqid") seqid: Long = 0): Resource<ApiResponse<GetMyRoomInfoRes?>>

    /** 查询房间成员列表 */
    @GET("room/room_members")
    suspend fun getRoomMembers(@Query("roomId") roomId: Long, @Query("seqid") seqid: Long = 0): Resource<ApiResponse<RoomMembersRes?>>

    /** 查询排行榜房间成员列表 */
    @GET("rankboard/room_members")
    suspend fun getRankBoardRoomMembers(@Query("roomId") roomId: Long, @Query("seqid") seqid: Long = 0,@Query("scene") scene: Int? = null): Resource<ApiResponse<RoomMembersRes?>>

    /** 获取两个用户的亲密度信息 */
    @GET("user/getTwoUserIntimacyInfo")
    suspend fun getCanInviteCp(@Query("uid")uid: Long, @Query("type")type: Int = 1): Resource<ApiResponse<CpInviteInfoRes?>>

    /** 查询房间信息 */
    @HttpPost("room/info")
    suspend fun getRoomInfo(@HttpBody req: GetRoomsInfoReq) : Resource<ApiResponse<RoomsInfoRes?>>

    /** 添加房间管理员 */
    @HttpPost("room/addRoomAdmin")
    suspend fun addRoomAdmin(@HttpBody req: AddRoomAdminReq) : Resource<ApiResponse<Any?>>

    /**
     * Counterpart of addRoomAdmin. It takes its own DelRoomAdminReq body and, like addRoomAdmin,
     * returns no payload. The caller can only learn whether the removal succeeded and must fetch
     * admin or member state again to see the result.
     */
    @HttpPost("room/delRoomAdmin")
    suspend fun delRoomAdmin(@HttpBody req: DelRoomAdminReq) : Resource<ApiResponse<Any?>>

    /**
     * The server sends back no room data after an update. Any changed fields have to be read again
     * with a separate call, such as getRoomInfo, if the screen needs the server's view of them.
     */
    @HttpPost("room/update")
    suspend fun updateRoom(@HttpBody req: RoomUpdateReq) : Resource<ApiResponse<Any?>>

    /** 清除公屏消息 */
    @HttpPost("room/clearRoomchat")
    suspend fun clearRoomChat(@HttpBody clear: ClearRoomChatData) : Resource<ApiResponse<Boolean?>>

    /**
     * The data is declared nullable, so a call can succeed and still carry no CreateRoomRes.
     * Callers need to handle that case before using the new room's details.
     */
    @HttpPost("room/create")
    suspend fun createRoom(@HttpBody data: CreateRoomReq): Resource<ApiResponse<CreateRoomRes?>>

    /**
     * HTTP way of joining a room. RoomSocketApi.joinRoom returns the same JoinRoomRes type but
     * takes SocketJoinRoomReq instead of JoinRoomReq, so code that switches between the two has to
     * build a different request object.
     */
    @HttpPost("room/join")
    suspend fun joinRoom(@HttpBody data: JoinRoomReq): Resource<ApiResponse<JoinRoomRes?>>

    /** 查询房间列表 */
    @GET("list/get")
    suspend fun getRoomList(
        @Query("listType") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("country") country: String? = null,
        @Query("seqid") seqid: Long = 0,
        @Query("needUserInfo") needUserInfo: Boolean = false,
        @Query("showGameMode") showGameMode: Boolean = true,
        @Query("roomMicMode") roomMicMode: Int? = null,
    ): Resource<ApiResponse<GetRoomListRes?>>

    /** 设置用户房间配置 */
    @HttpPost("config/setUserRoomConfig")
    suspend fun setPkInitiateSetting(@HttpBody config: PkInitiateSettingData): Resource<ApiResponse<Any?>>

    /** 设置用户房间配置 */
    @HttpPost("config/setUserRoomConfig")
    suspend fun setUserRoomConfig(@HttpBody config: SetRoomConfigReq): Resource<ApiResponse<Any?>>

    /** 获取公有配置数据 */
    @HttpPost("config/getGlobalRoomConfig")
    suspend fun getGlobalRoomConfig(@HttpBody data: GlobalRoomConfigReq): Resource<ApiResponse<GlobalRoomConfigRes?>>

    /** 获取 RTC token */
    @GET("room/rtc_token")
    suspend fun getRtcToken(
        @Query("roomId") roomId: String,
        @Query("rtcType") rtcType: Int,
    ): Resource<ApiResponse<ChannelToken?>>

    /** 获取VIP麦位配置信息 */
    @GET("config/getVipMicConfigInfo")
    suspend fun getVipMicConfigInfo(): Resource<ApiResponse<VipMicConfigInfoRes?>>

    /** 更新VIP麦位配置信息 */
    @HttpPost("config/updateVipMicConfigInfo")
    suspend fun updateVipMicConfigInfo(@HttpBody req: UpdateVipMicConfigReq): Resource<ApiResponse<Any?>>

    /**
     * Sets the room's mic mode from a RoomMicModeInfo body under the mic path. getRoomList accepts
     * a roomMicMode integer as a list filter, and that filter is separate from this setting call.
     */
    @HttpPost("mic/setRoomMicMode")
    suspend fun setRoomMicMode(@HttpBody req: RoomMicModeInfo): Resource<ApiResponse<Any?>>

    /**
     * Posts a PictureCheckRequest and gets back no typed result. Whether the picture passed can be
     * read only from the success or failure of the ApiResponse itself.
     */
    @HttpPost("config/checkPicture")
    suspend fun checkPicture(@HttpBody req: PictureCheckRequest): Resource<ApiResponse<Any?>>
}
