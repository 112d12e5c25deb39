package media.rtc

import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole

/**
 * Combines core channel and volume calls, audio effects, and engine-level setup such as logging,
 * routing and roles.
 */
interface RtcEngine2 : RtcCore, AudioEffectApi {

    val rtcType: RtcType

    val engineState: Int

    fun enableAudioCapture(enable: Boolean): Int

    fun enableAudioPlayback(uid: Int, enable: Boolean): Int

    fun enableSpeakerphone(enable: Boolean): Int

    fun setAudioProfile(profile: Int): Int

    fun setAudioScenario(scenario: Int)

    fun destroy()

    fun muteLocalAudio(mute: Boolean): Int
    fun setClientRole(role: RtcRole): Int

    /**
     * 设置用户订阅远端音频
     *
     */
    fun muteAllRemote(mute: Boolean): Int
    /**
     * Accepts null. The observer's recordAudioParams describe the frames it wants to receive.
     */
    fun setRecordAudioObserver(observer: RecordAudioObserver?): Int

    /** 设置日志输出路径
     */
    fun setLogPath(path: String?): Int

    /** 设置日志输出等级*/
    fun setLogLevel(logLevel: Int): Int

    /**
     * Unlike joinChannelWithOptions, this takes a token and a Long uid. The result is an Int
     * status code.
     */
    fun joinChannel(
        token: String,
        channelId: String,
        optionalInfo: String?,
        optionalUid: Long
    ) : Int


    /**
     * @param volume 播放音量
     * @param playType 播放类型
     */
    fun setAudioMixingVolume(volume: Int, playType: Int) : Int

    /** @param publish true：发布到channel false: 不发布
     */
    fun startAudioRecording(sampleRate: Int, quality: Int, publish: Boolean) : Int
}
