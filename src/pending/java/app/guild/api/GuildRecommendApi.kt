package app.guild.api

import app.net.ApiResponse
import e70.a_2
import e70.p
import guild.UserRecommendGuildReq
import com.lanlatix.frame.base.Resource

interface GuildRecommendApi {
    /**
     * The response payload is typed as Any, so callers get no parsed guild fields.
     */
    @p("activity/userRecommendGuild")
    suspend fun fetchRecommendedGuilds(@a_2 param: UserRecommendGuildReq): Resource<ApiResponse<Any>>
}
