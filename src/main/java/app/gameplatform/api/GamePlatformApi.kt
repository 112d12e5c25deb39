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
import retrofit2.http.Body as a_2
import app.http.RequestFlag as b_2
import retrofit2.http.Header as j_2
import retrofit2.http.POST as p

interface GamePlatformApi {
    /**
     * exit a single match
     */
    @b_2
    @p("gamePlatform/match/single/exit")
    suspend fun exitSingleMatch(
        @j_2("gameType") gameType: Int,
    ): Resource<ApiResponse<Any?>>

    /**
     * addSingleMatch and initTeam take the same GameConfigRequest but return different types:
     * GameConfigInfo and CreateGameRes.
     */
    @b_2
    @p("gamePlatform/match/single/add")
    suspend fun addSingleMatch(
        @a_2 request: GameConfigRequest
    ): Resource<ApiResponse<GameConfigInfo>>

    @b_2
    @p("gamePlatform/common/restart")
    suspend fun restartGame(
        @a_2 request: RestartGameRequest
    ): Resource<ApiResponse<Any?>>

    @b_2
    @p("gamePlatform/common/player/exit")
    suspend fun exitPlayer(
        @a_2 request: ExitGameRequest
    ): Resource<ApiResponse<Any?>>

    @b_2
    @p("gamePlatform/team/init")
    suspend fun initTeam(
        @a_2 request: GameConfigRequest
    ): Resource<ApiResponse<CreateGameRes>>

    /**
     * Returns a PlayerChangedNotify, not Any?, so the caller gets a payload back.
     */
    @b_2
    @p("gamePlatform/player/join")
    suspend fun joinPlayer(
        @a_2 request: JoinCodeReq
    ): Resource<ApiResponse<PlayerChangedNotify>>
}
