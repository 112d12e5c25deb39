/*
 * Declares room actions sent over the socket rather than HTTP: joining, querying and operating mic
 * seats, leaving and sending text. Each call is routed by the command name in its @Uri annotation,
 * and its request object goes as the body.
 */
package app.room.api2

import com.lanlatix.frame.network.socket.annotation.Uri
import com.lanlatix.alrivio.module.room.data.MicSeatsInfoRes
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.room.GetMicSeatsReq
import app.room.JoinRoomRes
import app.room.MicOperateReq
import app.room.SendPublicMessageReq
import app.room.SocketJoinRoomReq
import app.room.SocketLevelRoomReq as SocketLeaveRoomReq

interface RoomSocketApi {
    /** 进房 */
    @Uri("JOINROOM")
    @POST
    suspend fun joinRoom(@HttpBody req: SocketJoinRoomReq): Resource<ApiResponse<JoinRoomRes?>>

    /** 查询麦位信息 */
    @Uri("MIC_GET_REQUEST")
    @POST
    suspend fun getMicRequest(@HttpBody req: GetMicSeatsReq): Resource<ApiResponse<MicSeatsInfoRes?>>

    /** 麦位操作 */
    @Uri("MIC_REQUEST")
    @POST
    suspend fun requestMic(@HttpBody req: MicOperateReq): Resource<ApiResponse<Any?>>

    /** 退房 */
    @Uri("LEAVEROOM")
    @POST
    suspend fun leaveRoom(@HttpBody req: SocketLeaveRoomReq): Resource<ApiResponse<Any?>>

    /** 文本请求 */
    @Uri("TEXT_REQUEST")
    @POST
    suspend fun sendTextRequest(@HttpBody req: SendPublicMessageReq): Resource<ApiResponse<Any?>>
}
