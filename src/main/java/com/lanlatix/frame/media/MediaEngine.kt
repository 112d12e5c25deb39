/*
 * Declares the real-time channel engine contract: listener registration, choice of RTC type,
 * suspending join and leave calls that report their outcome as a Resource, and per-user and
 * per-feature audio, video and subscription switches.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.base.Resource

interface MediaEngine {

    fun addListener(listener: MediaUserListener)

    fun removeListener(listener: MediaUserListener)

    fun setRtcType(rtcType: RtcType)

    fun getRtcType(): RtcType

    /**
     * With the defaults, joinChannel neither publishes nor subscribes, and passes no event
     * callback.
     */
    suspend fun joinChannel(
        appId: String,
        channel: String,
        uid: Long,
        publish: Boolean = false,
        subscribe: Boolean = false,
        callback: MediaEventListener? = null
    ): Resource<out Any>

    /**
     * These three are plain state queries and take no arguments.
     */
    fun isRecording(): Boolean

    fun isConnected(): Boolean

    fun isPublishing(): Boolean

    fun setRemoteAudioMuted(uid: Long, muted: Boolean)

    fun isRemoteAudioMuted(uid: Long): Boolean

    fun setChannelProfile(profile: ChannelProfile)

    fun setClientRole(roleType: RtcRole)

    fun setVolume(volume: Int)

    fun setAudioEnabled(enabled: Boolean)

    fun setMicEnabled(enabled: Boolean)

    fun setSpeakerEnabled(enabled: Boolean)

    fun setVideoEnabled(enabled: Boolean)

    /**
     * This call takes the whole set of uids in one call rather than one uid at a time.
     */
    fun setSubscribedUsers(uids: Set<Long>)

    fun setSystemVolumeType(type: SystemVolumeType)

    fun setAudioProfile(profile: AudioProfile, scenario: AudioScenario)

    /**
     * leaveChannel, like joinChannel, suspends and returns a Resource.
     */
    suspend fun leaveChannel(): Resource<out Any>

    fun release()
}
