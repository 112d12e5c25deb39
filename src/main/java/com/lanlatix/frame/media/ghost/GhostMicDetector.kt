/*
 * Declares the calls that start and stop detection and feed it seat users and per-user audio
 * availability.
 */
package com.lanlatix.frame.media.ghost

import media.rtc.RtcChannelInfo

interface GhostMicDetector {
    fun stopDetection()
    fun startDetection(channelInfo: RtcChannelInfo)
    fun updateBusinessMicUsers(newMicUsers: Set<Long>)
    fun onUserAudioAvailable(uid: Long, available: Boolean)
}
