package emotion.api

import com.lanlatix.frame.base.Resource
import app.channel.ChannelHelper
import app.emotion2.EmotionListResponse
import app.emotion2.EmotionUnlockProgress
import app.emotion2.EmotionUnlockProgressReq
import app.emotion.model.GetEmotionsReq
import app.emotion.model.SendEmotionReq
import app.net.ApiResponse
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import retrofit2.http.Body as a_2
import e70.b_2
import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import retrofit2.http.Query as u_2

/**
 * Every call suspends and returns Resource<ApiResponse<...>>. The payload type differs per
 * endpoint: a bare list for getGiftProgress and getEmotionConfigGroupByKind, a wrapper object for
 * getEmotionConfig.
 */
interface EmotionApi {
    /**
     * Default arguments are evaluated at each call, so version, channel, language and package are
     * read fresh every time, and languageCode follows a language switch.
     */
    @g_2("config/getEmotionConfigById")
    suspend fun getEmotion(
        @u_2("emotionId") emotionId: Int,
        @u_2("versionCode") version: Int = AppInfo.versionCode,
        @u_2("channel") channel: String = ChannelHelper.channelName,
        @u_2("languageCode") languageCode: String = App.instance.languageManager.getLanguageCode(),
        @u_2("platform") platform: String = "android",
        @u_2("packageName") packageName: String = AppInfo.packageName
    ): Resource<ApiResponse<EmotionInfo>>



    /**
     *  发表情
     */
    @b_2
    @p("room/emotion")
    suspend fun sendEmotion(@a_2 request: SendEmotionReq): Resource<ApiResponse<Any?>>


    // 获取礼物解锁进度
    @p("gamePlatform/activity/gift/getGiftProgress")
    suspend fun getGiftProgress(@a_2 request:EmotionUnlockProgressReq): Resource<ApiResponse<List<EmotionUnlockProgress>>>

    /**
     *  分组接口
     */
    @b_2
    @p("config/getEmotionConfig/groupByKind")
    suspend fun getEmotionConfigGroupByKind(@a_2 request: GetEmotionsReq): Resource<ApiResponse<List<EmotionPackage>>>

    /**
     *  情绪表情接口
     */
    @p("config/getEmotionConfig")
    suspend fun getEmotionConfig(@a_2 request: GetEmotionsReq): Resource<ApiResponse<EmotionListResponse>>
}
