/*
 * Declares the Retrofit endpoints of the mic-grab game. POST calls send a request object as the
 * JSON body, and GET calls take only query parameters or none. Paths under game/ change or page
 * game and song state, paths under match/ read the entrance switch and match info, and one stats
 * call sits under activity/. The imports alias UploadMicData and UploadRecordXData, so the
 * response types named here differ from their data class names.
 */
package eldevia.api

import app.common.song.CommonListReq
import app.channel.ChannelHelper
import app.eldevia.data.EldeViaRankRes
import app.eldevia.data.UploadMicData as MicRecordPage
import app.eldevia.data.UploadRecordXData as PageResult
import app.eldevia.data.UpdateSongReq
import app.net.ApiResponse
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaEntranceRes
import com.lanlatix.alrivio.module.eldevia.data.EldeViaMatchRes
import com.lanlatix.alrivio.module.eldevia.data.EldeViaReadyReq
import com.lanlatix.alrivio.module.eldevia.data.EldeViaReq
import com.lanlatix.alrivio.module.eldevia.data.EldeViaStartReq
import com.lanlatix.alrivio.module.eldevia.data.SingFinishReq
import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query
import com.lanlatix.frame.base.Resource

/**
 * Each call suspends and returns Resource around ApiResponse; an Any? payload only reports success or
 * failure. Default query values in getEldeViaEntrance are read fresh on every call from AppInfo
 * and ChannelHelper, so callers normally pass none of them.
 */
interface EldeViaApi {

    /**
     * 进入抢麦页面，开始游戏
     */
    @HttpPost("game/mic_grab/start")
    suspend fun startEldeVia(@HttpBody req: EldeViaStartReq): Resource<ApiResponse<Any?>>

    /**
     * Joins the game with an EldeViaReq body and returns no typed payload, so success can only be
     * read from the Resource and ApiResponse status.
     */
    @HttpPost("game/mic_grab")
    suspend fun joinEldeVia(@HttpBody req: EldeViaReq): Resource<ApiResponse<Any?>>

    /**
     * Like joinEldeVia, only the response status matters here.
     */
    @HttpPost("game/mic_grab/ready")
    suspend fun readyEldeVia(@HttpBody req: EldeViaReadyReq): Resource<ApiResponse<Any?>>

    /**
     * 唱完歌之后调用
     */
    @HttpPost("game/mic_grab/sing_finish")
    suspend fun finishEldeViaSing(@HttpBody req: SingFinishReq): Resource<ApiResponse<Any?>>

    /**
     * 查询抢麦入口开关状态
     */
    @GET("match/mic_grab/switch")
    suspend fun getEldeViaEntrance(
        @Query("versionCode") versionCode: Int = AppInfo.getVersionCode(),
        @Query("platform") platform: String = "android",
        @Query("packageName") packageName: String = AppInfo.getPackageName(),
        @Query("channel") channel: String = ChannelHelper.getChannelName()
    ): Resource<ApiResponse<EldeViaEntranceRes>>

    /**
     * 分页获取抢麦歌曲
     */
    @HttpPost("game/mic_grab/song/page")
    suspend fun getEldeViaSongPage(@HttpBody req: CommonListReq): Resource<ApiResponse<MicRecordPage>>

    /**
     * 更新抢麦歌曲
     */
    @HttpPost("game/mic_grab/song/update")
    suspend fun updateEldeViaSong(@HttpBody req: UpdateSongReq): Resource<ApiResponse<Any?>>

    /**
     * 获取抢麦匹配信息
     */
    @GET("match/mic_grab")
    suspend fun getEldeViaMatch(): Resource<ApiResponse<EldeViaMatchRes>>
    /**
     * Sends no query or body; the Boolean payload inside ApiResponse is the only result.
     */
    @GET("game/mic_grab/song/isAnchor")
    suspend fun isEldeViaAnchor(): Resource<ApiResponse<Boolean>>

    @GET("activity/getRoomMicValueStat")
    suspend fun getRoomMicValueStat(
        @Query("roomid") roomId:Long,
        @Query("statId") statId:String
    ): Resource<ApiResponse<EldeViaRankRes>>

    /**
     * Takes the same CommonListReq paging body as getEldeViaSongPage, but its payload is a
     * nullable PageResult (aliased UploadRecordXData), so callers must handle a successful
     * response with no body.
     */
    @HttpPost("game/mic_grab/song/userAddRecord")
    suspend fun addEldeViaSongRecord(@HttpBody req: CommonListReq): Resource<ApiResponse<PageResult?>>

}
