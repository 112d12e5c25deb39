package music.api

import com.lanlatix.frame.util.AppInfo
import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query
import app.net.ApiResponse
import music2.MusicListRes
import music2.RemoveMusicReq
import music2.ReportDownloadMusicReq
import music2.SearchMusicReq
import com.lanlatix.frame.base.Resource

/**
 * Hot list pages by offset and limit. SeqId defaults to 0 on both list calls. ClientVersion
 * defaults to the running app's version code, so it is sent unless the caller overrides it. All
 * calls return Resource wrapping ApiResponse.
 */
interface MusicApi {

    /**
     * 获取自己的音乐列表
     */
    @GET("music/my_list")
    suspend fun getMyMusicList(@Query("seqId") seqId: Long = 0): Resource<ApiResponse<MusicListRes>>


    /**
     * 音乐热门榜单一页请求
     */
    @GET("music/hot_list")
    suspend fun getHotMusicList(
        @Query("offset") offset: Long,
        @Query("limit") limit: Int,
        @Query("seqId") seqId: Long = 0L,
        @Query("clientVersion") clientVersion: Int = AppInfo.getAppVersionCode()
    ): Resource<ApiResponse<MusicListRes>>

    /**
     * 搜索音乐
     */
    @HttpPost("music/search")
    suspend fun searchMusic(
        @HttpBody req: SearchMusicReq
    ): Resource<ApiResponse<MusicListRes>>

    /**
     * 上报歌曲下载
     */
    @HttpPost("music/report_download")
    suspend fun reportDownload(
        @HttpBody req: ReportDownloadMusicReq
    ): Resource<ApiResponse<Any?>>

    /**
     * 移除音乐
     */
    @HttpPost("music/remove")
    suspend fun removeMusic(@HttpBody req: RemoveMusicReq): Resource<ApiResponse<Any?>>
}
