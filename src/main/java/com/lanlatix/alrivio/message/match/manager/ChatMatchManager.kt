/*
 * Implements ChatMatchApi over a lazily created HTTP service, keeping the remaining match count
 * locally and pushing every change to registered listeners. getMatchConfig seeds the count,
 * cooldown and limit. startMatching lowers the count on success or zeroes it on a no-chance error.
 * Its returned id, the device uptime in milliseconds, is what the query and cancel calls send
 * back. Both getters return 0 until a config fetch succeeds.
 */
package com.lanlatix.alrivio.message.match.manager

import android.os.SystemClock
import chat.match.ChatMatchConfig
import chat.match.ChatMatchRequest
import chat.match.ChatMatchResult
import app.chat.match.toChatMatchError
import chatmatchhttp.ChatMatchHttpService
import chatmatchlistener.ChatMatchListener
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.message.match.constant.ChatMatchNoChanceToMatch
import com.lanlatix.alrivio.profile.data.Gender
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

class ChatMatchManager : ChatMatchApi {

    /**
     * Built on first use, so App's network service must exist before any request method runs.
     */
    private val chatMatchHttpService by lazy {
        App.getInstance().networkService.create(ChatMatchHttpService::class.java)
    }

    private val listeners = SynchronizedList<ChatMatchListener>()

    private var matchCooldown = 0L
    private var dailyMatchLimit = 0L
    private var remainMatchTimes = 0 // 剩余匹配次数

    override fun addListener(listener: ChatMatchListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: ChatMatchListener) {
        listeners.remove(listener)
    }

    override suspend fun startMatching(gender: Gender): Resource<Long> {
        // 以当前开机时长作为匹配id
        val matchId = SystemClock.elapsedRealtime()
        // The request flag is true only for FEMALE; every other Gender sends false.
        val res = chatMatchHttpService.startMatch(ChatMatchRequest(matchId, Gender.FEMALE == gender))
        return when (res) {
            is Resource.Success -> {
                // The cached count is decremented here and sent to listeners only while it
                // is above zero.
                if (remainMatchTimes > 0) {
                    remainMatchTimes--
                    notifyRemainMatchTimesChanged()
                }
                Resource.Success(matchId)
            }
            is Resource.Failure -> {
                // 针对某个具体的错误码进行单独处理
                val error = toChatMatchError(res.error)
                // Only this error type resets the count; other failures pass through and leave it
                // unchanged.
                if (error is ChatMatchNoChanceToMatch) {
                    remainMatchTimes = 0
                    notifyRemainMatchTimesChanged()
                }
                Resource.Failure(error)
            }
        }
    }

    private fun notifyRemainMatchTimesChanged() {
        // Each listener is called synchronously in list order with the current count, e.g. 2 after
        // a successful start that began from 3.
        listeners.forEach { it.onRemainMatchTimesChanged(remainMatchTimes) }
    }

    override suspend fun getMatchConfig(): Resource<ChatMatchConfig> {
        val res = chatMatchHttpService.getMatchConfig()
        return when (res) {
            is Resource.Success -> {
                // Throws if the response's data field is null, even though the call itself
                // succeeded.
                val config = res.data.data!!
                // These values overwrite whatever startMatching counted locally, and listeners
                // then receive the server's remaining count.
                remainMatchTimes = config.remainTimes
                matchCooldown = config.timeoutS
                dailyMatchLimit = config.queryIntervalS
                notifyRemainMatchTimesChanged()
                Resource.Success(config)
            }
            is Resource.Failure -> res
        }
    }

    override fun getMatchCooldown(): Long {
        return matchCooldown
    }

    override suspend fun queryMatchState(matchId: Long): Resource<out ApiResponse<Any>> {
        return chatMatchHttpService.queryMatchState(ChatMatchRequest(matchId))
    }

    override suspend fun queryMatchResult(matchId: Long): Resource<out ApiResponse<ChatMatchResult>> {
        return chatMatchHttpService.queryMatchResult(ChatMatchRequest(matchId))
    }

    override suspend fun cancelMatching(matchId: Long): Resource<out ApiResponse<Any>> {
        return chatMatchHttpService.cancelMatch(ChatMatchRequest(matchId))
    }

    override fun getDailyMatchLimit(): Long {
        return dailyMatchLimit
    }
}
