package chatmatchhttp

import app.net.ApiResponse
import chat.match.ChatMatchConfig
import chat.match.ChatMatchRequest
import chat.match.ChatMatchResult
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The chat match endpoints that ChatMatchManager calls. A match is named by the id the client
 * picks when it starts it.
 */
interface ChatMatchHttpService {
    @POST("im/chatMatch/start")
    suspend fun startMatch(@Body request: ChatMatchRequest): Resource<ApiResponse<Any>>

    @GET("im/chatMatch/config")
    suspend fun getMatchConfig(): Resource<ApiResponse<ChatMatchConfig>>

    @POST("im/chatMatch/state")
    suspend fun queryMatchState(@Body request: ChatMatchRequest): Resource<ApiResponse<Any>>

    @POST("im/chatMatch/result")
    suspend fun queryMatchResult(@Body request: ChatMatchRequest): Resource<ApiResponse<ChatMatchResult>>

    @POST("im/chatMatch/cancel")
    suspend fun cancelMatch(@Body request: ChatMatchRequest): Resource<ApiResponse<Any>>
}
