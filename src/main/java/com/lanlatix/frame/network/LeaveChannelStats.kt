package com.lanlatix.frame.network

/**
 * A notify handler of the socket: sees every notification (uri, its data, the whole message)
 * before the uri's subscribers, and returns true to keep it from them.
 */
fun interface LeaveChannelStats {
    fun interceptNotify(uri: String, data: String, msg: String): Boolean
}
