package media.rtc

import android.os.Bundle
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.rtc.ConnectionReason
import com.lanlatix.frame.media.rtc.ConnectionState
import media.rtc.LeaveChannelStats as RtcStatsInfo

/**
 * Engine callbacks, named after the SDK events they pass on (MediaService implements them). Most
 * carry the RtcChannelInfo of the channel the event belongs to, so a listener can serve several
 * channels.
 */
interface RtcEventListener {
    /**
     * A structured error tied to a channel.
     */
    fun onError(channelInfo: RtcChannelInfo, err: RtcError)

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

    fun onTokenPrivilegeWillExpire(channelInfo: RtcChannelInfo, token: String?)

    fun onNetworkTypeChanged(channelInfo: RtcChannelInfo, type: Int)

    /**
     * User speaking status changed.
     *
     * @param uid the speaking user
     * @param speaking if speaking or not
     */
    fun onUserSpeakingChanged(uid: Long?, speaking: Boolean)

    /**
     * @param volumeInfo the local user's speaking info
     */
    fun onLocalAudioVolume(channelInfo: RtcChannelInfo, volumeInfo: VolumeInfo?)

    /**
     * The remote users' speaking info.
     */
    fun onRemoteAudioVolume(channelInfo: RtcChannelInfo, volumeInfos: List<VolumeInfo>)

    fun onRemoteAudioStateChanged(channelInfo: RtcChannelInfo, uid: Long, state: Int, reason: Int)

    fun onRequestToken(channelInfo: RtcChannelInfo)

    fun onJoinChannelSuccess(channelInfo: RtcChannelInfo, elapsed: Long)

    fun onRejoinChannelSuccess(channelInfo: RtcChannelInfo, elapsed: Long)

    /**
     * stats may be null and must be checked before use.
     */
    fun onLeaveChannel(channelInfo: RtcChannelInfo, stats: RtcStatsInfo?)

    fun onClientRoleChanged(channelInfo: RtcChannelInfo, oldRole: Int, newRole: Int)

    fun onCameraDidReady()

    fun onSendFirstLocalVideoFrame(elapsed: Int)

    fun onUserVideoAvailable(uid: String?, available: Boolean)

    fun onFirstVideoFrame(uid: String?, width: Int, height: Int, elapsed: Int)

    /**
     * @param routing target route type
     */
    fun onAudioRouteChanged(channelInfo: RtcChannelInfo, routing: Int)

    /**
     * Both a state and its reason are passed, so a stop can be told apart from a failure.
     */
    fun onAudioMixingStateChanged(
        channelInfo: RtcChannelInfo,
        playState: MediaMusicPlayState,
        reason: MediaMusicReason
    )

    fun onRemoteVideoStatusUpdated(uid: String?, state: Int, reason: Int, elapsed: Int, extra: Bundle?)
}
