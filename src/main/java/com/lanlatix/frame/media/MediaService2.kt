package com.lanlatix.frame.media

import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole

/**
 * The app's RTC channel, music and sound-effect service (MediaService), on the engine of the
 * current RtcType.
 */
interface MediaService2 : SoundEffectPlayer {
    fun addUserListener(userListener: MediaUserListener)
    fun removeUserListener(userListener: MediaUserListener)
    fun addStateListener(stateListener: MediaStateListener)

    /** The uids on the business mic seats, for ghost mic detection. */
    fun updateGhostMicUids(ghostMicUidSet: Set<Long>)
    fun clearManualMuteState()

    /** Takes effect at the next engine call, which rebuilds the engine. */
    fun setRtcType(rtcType: RtcType)
    fun getRtcType(): RtcType
    fun isMediaEnabled(): Boolean

    suspend fun joinChannel(
        channel: String,
        token: String,
        uid: Long,
        audio: Boolean,
        video: Boolean,
        callback: ChannelCallback?
    ): Resource<Any>

    suspend fun leaveChannel(): Resource<Any>
    fun isChannelJoined(): Boolean

    fun muteLocalAudioStream(mute: Boolean)
    /** The microphone is captured (the channel was joined with audio, or capture was enabled since). */
    fun isLocalAudioEnabled(): Boolean
    /** Starts or stops capturing the microphone; off then on again makes a newly granted microphone usable. */
    fun enableLocalAudio(enable: Boolean)
    fun setEnableSpeakerphone(enable: Boolean)
    fun setSpeakerVolume(volume: Int)
    fun setSystemVolume(volumeType: SystemVolumeType)
    fun enableLocalVideo(enable: Boolean)
    fun setClientRole(role: RtcRole)
    fun muteAllRemoteAudioStreams(mute: Boolean)
    fun muteRemoteAudioStreams(uid: Long, mute: Boolean)
    fun isRemoteAudioMuted(uid: Long): Boolean
    fun setAudioProfile(profile: AudioProfile, scenario: AudioScenario)
    fun setChannelProfile(profile: ChannelProfile)

    fun setSoundEffectVolume(soundId: Int, volume: Int)
    fun setSoundEffectRate(soundId: Int, rate: Float)

    fun stopSoundEffect(soundId: Int)
    fun resumeSoundEffect(soundId: Int)
    fun pauseSoundEffect(soundId: Int)

    fun isMusicOrShareActive(): Boolean
    fun playMusic(filePath: String, playRepeat: Boolean, publishRemote: Boolean, cycle: Int)
    fun stopMusic()
    fun pauseMusic()
    fun resumeMusic()
    fun setMusicPlayPos(posMs: Int)
    fun setMusicVolume(volume: Int)
    fun setMusicTempo(tempo: Int)
    fun setMusicPitch(pitch: Int)
    fun getMusicPlayState(): MediaMusicPlayState
    fun getMusicDuration(): Int
    fun getMusicCurrentPosition(): Int
    fun getMusicVolume(): Int
}
