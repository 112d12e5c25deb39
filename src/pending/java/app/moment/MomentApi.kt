package app.moment

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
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
import moment2.ReplyResult
import moment2.UpdateCommentReq

/**
 * Every call is suspend and returns Resource around ApiResponse, so it must run in a coroutine and
 * both layers need unwrapping.
 */
interface MomentApi {

    @e70.g_2("moment/feed/new_message")
    suspend fun getNewMessage(): Resource<ApiResponse<MomentMsgCount>>

    @e70.g_2("moment/feed/red_point_message")
    suspend fun getRedPointMessage(): Resource<ApiResponse<MomentMsgCount>>

    @e70.p("moment/feed/follow")
    suspend fun followFeed(@e70.a_2 data: MomentListReq): Resource<ApiResponse<MomentTopicInfo>>

    @e70.p("moment/feed/message")
    suspend fun getFeedMessage(@e70.a_2 data: MomentMsgListReq): Resource<ApiResponse<MomentMsgInfoList>>

    @e70.p("moment/feed/personal")
    suspend fun getPersonalFeed(@e70.a_2 data: MomentPersonalListReq): Resource<ApiResponse<MomentTopicInfo>>

    @e70.b_2
    @e70.p("moment/feed/square")
    suspend fun getSquareFeed(@e70.a_2 data: MomentListReq): Resource<ApiResponse<MomentTopicInfo>>

    @e70.p("moment/reply/add")
    suspend fun addReply(@e70.a_2 data: CommentReq): Resource<ApiResponse<ReplyResult>>

    /**
     * Returns a bare list rather than a wrapper type, like getLikes.
     */
    @e70.p("moment/reply/get")
    suspend fun getReplies(@e70.a_2 data: DetailReplyListReq): Resource<ApiResponse<List<MomentReplyItem>>>

    @e70.p("moment/reply/delete")
    suspend fun deleteReply(@e70.a_2 data: CommentDelReq): Resource<ApiResponse<ReplyResult>>

    /**
     * Add and update return Any, so callers get no typed payload.
     */
    @e70.p("moment/topic/add")
    suspend fun addTopic(@e70.a_2 data: PubTopicReq): Resource<ApiResponse<Any>>

    @e70.p("moment/topic/update")
    suspend fun updateTopic(@e70.a_2 data: UpdateCommentReq): Resource<ApiResponse<Any>>

    /**
     * The only call taking a single u_2 value instead of an a_2 object; topicId may be null.
     */
    @e70.g_2("moment/topic/get")
    suspend fun getTopic(@e70.u_2("topicId") topicId: Long?): Resource<ApiResponse<MomentTopicDetailData>>

    @e70.p("moment/like/operate")
    suspend fun operateLike(@e70.a_2 data: LikeReq): Resource<ApiResponse<MomentLikeOperation>>

    @e70.p("moment/like/get")
    suspend fun getLikes(@e70.a_2 data: LikeListReq): Resource<ApiResponse<List<LikeUserInfo>>>

    /**
     * Sits under the user path, not moment, though declared with the moment calls.
     */
    @e70.p("user/adminPenalizeUser")
    suspend fun penalizeUser(@e70.a_2 data: AdminPenalizeReq): Resource<ApiResponse<Boolean>>

    @e70.p("moment/user_moment_info")
    suspend fun getUserMomentInfo(@e70.a_2 data: ProfileMomentsReq): Resource<ApiResponse<ProfileMoments>>

}
