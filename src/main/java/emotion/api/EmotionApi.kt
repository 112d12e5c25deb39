/*
 * Retrofit interface for emotion features: fetching one emotion config, sending an emotion in a
 * room, reading unlock progress, and listing emotion configs either grouped by kind or as one
 * response. Every call is a suspend function that returns the project's Resource wrapping an
 * ApiResponse.
 */
package emotion.api

import com.lanlatix.frame.base.Resource
import app.channel.ChannelHelper
import app.emotion2.GetEmotionsRes as EmotionListResponse
import app.emotion2.EmotionUnlockProgress
import app.emotion2.EmotionUnlockProgressReq
import app.emotion.model.GetEmotionsReq
import app.emotion.model.SendEmotionReq
import app.net.ApiResponse
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import app.http.RequestFlag
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Both list endpoints take the same GetEmotionsReq body and differ only in path and response
 * shape. One returns a list of EmotionPackage, the other a single GetEmotionsRes.
 */
interface EmotionApi {
    /**
     * Only getEmotion sends query parameters. The defaults for version, channel, language,
     * platform and package name are read from app state on each call, so callers normally pass
     * just emotionId.
     */
    @GET("config/getEmotionConfigById")
    suspend fun getEmotion(
        @Query("emotionId") emotionId: Int,
        @Query("versionCode") version: Int = AppInfo.versionCode,
        @Query("channel") channel: String = ChannelHelper.getChannelName(),
        @Query("languageCode") languageCode: String = App.instance.languageManager.getLanguageCode(),
        @Query("platform") platform: String = "android",
        @Query("packageName") packageName: String = AppInfo.packageName
    ): Resource<ApiResponse<EmotionInfo>>



    /**
     *  发表情
     */
    @RequestFlag
    @POST("room/emotion")
    suspend fun sendEmotion(@Body request: SendEmotionReq): Resource<ApiResponse<Any?>>


    // 获取礼物解锁进度
    @POST("gamePlatform/activity/gift/getGiftProgress")
    suspend fun getGiftProgress(@Body request:EmotionUnlockProgressReq): Resource<ApiResponse<List<EmotionUnlockProgress>>>

    /**
     *  分组接口
     */
    @RequestFlag
    @POST("config/getEmotionConfig/groupByKind")
    suspend fun getEmotionConfigGroupByKind(@Body request: GetEmotionsReq): Resource<ApiResponse<List<EmotionPackage>>>

    /**
     *  情绪表情接口
     */
    @POST("config/getEmotionConfig")
    suspend fun getEmotionConfig(@Body request: GetEmotionsReq): Resource<ApiResponse<EmotionListResponse>>
}
