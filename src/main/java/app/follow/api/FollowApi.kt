package app.follow.api

import app.follow.data.BatchUserRelation
import app.follow.data.FollowListItem
import app.follow.data.FollowListRequest
import app.follow.data.FollowOpRequest
import app.follow.data.FollowPage
import app.follow.data.FollowPageRequest
import app.follow.data.FollowStatus
import app.follow.data.FollowingUser
import app.follow.data.RecommendUser
import app.follow.data.UserInfo2
import app.follow.data.UserRelation
import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Path
import retrofit2.http.Query
import app.net.ApiResponse
import follow.FollowRelation
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.Resource

/**
 * Every endpoint is a suspend call returning Resource<ApiResponse<T>>: the outer Resource tells
 * whether the request succeeded, the inner ApiResponse carries the server payload. Write
 * operations use ApiResponse<Any?> and carry no typed payload. Blacklist and single relationship
 * calls put the target uid in the URL path. Follow and unfollow share one POST endpoint, with
 * FollowOpRequest choosing which. getFollowInfo's buid is optional and defaults to null.
 */
interface FollowApi {

    // 获取用户被关注的列表
    @HttpPost("user/page_query_followed")
    suspend fun pageQueryFollowed(@HttpBody params: FollowPageRequest): Resource<ApiResponse<FollowPage>>


    // 获取关注与粉丝数量
    @GET("user/getFollowCount")
    suspend fun getFollowInfo(@Query("buid") params: Long? = null): Resource<ApiResponse<FollowStatus>>


    // 批量获取用户关系
    @GET("user/getBatchUserRelationShip")
    suspend fun getBatchUserRelationShip(@Query("bUids") params: List<Long>): Resource<ApiResponse<List<BatchUserRelation>>>

    // 获取关注列表
    @GET("user/getFollowings")
    suspend fun getFollowings(): Resource<ApiResponse<List<FollowingUser>>>

    // 获取粉丝列表
    @GET("user/getFans")
    suspend fun getFans(): Resource<ApiResponse<List<FollowRelation>>>

    // 获取互相关注列表
    @GET("user/getFollowMutual")
    suspend fun getFollowMutual(): Resource<ApiResponse<List<UserInfo>>>

    // 获取有新粉丝
    @GET("user/showNewFans")
    suspend fun showNewFans(): Resource<ApiResponse<Boolean>>

    // 获取推荐用户
    @GET("user/getRecommendUsers")
    suspend fun getRecommendUsers(@Query("gender") params: Int): Resource<ApiResponse<List<RecommendUser>>>

    // 获取用户列表
    @HttpPost("user/getUserRelationShip")
    suspend fun getUserRelationShip(@HttpBody params: FollowListRequest): Resource<ApiResponse<List<FollowListItem>>>

    // 取消关注/关注
    @HttpPost("user/follow")
    suspend fun follow(@HttpBody params: FollowOpRequest): Resource<ApiResponse<Any?>>

    // 删除黑名单
    @HttpPost("user/delBlacklist/{blacklistUid}")
    suspend fun delBlacklist(@Path("blacklistUid") uid: Long): Resource<ApiResponse<Any?>>

    // 添加黑名单
    @HttpPost("user/addBlacklist/{blacklistUid}")
    suspend fun addBlacklist(@Path("blacklistUid") uid: Long): Resource<ApiResponse<Any?>>

    // 获取黑名单列表
    @GET("user/getBlacklists")
    suspend fun getBlacklists(): Resource<ApiResponse<List<UserInfo2>>>

    // 用户关系获取
    @GET("user/getUserRelationShip/{bUid}")
    suspend fun getUserRelationShipOf(@Path("bUid") bUid: Long): Resource<ApiResponse<UserRelation>>

    // 查询用户是否在自己的黑名单列表中
    @GET("user/checkIsBlacklist/{blacklistUid}")
    suspend fun checkIsBlacklist(@Path("blacklistUid") bUid: Long): Resource<ApiResponse<Boolean>>

}
