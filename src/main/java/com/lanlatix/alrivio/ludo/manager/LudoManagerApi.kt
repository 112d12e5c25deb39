/*
 * Declares the Ludo game operations the app uses. It offers a readable gameInfo with ways to
 * replace it or build a default, suspend calls that each wrap the server response in a Resource,
 * and listener registration for game info changes. The suspend calls must be invoked from a
 * coroutine.
 */
package com.lanlatix.alrivio.ludo.manager

import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameMode
import app.net.ApiResponse
import gamestate.GameStateApi as LudoGameListener
import com.lanlatix.frame.base.Resource

interface LudoManagerApi {
    /**
     * Game information
     */
    val gameInfo: LudoGameInfo?

    fun updateGameInfo(info: LudoGameInfo?)

    fun createDefaultGame()

    /**
     * Restart game
     */
    suspend fun restartGame(): Resource<ApiResponse<Any?>>

    /**
     * Exit matching
     */
    suspend fun exitMatching(jaldeVik: Int): Resource<ApiResponse<Any?>>


    /**
     * Kick a player out of matching
     */
    suspend fun kickMatching(jaldeVik: Int, micUid: Long): Resource<ApiResponse<Any?>>

    /**
     * Invite players
     */
    suspend fun invitePlayers(jaldeVik: Int, playerIds: List<Long>): Resource<ApiResponse<Any?>>

    /**
     * Join matching at a seat
     */
    suspend fun startMatching(jaldeVik: Int): Resource<ApiResponse<Any?>>

    suspend fun createGame(
        mode: LudoGameMode,
        maxPlayerCount: Int,
        gameFee: Int
    ): Resource<ApiResponse<Any?>>

    suspend fun closeGame(): Resource<ApiResponse<Any?>>

    suspend fun startGame(): Resource<ApiResponse<Any?>>

    /**
     * Add game listener
     */
    fun addGameListener(listener: LudoGameListener)

    fun removeGameListener(listener: LudoGameListener)
}
