package app.guild.api

import app.net.ApiResponse
import retrofit2.http.Body as a_2
import retrofit2.http.POST as p
import guild.UserRecommendGuildReq
import com.lanlatix.frame.base.Resource

interface GuildRecommendApi {
    /**
     * The response payload is typed as Any, so callers get no parsed guild fields.
     */
    @p("activity/userRecommendGuild")
    suspend fun fetchRecommendedGuilds(@a_2 param: UserRecommendGuildReq): Resource<ApiResponse<Any>>
}
