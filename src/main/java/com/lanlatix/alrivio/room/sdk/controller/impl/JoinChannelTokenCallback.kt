/*
 * Delivers a failed token lookup to StatusCallback.onResult for its channel; tokenRlt must be a
 * Resource.Failure, otherwise the cast throws.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.base.Resource
import app.room.control.StatusCallback

private class JoinChannelTokenCallback(
    private val channel: String,
    private val tokenRlt: Resource<String>
) : (StatusCallback) -> Unit {
    override fun invoke(cb: StatusCallback) {
        cb.onResult(channel, (tokenRlt as Resource.Failure).error)
    }
}
