/*
 * Declares the call-control contract: joining and leaving calls, in-call state and duration,
 * listener registration, peer uid lookup, and suspend requests for matching, joining and leaving.
 */
package com.lanlatix.alrivio.call.manager

import com.lanlatix.alrivio.module.call.data.LeaveCallReason
import com.lanlatix.frame.base.Resource
import joincall.JoinCallReq as JoinCallRequest

interface CallManager2 {

    fun joinCallFlow()
    fun leaveCallFlow()

    // 通话中
    val isInCall: Boolean
    // 通话时长
    val callDurationFlow: Resource<Long>
    // 通话时长
    val callDuration: Long?

    fun addCallListener(listener: CallStateListener)
    fun removeCallListener(listener: CallStateListener)

    /** The user called, null when not in a call. */
    fun getPeerUid(): Long?
    fun requirePeerUid(): Resource<Long>

    /**
     * Match and join results are Resources whose payload type the contract leaves open.
     */
    suspend fun requestCallMatch(): Resource<out Any>
    suspend fun joinCall(request: JoinCallRequest): Resource<out Any>
    suspend fun leaveCall(reason: LeaveCallReason, force: Boolean = false)
}
