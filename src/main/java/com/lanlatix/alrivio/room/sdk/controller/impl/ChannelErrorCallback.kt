/*
 * Function object that calls onError with its stored channel on a given StatusCallback.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.room.control.StatusCallback

private class ChannelErrorCallback(private val channel: String) : (StatusCallback) -> Unit {
    override fun invoke(cb: StatusCallback) {
        cb.onError(channel)
    }
}
