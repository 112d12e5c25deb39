/*
 * Retrofit suspend endpoints for medals. They cover medal history from common messages, user medal
 * lists filtered by fixed status or exp query flags, and updating equipped positions. Each call
 * returns a Resource wrapping an ApiResponse.
 */
package medal2

import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query
import app.http.RequestFlag as RequestMarker
import com.lanlatix.frame.base.Resource
import app.medal.data.HistoryMedalRes as HistoryMedalPage
import app.medal.data.UpdateMyEquippedPosition
import app.net.ApiResponse
import com.lanlatix.alrivio.module.medal.data.MedalData

interface MedalApi {

    @GET("im/commonMessage/getList?messageType=2&status=0")
    suspend fun getCommonMessageList(): Resource<ApiResponse<HistoryMedalPage>>

    /**
     * Only this endpoint and getAllUserMedals carry the RequestMarker annotation.
     */
    @RequestMarker
    @GET("config/getUserMedals?status=2")
    suspend fun getOwnedMedals(): Resource<ApiResponse<List<MedalData>>>

    @GET("config/getUserMedals?status=1")
    suspend fun getMedalsOfUser(@Query("uid") uid: Long): Resource<ApiResponse<List<MedalData>>>

    @GET("config/getUserMedals?exp=1")
    suspend fun getExpiringMedals(): Resource<ApiResponse<List<MedalData>>>

    @RequestMarker
    @GET("config/getUserMedals")
    suspend fun getAllUserMedals(): Resource<ApiResponse<List<MedalData>>>

    @HttpPost("config/updateUserMedal")
    suspend fun updateUserMedal(@HttpBody body: UpdateMyEquippedPosition): Resource<ApiResponse<Unit>>
}
