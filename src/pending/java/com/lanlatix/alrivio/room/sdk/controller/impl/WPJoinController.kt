package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.room.data.GhostCheckConfig
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import app.room.control.StatusCallback
import kotlin.coroutines.resume

private class RoomDataTypeToken : TypeToken<GhostCheckConfig>()

/**
 * Turns channel join callbacks into one continuation result; only the first callback resumes it,
 * and later ones are ignored.
 */
private class JoinChannelCallback(
    private val continuation: CancellableContinuation<Resource<Any>>
) : StatusCallback {
    // Guards against resuming the continuation more than once
    private var resumed = false

    override fun onResult(channel: String, error: DownloadError) {
        // Both the isActive check and the flag are needed, since an active continuation can't be
        // resumed twice.
        if (continuation.isActive && !resumed) {
            resumed = true
            continuation.resume(Resource.Failure(error))
        }
    }

    override fun onError(channel: String) {
        if (continuation.isActive && !resumed) {
            resumed = true
            continuation.resume(Resource.Success(Any()))
        }
    }
}
