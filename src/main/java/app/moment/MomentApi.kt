/*
 * Declares Retrofit suspend endpoints for moment feeds, messages, replies, topics, likes, profile
 * moment info and an admin penalty call. Every method wraps its payload as
 * Resource<ApiResponse<T>>, so callers read both transport and server outcome from that wrapper
 * instead of getting a bare value. Most calls send one request object as the @Body of a POST. The
 * three GETs take either no arguments or one query value.
 */
package app.moment

import app.http.RequestFlag
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import moment.MomentMsgCount
import moment.ProfileMoments
import moment2.AdminPenalizeReq
import moment2.CommentDelReq
import moment2.CommentReq
import moment2.DetailReplyListReq
import moment2.LikeListReq
import moment2.LikeReq
import moment2.LikeUserInfo
import moment2.MomentLikeOperation
import moment2.MomentListReq
import moment2.MomentMsgInfoList
import moment2.MomentMsgListReq
import moment2.MomentPersonalListReq
import moment2.MomentReplyItem
import moment2.MomentTopicDetailData
import moment2.MomentTopicInfo
import moment2.ProfileMomentsReq
import moment2.PubTopicReq
import moment2.TopTopicReq
import moment2.ReplyResult
import moment2.UpdateCommentReq

interface MomentApi {

    /**
     * Both message-count GETs take no parameters and return the same MomentMsgCount type from
     * different paths.
     */
    @GET("moment/feed/new_message")
    suspend fun getNewMessage(): Resource<ApiResponse<MomentMsgCount>>

    @GET("moment/feed/red_point_message")
    suspend fun getRedPointMessage(): Resource<ApiResponse<MomentMsgCount>>

    @POST("moment/feed/follow")
    suspend fun followFeed(@Body data: MomentListReq): Resource<ApiResponse<MomentTopicInfo>>

    @POST("moment/feed/message")
    suspend fun getFeedMessage(@Body data: MomentMsgListReq): Resource<ApiResponse<MomentMsgInfoList>>

    @POST("moment/feed/personal")
    suspend fun getPersonalFeed(@Body data: MomentPersonalListReq): Resource<ApiResponse<MomentTopicInfo>>

    @RequestFlag
    @POST("moment/feed/square")
    suspend fun getSquareFeed(@Body data: MomentListReq): Resource<ApiResponse<MomentTopicInfo>>

    @POST("moment/reply/add")
    suspend fun addReply(@Body data: CommentReq): Resource<ApiResponse<ReplyResult>>

    /**
     * Returns the reply list directly as the payload, not inside a wrapper object as ReplyResult
     * is for add and delete.
     */
    @POST("moment/reply/get")
    suspend fun getReplies(@Body data: DetailReplyListReq): Resource<ApiResponse<List<MomentReplyItem>>>

    @POST("moment/reply/delete")
    suspend fun deleteReply(@Body data: CommentDelReq): Resource<ApiResponse<ReplyResult>>

    /**
     * Add, update and top return ApiResponse<Any>, so their payload has no typed shape here and
     * callers can only rely on the response status.
     */
    @POST("moment/topic/add")
    suspend fun addTopic(@Body data: PubTopicReq): Resource<ApiResponse<Any>>

    @POST("moment/topic/update")
    suspend fun updateTopic(@Body data: UpdateCommentReq): Resource<ApiResponse<Any>>

    @POST("moment/topic/top")
    suspend fun topTopic(@Body data: TopTopicReq): Resource<ApiResponse<Any>>

    /**
     * The only call taking a single @Query value instead of a @Body object; topicId may be null.
     */
    @GET("moment/topic/get")
    suspend fun getTopic(@Query("topicId") topicId: Long?): Resource<ApiResponse<MomentTopicDetailData>>

    @POST("moment/like/operate")
    suspend fun operateLike(@Body data: LikeReq): Resource<ApiResponse<MomentLikeOperation>>

    @POST("moment/like/get")
    suspend fun getLikes(@Body data: LikeListReq): Resource<ApiResponse<List<LikeUserInfo>>>

    /**
     * The only path outside moment/; it answers with a Boolean payload.
     */
    @POST("user/adminPenalizeUser")
    suspend fun penalizeUser(@Body data: AdminPenalizeReq): Resource<ApiResponse<Boolean>>

    @POST("moment/user_moment_info")
    suspend fun getUserMomentInfo(@Body data: ProfileMomentsReq): Resource<ApiResponse<ProfileMoments>>

}
