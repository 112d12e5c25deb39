/*
 * Retrofit suspend endpoints that fetch daily sign-in rewards and sign in; the rewards reuse
 * BannerLoadData under an import alias.
 */
package app.usersign

import retrofit2.http.GET
import retrofit2.http.POST
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import bannerdata.BannerLoadData as SignInRewards

interface UserSignInApi {
    @GET("user/getDailySignInRewards")
    suspend fun getDailySignInRewards(): Resource<ApiResponse<SignInRewards>>

    @POST("user/signIn")
    suspend fun signIn():Resource<ApiResponse<Boolean>>

}
