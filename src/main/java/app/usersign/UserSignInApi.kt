package app.usersign

import retrofit2.http.GET as g_2
import retrofit2.http.POST as p
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import bannerdata.BannerLoadData as SignInRewards

/**
 * Both calls wrap ApiResponse in Resource, so callers unwrap two result layers.
 */
interface UserSignInApi {
    @g_2("user/getDailySignInRewards")
    suspend fun getDailySignInRewards(): Resource<ApiResponse<SignInRewards>>

    @p("user/signIn")
    suspend fun signIn():Resource<ApiResponse<Boolean>>

}
