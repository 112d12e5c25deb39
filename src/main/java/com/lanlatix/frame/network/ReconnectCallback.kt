/*
 * A single-method functional interface, so a lambda can serve as a reconnect callback.
 */
package com.lanlatix.frame.network

fun interface ReconnectCallback {
    fun onReconnect()
}
