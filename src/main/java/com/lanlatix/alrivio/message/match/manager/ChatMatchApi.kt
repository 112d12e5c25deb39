/*
 * Declares the matching contract used by callers. startMatching yields a match id that the state,
 * result and cancel calls take. Listeners hear count changes, and two synchronous getters expose
 * config values.
 */
package com.lanlatix.alrivio.message.match.manager

import chat.match.ChatMatchConfig
import chat.match.ChatMatchResult
import chatmatchlistener.ChatMatchListener
import com.lanlatix.alrivio.profile.data.Gender
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

interface ChatMatchApi {
    fun addListener(listener: ChatMatchListener)

    fun removeListener(listener: ChatMatchListener)

    suspend fun startMatching(gender: Gender): Resource<Long>

    suspend fun getMatchConfig(): Resource<ChatMatchConfig>

    /**
     * In ChatMatchManager this returns 0 until getMatchConfig has succeeded once.
     */
    fun getMatchCooldown(): Long

    suspend fun queryMatchState(matchId: Long): Resource<out ApiResponse<Any>>

    suspend fun queryMatchResult(matchId: Long): Resource<out ApiResponse<ChatMatchResult>>

    suspend fun cancelMatching(matchId: Long): Resource<out ApiResponse<Any>>

    fun getDailyMatchLimit(): Long
}
