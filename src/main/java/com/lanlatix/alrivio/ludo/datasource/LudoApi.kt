/*
 * Declares a Retrofit interface of suspend POST endpoints for the Ludo game lifecycle and player
 * matching, each returning a Resource wrapping an ApiResponse with an untyped payload.
 */
package com.lanlatix.alrivio.ludo.datasource

import app.game.data.ExitGameMatchingReq
import app.game.data.InitLudoGameReq
import app.game.data.InviteJoinLudoGameReq
import app.game.data.JoinGameMatchingReq
import app.game.data.KickGameMatchingReq
import app.game.data.RestartGameReq
import app.game.data.StartLudoGameReq
import app.net.ApiResponse
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query
import retrofit2.http.Query as QueryParam
import com.lanlatix.frame.base.Resource
import media.rtc.LeaveChannelStats

interface LudoApi {
    /**
     * Unlike the others, this path has no game/ prefix and sends game_meta_data as a query
     * parameter next to a LeaveChannelStats body.
     */
    @HttpPost("ludo/quit")
    suspend fun quitGame(@QueryParam("game_meta_data") gameMetaData: String, @HttpBody quitGameReq: LeaveChannelStats): Resource<ApiResponse<Any?>>
    /**
     * Start, init and restart each post their own request type under game/ludo.
     */
    @HttpPost("game/ludo/start")
    suspend fun startGame(@HttpBody startGameReq: StartLudoGameReq): Resource<ApiResponse<Any?>>
    @HttpPost("game/ludo/init")
    suspend fun initGame(@HttpBody initGameReq: InitLudoGameReq): Resource<ApiResponse<Any?>>
    @HttpPost("game/ludo/restart")
    suspend fun restartGame(@HttpBody restartGameReq: RestartGameReq): Resource<ApiResponse<Any?>>
    /**
     * The only endpoint here with no request body, identifying the room solely through the roomId
     * query parameter.
     */
    @HttpPost("game/ludo/close")
    suspend fun closeGame(@Query("roomId") roomId: Long): Resource<ApiResponse<Any?>>
    @HttpPost("game/ludo/player/kick")
    suspend fun kickPlayer(@HttpBody exitGameMatchingReq: KickGameMatchingReq): Resource<ApiResponse<Any?>>
    @HttpPost("game/ludo/player/invite/join")
    suspend fun inviteJoin(@HttpBody inviteJoinLudoGameReq: InviteJoinLudoGameReq): Resource<ApiResponse<Any?>>
    @HttpPost("game/ludo/player/exit")
    suspend fun exitGame(@HttpBody joinGameReq: ExitGameMatchingReq): Resource<ApiResponse<Any?>>
    @HttpPost("game/ludo/player/join")
    suspend fun joinPlayer(@HttpBody joinGameReq: JoinGameMatchingReq):Resource<ApiResponse<Any?>>
}
