package app.square

import app.net.ApiResponse
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import retrofit2.http.Body as a_2
import app.http.RequestFlag as b_2
import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import retrofit2.http.Query as u_2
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
 * createSquareActivity carry b_2. close and subscribe return a Boolean payload, while create and
 * update return Any. getRoomActivityView is keyed by roomOwner, not by activityId. The preview
 * list takes num as a query value.
 */
interface SquareActivityApi {

    /**
     * 预览列表
     */
    @g_2("square_activity/preview_list")
    suspend fun getSquareActivityPreviewList(@u_2("num") num:Int): Resource<ApiResponse<List<PartyActivityStatusInfo>>>

    /**
     * 活动列表
     */
    @g_2("square_activity/list")
    @b_2
    suspend fun getSquareActivityList(): Resource<ApiResponse<PartyActivityListRes>>

    /**
     * 查看房间活动
     */
    @g_2("square_activity/view_room_activity")
    suspend fun getRoomActivityView(@u_2("roomOwner") roomOwner:Long): Resource<ApiResponse<PartyActivityStatusInfo>>

    /**
     * 查看「单个」活动
     */
    @g_2("square_activity/view")
    suspend fun getSquareActivityView(@u_2("activityId") activityId:Long): Resource<ApiResponse<PartyActivitySubscribeInfo>>

    /**
     * 关闭「单个」活动
     */
    @p("square_activity/close")
    suspend fun closeSquareActivity(@a_2 req: CloseSquareActivityReq): Resource<ApiResponse<Boolean>>

    /**
     * 预订「单个」活动
     */
    @p("square_activity/subscribe")
    suspend fun subscribeSquareActivity(@a_2 req: SubscribePartyActivityReq): Resource<ApiResponse<Boolean>>

    /**
     * 获取创建或者更新活动的配置信息
     */
    @g_2("square_activity/get_config_info")
    suspend fun getSquareConfigInfo(): Resource<ApiResponse<PartyActivityOfficialConfigRes>>

    /**
     * 创建活动
     */
    @p("square_activity/create")
    @b_2
    suspend fun createSquareActivity(@a_2 req: CreatePartyActivityReq): Resource<ApiResponse<Any>>

    /**
     * 修改活动
     */
    @p("square_activity/update")
    suspend fun updateSquareActivity(@a_2 req:UpdatePartyActivityReq): Resource<ApiResponse<Any>>
}
