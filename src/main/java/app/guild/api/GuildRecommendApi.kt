/*
 * Declares one Retrofit POST that sends a UserRecommendGuildReq body and returns an untyped
 * ApiResponse payload.
 */
package app.guild.api

import app.net.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import guild.UserRecommendGuildReq
import com.lanlatix.frame.base.Resource

interface GuildRecommendApi {
    @POST("activity/userRecommendGuild")
    suspend fun fetchRecommendedGuilds(@Body param: UserRecommendGuildReq): Resource<ApiResponse<Any>>
}
