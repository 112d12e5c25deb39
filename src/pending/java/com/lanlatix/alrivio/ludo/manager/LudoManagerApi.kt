package com.lanlatix.alrivio.ludo.manager

import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode
import app.net.ApiResponse
import mc.LudoGameListener
import com.lanlatix.frame.base.Resource as Resource2

interface LudoManagerApi {
    /**
     * Game information
     */
    val gameInfo: LudoGameInfo?

    fun updateGameInfo(info: LudoGameInfo?)

    /**
     * Builds only a local Classical placeholder in Creating status. No request is sent.
     */
    fun createDefaultGame()

    /**
     * Start game
     */
    suspend fun startGame(): Resource2<ApiResponse<Any?>>

    /**
     * Start matching
     */
    suspend fun startMatching(jaldeVik: Int): Resource2<ApiResponse<Any?>>


    /**
     * Make move
     */
    suspend fun makeMove(jaldeVik: Int, micUid: Long): Resource2<ApiResponse<Any?>>

    /**
     * Invite players
     */
    suspend fun invitePlayers(jaldeVik: Int, playerIds: List<Long>): Resource2<ApiResponse<Any?>>

    /**
     * Choose seat
     */
    suspend fun chooseSeat(jaldeVik: Int): Resource2<ApiResponse<Any?>>

    /**
     * Fails with RoomNoJoinedError when no room owner is known. The caller's user id is sent as a
     * string.
     */
    suspend fun createGame(
        mode: LudoGameMode,
        maxPlayerCount: Int,
        gameFee: Int
    ): Resource2<*>

    suspend fun leaveGame(): Resource2<ApiResponse<Any?>>

    suspend fun resetGame(): Resource2<*>

    /**
     * Add game listener
     */
    fun addGameListener(listener: LudoGameListener)

    fun removeGameListener(listener: LudoGameListener)
}
