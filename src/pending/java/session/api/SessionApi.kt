package session.api

import activitymessage.ActivityRewardInfo
import activitymessage.BatchUpdateCommonMessageStatusReq
import app.chat.message.PictureCheckRequest
import activitymessage.CustomerInfo
import activitymessage.DeleteSessionReq
import activitymessage.PullOfficialSessionReq
import activitymessage.PullOfficialSessionRes
import activitymessage.PullSessionListReq
import activitymessage.PullSessionListRes
import activitymessage.SessionListItem
import activitymessage.UnreadActivityRewardInfo
import activitymessage.UnreadCommonMessageInfo
import app.net.ApiResponse
import com.lanlatix.alrivio.message.sessiondetail.PullMessageHistoryRequest
import com.lanlatix.alrivio.message.sessiondetail.PullMessageHistoryResponse
import com.lanlatix.alrivio.message.sessiondetail.PullSessionNewMessageListRequest
import com.lanlatix.alrivio.message.sessiondetail.PullSessionNewMessageListResponse
import com.lanlatix.alrivio.message.sessiondetail.SendMessageRequest
import com.lanlatix.alrivio.message.sessiondetail.SendMessageResponse
import e70.a_2
import e70.b_2
import e70.g_2
import e70.p
import e70.u_2
import com.lanlatix.frame.base.Resource

/**
 * Every call suspends and wraps the reply in Resource<ApiResponse<...>>, so callers check both the
 * Resource state and the response.
 */
interface SessionApi {

    /**
     * The data list is nullable; a null list means no unread counts came back.
     */
    @g_2("im/commonMessage/getUnReadNum")
    suspend fun getUnReadNum(): Resource<ApiResponse<List<UnreadCommonMessageInfo>?>>

    @g_2("activity/activity_reward/count")
    suspend fun getActivityRewardCount(): Resource<ApiResponse<UnreadActivityRewardInfo?>>

    /**
     * Both the outer list and each element may be null.
     */
    @b_2
    @g_2("activity/activity_reward/list")
    suspend fun getActivityRewardList(): Resource<ApiResponse<List<ActivityRewardInfo?>?>>

    @g_2("im/getCustomerInfo")
    suspend fun getCustomerInfo(): Resource<ApiResponse<CustomerInfo?>>

    /**
     * The result maps each queried uid to a flag; the map itself may be null.
     */
    @g_2("im/checkCustomer")
    suspend fun checkCustomer(
        @u_2("uids") uids: List<Long>
    ): Resource<ApiResponse<Map<Long, Boolean>?>>

    /**
     * Paged by currentPage and pageSize; unlike most calls here, the data type is not nullable.
     */
    @b_2
    @g_2("im/commonMessage/getList")
    suspend fun getMessageList(
        @u_2("messageType") messageType: Int,
        @u_2("currentPage") currentPage: Int,
        @u_2("pageSize") pageSize: Int
    ): Resource<ApiResponse<SessionListItem>>

    /**
     * The response body is untyped, so only the outcome of the call carries meaning.
     */
    @p("im/commonMessage/batchUpdateStatus")
    suspend fun batchUpdateCommonMessageStatus(
        @a_2 req: BatchUpdateCommonMessageStatusReq
    ): Resource<ApiResponse<Any>>

    @b_2
    @p("im/session_list/pull_official")
    suspend fun pullOfficialSession(
        @a_2 req: PullOfficialSessionReq
    ): Resource<ApiResponse<PullOfficialSessionRes>>

    @b_2
    @p("im/session_list/pull_1v1")
    suspend fun pullSession1v1(
        @a_2 req: PullSessionListReq
    ): Resource<ApiResponse<PullSessionListRes>>

    /**
     * The body is untyped, as in batchUpdateCommonMessageStatus.
     */
    @p("im/session_list/remove_1v1")
    suspend fun removeSession1v1(
        @a_2 req: DeleteSessionReq
    ): Resource<ApiResponse<Any>>

    @b_2
    @p("im/session/pull_history")
    suspend fun pullSessionHistory(
        @a_2 req: PullMessageHistoryRequest
    ): Resource<ApiResponse<PullMessageHistoryResponse>>

    @b_2
    @p("im/session/pull_msg")
    suspend fun pullMessage(
        @a_2 req: PullSessionNewMessageListRequest
    ): Resource<ApiResponse<PullSessionNewMessageListResponse>>

    @b_2
    @p("im/session/send_msg")
    suspend fun sendMessage(
        @a_2 req: SendMessageRequest
    ): Resource<ApiResponse<SendMessageResponse>>

    @p("config/checkPicture")
    suspend fun checkPicture(
        @a_2 req: PictureCheckRequest
    ): Resource<ApiResponse<Any>>

    /**
     * Unlike the other paths here, this one begins with a slash.
     */
    @g_2("/session/incomplete_chatgpt_ask")
    suspend fun getIncompleteChatGptAsk(): Resource<ApiResponse<Boolean>>
}
