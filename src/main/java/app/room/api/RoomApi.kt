/*
 * Declares suspend endpoints for joining a room, leaving it and fetching mic seat info. Each one
 * carries a @Uri command name and a @POST with no path, and returns its payload as an ApiResponse
 * wrapped in a Resource.
 */
package app.room.api

import app.zalvovo.JoinRoomReq
import app.zalvovo.JoinRoomRes
import app.zalvovo.LeaveRoomReq
import app.room.GetMicSeatsReq as MicRequest
import app.net.ApiResponse
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.socket.annotation.Uri
import com.lanlatix.alrivio.module.room.data.MicSeatsInfoRes

interface RoomApi {
    @Uri("JOINROOM")
    @POST
    suspend fun joinRoom(
        @HttpBody req: JoinRoomReq
    ): Resource<ApiResponse<JoinRoomRes>>

    /**
     * Leaving has no typed payload, so its ApiResponse is typed as Any.
     */
    @Uri("LEAVEROOM")
    @POST
    suspend fun leaveRoom(
        @HttpBody req: LeaveRoomReq
    ): Resource<ApiResponse<Any>>

    /**
     * The request type is GetMicSeatsReq, imported under the alias MicRequest.
     */
    @Uri("MIC_GET_REQUEST")
    @POST
    suspend fun getMicRequest(
        @HttpBody req: MicRequest
    ): Resource<ApiResponse<MicSeatsInfoRes>>
}
