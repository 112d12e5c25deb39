package videoroom

import app.net.ApiResponse
import app.room.mic.RoomYoutubeInfoRes
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.socket.annotation.Uri
import retrofit2.http.Body
import retrofit2.http.POST
import app.room.GetMicSeatsReq as RoomInfoReq

/** The video room over the socket: the room's mic seats info, which holds its mic mode and video. */
interface VideoRoomSocketService {
    @Uri("MIC_GET_REQUEST")
    @POST
    suspend fun getRoomInfo(@Body req: RoomInfoReq): Resource<ApiResponse<RoomYoutubeInfoRes?>>
}
