/*
 * Retrofit service for two sign-in activity endpoints. Both are suspend GET calls whose results
 * come back as a Resource wrapping an ApiResponse.
 */
package app.signin

import app.net.ApiResponse
import app.http.RequestFlag
import com.lanlatix.frame.base.Resource
import unnamed.SignInActivityRlt
import unnamed.TreasureChestRewardDataRlt
import retrofit2.http.GET
import retrofit2.http.Query

interface SignInApi {

    /**
     * The id is sent as the activityId query parameter.
     */
    @GET("activity/signInActivity")
    suspend fun signInActivity(@Query("activityId") id: Long): Resource<ApiResponse<SignInActivityRlt>>

    /**
     * Unlike signInActivity, this call carries RequestFlag and sends an integer activityCode
     * instead of an id.
     */
    @RequestFlag
    @GET("activity/getSignInActivityInfo")
    suspend fun getSignInActivityInfo(@Query("activityCode") code: Int): Resource<ApiResponse<TreasureChestRewardDataRlt>>
}
