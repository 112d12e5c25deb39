/*
 * Wraps the notifications for one uri in a cold Flow. Collecting registers a UriSubscriber, which
 * drops null payloads and offers each other payload with trySend. When the collector is cancelled,
 * the subscriber is unregistered.
 */
package com.lanlatix.frame.network

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

inline fun <reified T> INetworkService.listenNotify(uri: String): Flow<T> = callbackFlow {
    val notifyUri = uri
    val subscriber = object : UriSubscriber<T>() {
        override fun filter(data: T?): Boolean {
            if (data == null) {
                return false
            }
            return true
        }

        override fun onReceive(data: T) {
            // trySend does not suspend; if the flow's buffer is full, this payload is dropped
            // rather than blocking the notifying thread.
            trySend(data)
        }

        override val uri: String = notifyUri
    }
    addListener(subscriber)
    awaitClose {
        removeListener(subscriber)
    }
}
