/*
 * Retrofit service that fetches a reward package's details by id, returning the list inside
 * ApiResponse inside Resource.
 */
package reward.api

import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import app.net.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query
import com.lanlatix.frame.base.Resource

interface RewardPackageApi {
    /**
     * 获取奖励包信息
     * @param packageId 奖励包ID
     */
    @GET("activity/getRewardPackageInfo")
    suspend fun getRewardPackageInfo(@Query("packageId") packageId: String): Resource<ApiResponse<List<RewardDetailData>>>
}
