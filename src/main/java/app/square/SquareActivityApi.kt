package app.square

import app.net.ApiResponse
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import retrofit2.http.Body
import app.http.RequestFlag
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import party.activity.CloseSquareActivityReq
import party.activity.CreatePartyActivityReq
import party.activity.PartyActivityListRes
import party.activity.PartyActivityOfficialConfigRes
import party.activity.PartyActivitySubscribeInfo
import party.activity.SubscribePartyActivityReq
import party.activity.UpdatePartyActivityReq
import com.lanlatix.frame.base.Resource

/**
 * All calls suspend and return Resource<ApiResponse<…>>. Only getSquareActivityList and
 * createSquareActivity carry RequestFlag. close and subscribe return a Boolean payload, while create and
 * update return Any. getRoomActivityView is keyed by roomOwner, not by activityId. The preview
 * list takes num as a query value.
 */
interface SquareActivityApi {

    /**
     * 预览列表
     */
    @GET("square_activity/preview_list")
    suspend fun getSquareActivityPreviewList(@Query("num") num:Int): Resource<ApiResponse<List<PartyActivityStatusInfo>>>

    /**
     * 活动列表
     */
    @GET("square_activity/list")
    @RequestFlag
    suspend fun getSquareActivityList(): Resource<ApiResponse<PartyActivityListRes>>

    /**
     * 查看房间活动
     */
    @GET("square_activity/view_room_activity")
    suspend fun getRoomActivityView(@Query("roomOwner") roomOwner:Long): Resource<ApiResponse<PartyActivityStatusInfo>>

    /**
     * 查看「单个」活动
     */
    @GET("square_activity/view")
    suspend fun getSquareActivityView(@Query("activityId") activityId:Long): Resource<ApiResponse<PartyActivitySubscribeInfo>>

    /**
     * 关闭「单个」活动
     */
    @POST("square_activity/close")
    suspend fun closeSquareActivity(@Body req: CloseSquareActivityReq): Resource<ApiResponse<Boolean>>

    /**
     * 预订「单个」活动
     */
    @POST("square_activity/subscribe")
    suspend fun subscribeSquareActivity(@Body req: SubscribePartyActivityReq): Resource<ApiResponse<Boolean>>

    /**
     * 获取创建或者更新活动的配置信息
     */
    @GET("square_activity/get_config_info")
    suspend fun getSquareConfigInfo(): Resource<ApiResponse<PartyActivityOfficialConfigRes>>

    /**
     * 创建活动
     */
    @POST("square_activity/create")
    @RequestFlag
    suspend fun createSquareActivity(@Body req: CreatePartyActivityReq): Resource<ApiResponse<Any>>

    /**
     * 修改活动
     */
    @POST("square_activity/update")
    suspend fun updateSquareActivity(@Body req:UpdatePartyActivityReq): Resource<ApiResponse<Any>>
}
