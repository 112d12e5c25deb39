package youtubeapi

import app.net.ApiResponse
import app.room.mic.SyncVideoRoomStatusReq
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoListReq
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoListRes
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.POST

/** The video room's HTTP API (paths CHOSEN). */
interface YoutubeHttpService {
    /** A page of the videos to choose from, or of those matching a keyword. */
    @POST("youtube/video_list")
    suspend fun fetchVideoList(@Body req: YoutubeVideoListReq): Resource<ApiResponse<YoutubeVideoListRes>>

    /** Tells the room the video now shown, its state and progress. */
    @POST("room/video/sync_status")
    suspend fun syncVideoRoomStatus(@Body req: SyncVideoRoomStatusReq): Resource<ApiResponse<Any?>>
}
