/*
 * Bridges listener-style location callbacks to a suspended coroutine, resuming it once with a
 * Success or a Failure resource.
 */
package com.lanlatix.frame.locale.location

import android.location.Location
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import app.frame.core.locale.location.LocationListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 挂起的Location Listener回调实现
 */
internal class LocationContinuationCallback(private val continuation: CancellableContinuation<Resource<Location>>) :
    LocationListener {
    override fun onLocation(location: Location) {
        // The isActive check drops any report that arrives after cancellation or after a first
        // resume, since resuming again would throw.
        if (continuation.isActive) {
            continuation.resume(Resource.Success(location))
        }
    }

    override fun onError(error: AppError) {
        if (continuation.isActive) {
            continuation.resume(Resource.Failure(error))
        }
    }
}
