package media.rtc

import android.os.Bundle
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.rtc.ConnectionReason
import com.lanlatix.frame.media.rtc.ConnectionState
import media.rtc.LeaveChannelStats as RtcStatsInfo

/**
 * Engine callbacks. Most carry the RtcChannelInfo of the channel the event belongs to, so a
 * listener can serve several channels.
 */
interface RtcEventListener {
    /**
     * Rtc engine error
     *
     * @param code the rtc error code
     */
    fun onErrorCode(code: Int)

    /**
     * User speaking status changed.
     *
     * @param userId the speaking user
     * @param isSpeaking if speaking or not
     */
    fun onUserSpeakingChanged(userId: Long?, isSpeaking: Boolean)

    /**
     * Rtc connection state changed
     *
     * @param channelInfo current channel info
     * @param state ConnectionState
     * @param reason ConnectionReason
     */
    fun onConnectionStateChanged(
        channelInfo: RtcChannelInfo,
        state: ConnectionState,
        reason: ConnectionReason
    )

    /**
     * @param channelInfo current channel info
     * @param state join state
     */
    fun onChannelJoinState(channelInfo: RtcChannelInfo, state: Int)

    /**
     * Takes only a nullable channel id rather than a full RtcChannelInfo.
     */
    fun onMuteStateChanged(channelId: String?, isMuted: Boolean)

    /**
     * @param channelInfo current channel info
     * @param volumeInfo current channel remote user speaking info
     */
    fun onRemoteStreamInfo(channelInfo: RtcChannelInfo, volumeInfo: VolumeInfo?)

    /**
     * Rtc channel remote streams changed.
     *
     * @param channelInfo current channel info
     */
    fun onRemoteStreamsChanged(channelInfo: RtcChannelInfo, volumeInfos: List<VolumeInfo>)

    /**
     * Auto subscribe to the audio streams
     *
     * @return true sub
     */
    fun isAutoSubscribe(): Boolean

    /**
     * @param routeType target route type
     */
    fun onAudioRouteChanged(channelInfo: RtcChannelInfo, routeType: Int)

    /**
     * @param uid the uid of user left the room
     */
    fun onUserOffline(channelInfo: RtcChannelInfo, uid: String?)

    /**
     * RTC channel user joined with uid
     */
    fun onUserJoined(channelInfo: RtcChannelInfo, uid: Long)

    /**
     * RTC audio playing state changed event
     */
    fun onAudioMixingEvent(
        channelId: String?, action: Int,
        reason: Int, audioId: Int, extraInfo: Bundle?
    )

    /**
     * RTC audio playing position changed
     */
    fun onAudioMixingPosition(
        channelId: String?,
        position: Int,
        inputNum: Int,
        index: Int
    )

    /**
     * @param elapsed 程序本次启动时间为起点的毫秒数
     * @param totalBandwidth 总发送码率
     * @param totalReceived 总接收码率
     */
    fun onNetworkStats(
        channelInfo: RtcChannelInfo,
        elapsed: Long,
        totalBandwidth: Int,
        totalReceived: Int
    )

    /**
     * Reports the sending and receiving directions as two separate levels.
     */
    fun onNetworkQuality(channelInfo: RtcChannelInfo, txLevel: Int, rxLevel: Int)

    /**
     * Only the uid is passed. The new mute state is not part of this callback.
     */
    fun onRemoteUserMuteChanged(channelInfo: RtcChannelInfo, uid: Long)

    /**
     * A structured error tied to a channel, unlike onErrorCode, which carries only a bare Int
     * code.
     */
    fun onRtcError(channelInfo: RtcChannelInfo, err: RtcError)

    fun onChannelLeft(channelInfo: RtcChannelInfo)

    /**
     * Has no channel argument, so it cannot say which channel's token expired.
     */
    fun onTokenExpired()

    /**
     * stats may be null and must be checked before use.
     */
    fun onRemoteAudioStats(channelInfo: RtcChannelInfo, stats: RtcStatsInfo?)

    /**
     * Both a state and its reason are passed, so a stop can be told apart from a failure.
     */
    fun onMusicPlayStateChanged(
        channelInfo: RtcChannelInfo,
        state: MediaMusicPlayState,
        reason: MediaMusicReason
    )
}
