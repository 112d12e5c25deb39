/*
 * Declares the room join and leave calls as suspending Retrofit POST methods, each tagged with a
 * Uri value and returning NetResult wrapping an ApiResponse; joining yields a JoinCallResponse.
 */
package app.network.rpc

import app.net.ApiResponse
import com.lanlatix.frame.network.socket.annotation.Uri
import joincall.JoinCallResponse
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST
import result.NetResult
import room.JoinRoomReq
import room.LeaveRoomReq

interface RoomService {
    /**
     * 加入房间
     */
    @POST @Uri("JOINROOM")
    suspend fun joinRoom(@HttpBody body: JoinRoomReq): NetResult<ApiResponse<JoinCallResponse>>

    /**
     * 离开房间
     */
    @POST @Uri("LEAVEROOM")
    suspend fun leaveRoom(@HttpBody body: LeaveRoomReq): NetResult<ApiResponse<Any>>

}
