/*
 * Retrofit interface for the matching endpoints: it adds, queries and cancels voice matching,
 * fetches topics, fetches a matching chance for a pair of device ids, takes a match order and
 * loads a user's info. Paths are relative to the base URL of the Retrofit instance that creates
 * it. Body and POST are imported under the names HttpBody and HttpPost.
 */
package lorsafen

import app.lorsafen2.ChanceResponse
import app.lorsafen2.QueryMatchResponse
import app.lorsafen2.TakeOrderRequest
import app.lorsafen2.TakeOrderResponse
import app.lorsafen2.TopicsRequest
import app.lorsafen2.TopicsResponse
import app.lorsafen2.LorsaFenRequest
import app.net.ApiResponse
import com.lanlatix.alrivio.profile.data.UserInfo
import retrofit2.http.GET
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query
import com.lanlatix.frame.base.Resource

/**
 * Every call suspends and returns a Resource wrapping the server's ApiResponse.
 */
interface LorsaFenApi {
    @HttpPost("match/add_voice_matching")
    suspend fun addVoiceMatching(@HttpBody request: LorsaFenRequest): Resource<out ApiResponse<Any>>

    @HttpPost("match/query_voice_matching")
    suspend fun queryVoiceMatching(@HttpBody request: LorsaFenRequest): Resource<out ApiResponse<QueryMatchResponse>>

    @HttpPost("match/get_lorsafen_topics")
    suspend fun getLorsafenTopics(@HttpBody request: TopicsRequest): Resource<out ApiResponse<TopicsResponse>>

    /**
     * This is the only GET. Both device ids are sent as query parameters instead of in a body.
     */
    @GET("match/get_lorsafen_chance")
    suspend fun getLorsafenChance(
        @Query("userDeviceId") userDeviceId: String,
        @Query("userNewDeviceId") userNewDeviceId: String
    ): Resource<out ApiResponse<ChanceResponse>>

    @HttpPost("match/take_match_order")
    suspend fun takeMatchOrder(@HttpBody request: TakeOrderRequest): Resource<out ApiResponse<TakeOrderResponse>>

    /**
     * Cancel takes the same LorsaFenRequest as add and query.
     */
    @HttpPost("match/cancel_voice_matching")
    suspend fun cancelVoiceMatching(@HttpBody request: LorsaFenRequest): Resource<out ApiResponse<Any>>

    /**
     * The bare uid is the whole request body, serialized by the configured converter.
     */
    @HttpPost("match/show_userinfo")
    suspend fun showUserinfo(@HttpBody uid: Long): Resource<out ApiResponse<UserInfo>>

}
