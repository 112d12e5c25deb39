package activity.api

import activity.task.GetActivityTaskInfoReq
import app.net.ApiResponse
import com.lanlatix.alrivio.module.room.playcenter.data.LuckyGameRankNotifyData
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The activity task service of the lucky games' rank: the rank switch and bet config
 * (GetActivityTaskInfoReq.ofConfig) and a game's last settled rank (ofBetRank) answer in the same
 * form as the rank award notify. CHOSEN path.
 */
interface ActivityTaskApi {
    @POST("activity/task/info")
    suspend fun getActivityTaskInfo(@Body req: GetActivityTaskInfoReq): Resource<ApiResponse<LuckyGameRankNotifyData?>>
}
