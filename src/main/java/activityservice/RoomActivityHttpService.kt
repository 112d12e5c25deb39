package activityservice

import activityparam.CpActivityStartParam
import activityparam.CpActivityStopParam
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import sessiondata.ActivityInfo

/**
 * Server calls of the room's host-controlled CP activity (RoomActivityManager): start, stop, and the
 * room's current activity. Paths CHOSEN (the server stand-in uses the same).
 */
interface RoomActivityHttpService {
    @POST("activity/cp/start")
    suspend fun startCpActivity(@Body param: CpActivityStartParam): Resource<ApiResponse<Any?>>

    @POST("activity/cp/stop")
    suspend fun stopCpActivity(@Body param: CpActivityStopParam): Resource<ApiResponse<Any?>>

    /** [forceRefresh] asks the server to skip its cache. */
    @GET("activity/cp/info")
    suspend fun getCpCommonActivityInfo(
        @Query("roomId") roomId: Long,
        @Query("forceRefresh") forceRefresh: Boolean,
    ): Resource<ApiResponse<ActivityInfo?>>
}
