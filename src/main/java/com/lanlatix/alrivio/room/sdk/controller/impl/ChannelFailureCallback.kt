/*
 * Passes a stored failure to StatusCallback.onResult with its channel; joinChannelRlt must be a
 * Resource.Failure or the cast throws.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.base.Resource
import app.room.control.StatusCallback

private class ChannelFailureCallback(
    private val channel: String,
    private val joinChannelRlt: Resource<Any>
) : (StatusCallback) -> Unit {
    override fun invoke(cb: StatusCallback) {
        cb.onResult(channel, (joinChannelRlt as Resource.Failure).error)
    }
}
