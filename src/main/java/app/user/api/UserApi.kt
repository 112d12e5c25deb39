package app.user.api

import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.profile.data.UserInfo
import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import app.http.RequestFlag
import retrofit2.http.Path
import retrofit2.http.Query
import app.net.ApiResponse
import app.profile.ReportUserPhoneModelReq as ReportPhoneModelReq
import com.lanlatix.frame.base.Resource
import app.userconfig.UserBatchCommonConfigReq
import app.userconfig.UserBatchCommonConfigRes
import app.userconfig.UserConfigRes
import app.userconfig.UserConfigUpdateReq
import app.dto.CheckLadyPrivilegeRes
import app.dto.GetCountryConfigReq
import app.dto.GetCountryConfigRes
import app.dto.GetUserInRoomRes
import app.dto.GetUserInfosRes
import app.dto.UserRegionConfig
import app.dto.UserReportInfo
import usertag.SetUserTagsRequest
import usertag.TagClassListResponse

/**
 * Every call suspends and returns Resource wrapping ApiResponse, so callers check both the
 * transport result and the server's response. Default arguments are evaluated on each call, not
 * once. getUserConfig sends seqid 0, platform "android" and the current AppInfo.getVersionCode()
 * unless the caller overrides them. getUserLabels stamps seqId with System.currentTimeMillis(), so
 * two calls made in different milliseconds carry different seqId values. Nullable attrs and scene
 * arguments may be passed as null, and getUserInfoByUid defaults both to null. getOnlineStatus
 * yields a Set<Long>, so each uid appears in the result at most once. Payloads declared nullable,
 * such as UserInfo? and UserConfigRes?, can be absent even when the call succeeds.
 */
interface UserApi {

    // 获取国家配置
    @HttpPost("config/getCountryConfig")
    suspend fun getCountryConfig(@HttpBody countryConfig: GetCountryConfigReq): Resource<ApiResponse<GetCountryConfigRes?>>

    /**
     * 根据用户ID列表获取用户信息列表
     * @param ids 用户ID列表
     * @param attrs 需要获取的属性列表
     */
    @RequestFlag
    @GET("user/getUserInfoListByUid")
    suspend fun getUserInfoListByUid(
        @Query("ids") ids: List<Long>,
        @Query("attrs") attrs: List<Int>?
    ): Resource<ApiResponse<List<GetUserInfosRes>>>

    /**
     * 根据用户靓号列表获取用户信息列表
     * @param ids 用户靓号列表
     * @param attrs 需要获取的属性列表
     */
    @RequestFlag
    @GET("user/getUserInfoListByShortId")
    suspend fun getUserInfoListByShortId(
        @Query("ids") ids: List<String>,
        @Query("attrs") attrs: List<Int>?,
        @Query("scene") scene: Int?
    ): Resource<ApiResponse<List<GetUserInfosRes>>>

    /**
     * 根据用户ID获取用户信息
     * @param uid 用户ID
     * @param attrs 要获取的属性
     * @param scene 场景
     */
    @RequestFlag
    @GET("user/getUserInfoByUid/{uid}")
    suspend fun getUserInfoByUid(
        @Path("uid") uid: Long,
        @Query("attrs") attrs: List<@JvmSuppressWildcards Int>? = null,
        @Query("scene") scene: String? = null
    ): Resource<ApiResponse<UserInfo?>>

    /**
     * 根据用户ID或者靓号获取用户信息
     *
     * @param id 用户ID或者靓号
     */
    @RequestFlag
    @GET("user/getUserInfoByGoodOrShortId/{id}")
    suspend fun getUserInfoByGoodOrShortId(
        @Path("id") id: String,
    ): Resource<ApiResponse<UserInfo?>>

    /**
     * 更新用户信息
     * @param req 请求对象
     * @param scene 场景
     * @return 更新后的用户信息
     */
    @RequestFlag
    @HttpPost("user/updateUserInfo")
    suspend fun updateUserInfo(@HttpBody req: UserInfo, @Query("scene") scene: Int?): Resource<ApiResponse<UserInfo?>>

    /**
     * 获取在线状态
     * @param uids 用户ID列表
     * @return 在线状态
     */
    @GET("user/getOnlineStatus")
    suspend fun getOnlineStatus(@Query("uids") uids: List<Long>): Resource<ApiResponse<Set<Long>>>

    /**
     * 批量获取用户配置信息
     * @param req 请求对象
     * @return 用户配置信息
     */
    @HttpPost("config/getBatchUserCommonConfig")
    suspend fun getBatchUserCommonConfig(
        @HttpBody req: UserBatchCommonConfigReq
    ): Resource<ApiResponse<UserBatchCommonConfigRes>>

    /**
     * 更新用户公共配置
     * @param req 请求对象
     * @return 更新后的用户配置信息
     */
    @HttpPost("config/updateCommonConfig")
    suspend fun updateCommonConfig(
        @HttpBody req: UserConfigUpdateReq
    ): Resource<ApiResponse<UserConfigRes>>

    /**
     * 获取用户公共配置
     * @param configs 需要获取的配置
     * @param seqid 序列号
     * @return 用户配置信息
     */
    @RequestFlag
    @GET("config/getUserCommonConfig")
    suspend fun getUserConfig(
        @Query("uid") uid: Long,
        @Query("configs") configs: List<Int>,
        @Query("seqid") seqid: Long = 0,
        @Query("platform") platform: String = "android",
        @Query("clientVersion") clientVersion: Int = AppInfo.getVersionCode(),
    ): Resource<ApiResponse<UserConfigRes?>>

    /**
     * 获取用户地区参数
     * @return 用户地区配置
     */
    @GET("config/getUserRegionParams")
    suspend fun getUserRegionParams(): Resource<ApiResponse<UserRegionConfig?>>

    /**
     * 获取用户标签配置
     * @param targetUid 目标用户ID
     * @return 用户标签配置
     */
    @RequestFlag
    @GET("config/getUserLabelConfig")
    suspend fun getUserLabels(
        @Query("targetUid") targetUid: Long,
        @Query("seqId") seqId: Long = System.currentTimeMillis()
    ): Resource<ApiResponse<TagClassListResponse>>

    /**
     * 设置用户标签
     * @param setUserTagsRequest 设置用户标签请求对象
     */
    @HttpPost("config/setUserLabel")
    suspend fun setUserLabel(@HttpBody setUserTagsRequest: SetUserTagsRequest):Resource<ApiResponse<TagClassListResponse?>>

    /**
     * Reports another user with the details carried in UserReportInfo. The payload is Boolean?, so
     * a successful response may still hold no value, and callers must treat null apart from true
     * and false.
     */
    @HttpPost("user/reportUser")
    suspend fun reportUser(@HttpBody report: UserReportInfo): Resource<ApiResponse<Boolean?>>

    /**
     * 检查女生特权
     */
    @GET("user/checkLadyPrivilege")
    suspend fun checkLadyPrivilege() : Resource<ApiResponse<CheckLadyPrivilegeRes?>>

    /**
     * 根据用户的ID查询是否在房间里
     * @param uids 用户ID列表
     * @return 用户是否在房间里的信息
     */

    @GET("room/userinroom")
    suspend fun getUserInRoomMap(@Query("uids") uids: List<Long>,@Query("seqId")seqid: Long = 0): Resource<ApiResponse<GetUserInRoomRes?>>

    /**
     * 上报手机型号
     * @param req 请求对象
     */
    @HttpPost("user/reportPhoneModel")
    suspend fun reportPhoneModel(@HttpBody req: ReportPhoneModelReq): Resource<ApiResponse<Any?>>
}
