package zalvovo

import app.zalvovo.CreateGameRes
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.zalvovo.GameConfigReq as GameConfigRequest
import app.zalvovo.JoinCodeReq
import app.zalvovo.RestartGameReq as RestartGameRequest
import app.net.ApiResponse
import retrofit2.http.Body as HttpBody
import app.http.RequestFlag as HttpPost
import retrofit2.http.POST
import com.lanlatix.frame.base.Resource as Resource2
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify

/**
 * Game platform endpoints. Each is a suspending POST, so it must be called from a coroutine.
 * Results come as Resource2 wrapping ApiResponse.
 */
interface GameApi {
    @HttpPost
    @POST("gamePlatform/match/single/add")
    suspend fun addSingleMatch(@HttpBody gameConfig: GameConfigRequest): Resource2<ApiResponse<GameConfigInfo>>

    /**
     * Sends no request body, unlike the other endpoints here.
     */
    @HttpPost
    @POST("gamePlatform/match/single/exit")
    suspend fun exitSingleMatch(): Resource2<ApiResponse<String>>

    @HttpPost
    @POST("gamePlatform/team/init")
    suspend fun initTeam(@HttpBody gameConfig: GameConfigRequest): Resource2<ApiResponse<CreateGameRes>>

    /**
     * Response data is typed Any, so nothing here relies on its shape.
     */
    @HttpPost
    @POST("gamePlatform/common/restart")
    suspend fun restartGame(@HttpBody req: RestartGameRequest): Resource2<ApiResponse<Any>>

    @HttpPost
    @POST("gamePlatform/common/player/exit")
    suspend fun exitPlayer(@HttpBody gameExit: ExitGameRequest): Resource2<ApiResponse<Any>>

    @HttpPost
    @POST("gamePlatform/player/join")
    suspend fun joinPlayer(@HttpBody joinCodeReq: JoinCodeReq): Resource2<ApiResponse<PlayerChangedNotify>>
}
