package media.rtc

import android.view.View
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole

/**
 * Combines core channel and volume calls, audio effects, and engine-level setup such as logging,
 * routing and roles. The names are MediaService's (mostly the Agora calls they map to).
 */
interface RtcEngine2 : RtcCore, AudioEffectApi {

    fun getRtcType(): RtcType

    fun enableAudioCapture(enable: Boolean): Int

    fun muteRemoteAudioStream(uid: Int, mute: Boolean): Int

    fun setEnableSpeakerphone(enable: Boolean): Int

    fun setAudioProfile(profile: Int, scenario: Int): Int

    fun setChannelProfile(profile: Int): Int

    fun destroy()

    fun muteLocalAudioStream(mute: Boolean): Int
    fun setClientRole(role: RtcRole): Int

    /**
     * 设置用户订阅远端音频
     *
     */
    fun muteAllRemoteAudioStreams(mute: Boolean): Int
    /**
     * Accepts null. The observer's recordAudioParams describe the frames it wants to receive.
     */
    fun setRecordAudioObserver(observer: RecordAudioObserver?): Int

    fun renewToken(token: String?): Int

    /** 采集音量 */
    fun adjustRecordingSignalVolume(volume: Int): Int

    /** 播放音量 */
    fun setSpeakerVolume(volume: Int): Int

    /** TRTC's TXSystemVolumeType; engines without it ignore it. */
    fun setSystemVolumeType(type: Int): Int

    fun enableLocalVideo(enable: Boolean): Int

    /** Null removes the local preview. */
    fun setupLocalVideo(view: View?): Int

    /**
     * Takes a token and a Long uid. The result is an Int status code.
     */
    fun joinChannel(
        token: String,
        channelId: String,
        optionalInfo: String?,
        optionalUid: Long
    ) : Int

    fun leaveChannel(): Int

    /** @param interval 0 turns the indication off
     */
    fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean) : Int
}
