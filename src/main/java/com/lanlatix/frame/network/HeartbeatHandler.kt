/*
 * Interface with two calls that start and stop a heartbeat.
 */
package com.lanlatix.frame.network

interface HeartbeatHandler {
    fun stopHeartbeat()
    fun startHeartbeat()
}
