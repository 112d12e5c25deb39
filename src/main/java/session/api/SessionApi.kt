/*
 * Retrofit suspend endpoints for messaging: unread counts, activity rewards, customer info, common
 * message lists and status updates, official and one-to-one session lists, message history,
 * pulling and sending messages, and picture checks. Every call returns a Resource wrapping an
 * ApiResponse.
 */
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
import app.http.RequestFlag
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SessionApi {

    @GET("im/commonMessage/getUnReadNum")
    suspend fun getUnReadNum(): Resource<ApiResponse<List<UnreadCommonMessageInfo>?>>

    @GET("activity/activity_reward/count")
    suspend fun getActivityRewardCount(): Resource<ApiResponse<UnreadActivityRewardInfo?>>

    /**
     * Both the list and its elements are nullable, so callers must handle a null list and filter
     * null entries.
     */
    @RequestFlag
    @GET("activity/activity_reward/list")
    suspend fun getActivityRewardList(): Resource<ApiResponse<List<ActivityRewardInfo?>?>>

    @GET("im/getCustomerInfo")
    suspend fun getCustomerInfo(): Resource<ApiResponse<CustomerInfo?>>

    /**
     * Retrofit sends a List query as repeated parameters, one uids entry per id. The response maps
     * each uid to a Boolean.
     */
    @GET("im/checkCustomer")
    suspend fun checkCustomer(
        @Query("uids") uids: List<Long>
    ): Resource<ApiResponse<Map<Long, Boolean>?>>

    /**
     * Paged by currentPage and pageSize within one messageType. The payload is typed as a single
     * SessionListItem, not a list.
     */
    @RequestFlag
    @GET("im/commonMessage/getList")
    suspend fun getMessageList(
        @Query("messageType") messageType: Int,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Resource<ApiResponse<SessionListItem>>

    /**
     * The response data is typed Any, so only whether the status update succeeded is usable.
     */
    @POST("im/commonMessage/batchUpdateStatus")
    suspend fun batchUpdateCommonMessageStatus(
        @Body req: BatchUpdateCommonMessageStatusReq
    ): Resource<ApiResponse<Any>>

    /**
     * Official sessions and one-to-one sessions are pulled with separate request and response
     * types.
     */
    @RequestFlag
    @POST("im/session_list/pull_official")
    suspend fun pullOfficialSession(
        @Body req: PullOfficialSessionReq
    ): Resource<ApiResponse<PullOfficialSessionRes>>

    @RequestFlag
    @POST("im/session_list/pull_1v1")
    suspend fun pullSession1v1(
        @Body req: PullSessionListReq
    ): Resource<ApiResponse<PullSessionListRes>>

    /**
     * Removal returns untyped data; callers rely on the Resource outcome.
     */
    @POST("im/session_list/remove_1v1")
    suspend fun removeSession1v1(
        @Body req: DeleteSessionReq
    ): Resource<ApiResponse<Any>>

    @RequestFlag
    @POST("im/session/pull_history")
    suspend fun pullSessionHistory(
        @Body req: PullMessageHistoryRequest
    ): Resource<ApiResponse<PullMessageHistoryResponse>>

    @RequestFlag
    @POST("im/session/pull_msg")
    suspend fun pullMessage(
        @Body req: PullSessionNewMessageListRequest
    ): Resource<ApiResponse<PullSessionNewMessageListResponse>>

    @RequestFlag
    @POST("im/session/send_msg")
    suspend fun sendMessage(
        @Body req: SendMessageRequest
    ): Resource<ApiResponse<SendMessageResponse>>

    /**
     * Picture checks also return untyped data, so only success or failure is usable.
     */
    @POST("config/checkPicture")
    suspend fun checkPicture(
        @Body req: PictureCheckRequest
    ): Resource<ApiResponse<Any>>

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path in the base
     * URL, unlike every other endpoint here.
     */
    @GET("/session/incomplete_chatgpt_ask")
    suspend fun getIncompleteChatGptAsk(): Resource<ApiResponse<Boolean>>
}
