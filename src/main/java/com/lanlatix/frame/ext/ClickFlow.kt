package com.lanlatix.frame.ext

import android.os.SystemClock
import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

/** The view's clicks as a flow; collecting it sets the view's click listener, which goes when collecting stops. */
fun View.clicks(): Flow<Unit> = callbackFlow {
    setOnClickListener { trySend(Unit) }
    awaitClose { setOnClickListener(null) }
}

/** Passes a value on, then drops the values that follow within [windowMillis] of it. */
fun <T> Flow<T>.throttleFirst(windowMillis: Long): Flow<T> = flow {
    var last = 0L
    collect { value ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= windowMillis) {
            last = now
            emit(value)
        }
    }
}
