package com.lanlatix.frame.media

/**
 * Told once how MediaService.joinChannel ends: joined, or failed with the channel and a reason.
 */
interface ChannelCallback {
    fun onJoinSuccess()

    fun onJoinFailed(channel: String?, reason: String)
}
