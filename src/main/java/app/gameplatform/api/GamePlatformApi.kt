/*
 * Retrofit declarations for the game platform's match, team and player endpoints: each is a
 * suspend POST marked with RequestFlag, and each result is an ApiResponse inside a Resource.
 * exitSingleMatch sends only a gameType header and no body, while the others post a request
 * object. addSingleMatch and initTeam post the same GameConfigRequest but return different
 * payloads.
 */
package app.gameplatform.api

import app.zalvovo.CreateGameRes
import app.zalvovo.ExitGameReq as ExitGameRequest
import app.zalvovo.GameConfigReq as GameConfigRequest
import app.zalvovo.JoinCodeReq
import app.zalvovo.RestartGameReq as RestartGameRequest
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.PlayerChangedNotify
import retrofit2.http.Body
import app.http.RequestFlag
import retrofit2.http.Header
import retrofit2.http.POST

interface GamePlatformApi {
    /**
     * exit a single match
     */
    @RequestFlag
    @POST("gamePlatform/match/single/exit")
    suspend fun exitSingleMatch(
        @Header("gameType") gameType: Int,
    ): Resource<ApiResponse<Any?>>

    @RequestFlag
    @POST("gamePlatform/match/single/add")
    suspend fun addSingleMatch(
        @Body request: GameConfigRequest
    ): Resource<ApiResponse<GameConfigInfo>>

    /**
     * restartGame and exitPlayer declare Any? data, so their payload carries no type beyond the
     * ApiResponse wrapper.
     */
    @RequestFlag
    @POST("gamePlatform/common/restart")
    suspend fun restartGame(
        @Body request: RestartGameRequest
    ): Resource<ApiResponse<Any?>>

    @RequestFlag
    @POST("gamePlatform/common/player/exit")
    suspend fun exitPlayer(
        @Body request: ExitGameRequest
    ): Resource<ApiResponse<Any?>>

    @RequestFlag
    @POST("gamePlatform/team/init")
    suspend fun initTeam(
        @Body request: GameConfigRequest
    ): Resource<ApiResponse<CreateGameRes>>

    @RequestFlag
    @POST("gamePlatform/player/join")
    suspend fun joinPlayer(
        @Body request: JoinCodeReq
    ): Resource<ApiResponse<PlayerChangedNotify>>
}
