/*
 * Adapts the Agora SDK's RtcEngine to the app's RtcEngine2 interface. Because it also extends
 * IRtcEngineEventHandler, the same object receives the SDK's events. The constructor registers
 * this instance as the event handler before the engine is created. SDK callbacks land in the
 * override methods, which turn Agora's integer states, reasons and error codes into the app's
 * enums and forward them to the RtcEventListener. Outgoing calls mostly pass straight to the
 * engine and return its integer result. The channelInfo field, set by joinChannel, is the context
 * attached to most forwarded events.
 */
package media.agora

import app.AppHolder
import app.log.Logger
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.ConnectionReason
import com.lanlatix.frame.media.rtc.ConnectionState
import com.lanlatix.frame.media.rtc.RawAudioFrameOpMode
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.media.rtc.WeNextRtcError
import com.lanlatix.frame.util.TimeUtils
import media.rtc.LeaveChannelStats
import media.rtc.RecordAudioObserver
import media.rtc.RtcChannelInfo
import media.rtc.RtcConfig
import media.rtc.RtcError
import media.rtc.RtcEngine2
import media.rtc.RtcEventListener
import media.rtc.VolumeInfo
import io.agora.rtc.Constants
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.RtcEngineConfig
import io.agora.rtc.video.VideoCanvas
import android.view.View
import java.io.File

class AgoraRtcEngine(
    config: RtcConfig,
    private val callback: RtcEventListener,
) : IRtcEngineEventHandler(), RtcEngine2 {

    /**
     * Tags every RtcChannelInfo built in this class, and, through channelInfo, every RtcError
     * built in onError.
     */
    private val type = RtcType.AGORA_RTC

    /**
     * Assigned once in init from RtcEngine.create and never replaced, so it stays in place even
     * after destroy.
     */
    private val engine: RtcEngine

    /**
     * Starts with an empty channel name and uid 0, so events that arrive before joinChannel still
     * carry a non-null context. Only joinChannel replaces it; leaving the channel does not reset
     * it.
     */
    private var channelInfo: RtcChannelInfo = RtcChannelInfo(type, "", 0)

    init {
        val rtcEngineConfig = RtcEngineConfig()
        rtcEngineConfig.mAppId = config.appId
        // The handler is set in the config before create, so the SDK can deliver callbacks to this
        // object from the engine's first moment.
        rtcEngineConfig.mEventHandler = this
        rtcEngineConfig.mContext = config.context
        val logConfig = RtcEngineConfig.LogConfig().apply {
            level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_INFO)
            // The date stamp gives one log file name per day, agora_<yyyyMMdd>.log, placed under
            // config.logPath.
            val timeStr = TimeUtils.formatTime("yyyyMMdd")
            filePath = "${config.logPath}${File.separator}agora_$timeStr.log"
            fileSize = 1024 * 2
        }
        rtcEngineConfig.mLogConfig = logConfig
        engine = RtcEngine.create(rtcEngineConfig)
        engine.setChannelProfile(Constants.CLIENT_ROLE_BROADCASTER)
        // Turns on volume reports every 1000 ms with smoothing 3, which feed
        // onAudioVolumeIndication below. enableAudioVolumeIndication can later replace these
        // values.
        engine.enableAudioVolumeIndication(1000, 3 ,false)
    }

    override fun getRtcType(): RtcType = type

    override fun stopMusic(): Int {
        return engine.stopAudioMixing()
    }

    override fun setRateOfEffect(effectId: Int, rate: Double): Int = 0

    override fun enableAudioCapture(enable: Boolean): Int {
        return engine.enableLocalAudio(enable)
    }

    override fun getMusicCurrentPosition(): Int {
        return engine.audioMixingCurrentPosition
    }

    override fun setEnableSpeakerphone(enable: Boolean): Int {
        return engine.setEnableSpeakerphone(enable)
    }

    override fun destroy() {
        // RtcEngine.destroy is the SDK's static release of the engine created in init. The engine
        // field should not be called after this.
        RtcEngine.destroy()
    }

    override fun resumeMusic(): Int {
        return engine.resumeAudioMixing()
    }

    override fun muteAllRemoteAudioStreams(mute: Boolean): Int {
        return engine.muteAllRemoteAudioStreams(mute)
    }

    override fun setChannelProfile(profile: Int): Int {
        return engine.setChannelProfile(profile)
    }

    override fun setClientRole(roleType: RtcRole): Int {
        // Any role other than BROADCASTER, not just AUDIENCE, is sent to the SDK as the audience
        // role.
        return engine.setClientRole(if (roleType == RtcRole.BROADCASTER) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE)
    }

    override fun muteLocalAudioStream(mute: Boolean): Int {
        return engine.muteLocalAudioStream(mute)
    }

    override fun setRecordAudioObserver(observer: RecordAudioObserver?): Int {
        // Passing null unregisters any earlier frame observer and reports 0 without touching the
        // recording parameters.
        if (observer == null) {
            engine.registerAudioFrameObserver(null)
            return 0
        }
        // An observer without recordAudioParams is treated like null: frames stop flowing and 0 is
        // returned.
        val params = observer.recordAudioParams ?: run {
            engine.registerAudioFrameObserver(null)
            return 0
        }
        // Agora raw audio frame op mode: 0 read only, 1 write only, 2 read and write
        val mode = when(params.mode) {
            RawAudioFrameOpMode.READ_ONLY -> 0
            RawAudioFrameOpMode.WRITE_ONLY -> 1
            RawAudioFrameOpMode.READ_WRITE -> 2
        }
        // The recording parameters are set before the observer is registered, so the first frames
        // already use this sample rate, channel count, mode and samplesPerCall. The return value
        // of this call is ignored.
        engine.setRecordingAudioFrameParameters(params.sampleRate.sampleRate, params.channel.channel, mode, params.samplesPerCall)
        // Wraps the app observer so the SDK's raw recorded frames reach observer.onAudioFrame; the
        // result is the registration's return code.
        return engine.registerAudioFrameObserver(AudioRecordObserver(observer))
    }

    override fun adjustRecordingSignalVolume(level: Int): Int {
        return engine.adjustRecordingSignalVolume(level)
    }

    override fun enableAudioVolumeIndication(
        reportInterval: Int,
        indicationSmooth: Int,
        audioPropertiesReferPrevious: Boolean
    ): Int {
        return engine.enableAudioVolumeIndication(reportInterval, indicationSmooth,audioPropertiesReferPrevious)
    }

    override fun joinChannel(
        token: String,
        channelName: String,
        optionalInfo: String?,
        optionalUid: Long
    ): Int {
        // channelInfo is replaced before the SDK call, so events fired during the join already
        // carry the new name. It is kept even if the join returns an error. toInt keeps only the
        // low 32 bits of the uid, so 4294967297L becomes 1.
        channelInfo = RtcChannelInfo(type, channelName, optionalUid)
        return engine.joinChannel(token, channelName, optionalInfo, optionalUid.toInt())
    }

    override fun setMusicPosition(volume: Int): Int {
        // The value named volume is handed to the SDK as the audio mixing position.
        return engine.setAudioMixingPosition(volume)
    }

    override fun setCaptureVolume(volume: Int): Int {
        // Sets the audio mixing publish volume, not the microphone level;
        // adjustRecordingSignalVolume sets that.
        return engine.adjustAudioMixingPublishVolume(volume)
    }

    override fun onAudioMixingStateChanged(state: Int, reasonCode: Int) {
        // Defaults cover unknown codes. For example, state 710 with reason 999 gives PLAY and
        // UNKNOWN, and an unknown state gives STOP and UNKNOWN.
        var playState = MediaMusicPlayState.STOP
        var reason = MediaMusicReason.UNKNOWN
        // Agora audio mixing state and reason codes
        when(state) {
            710 -> {
                playState = MediaMusicPlayState.PLAY
                when(reasonCode) {
                    720 -> reason = MediaMusicReason.STARTED_BY_USER
                    721 -> reason = MediaMusicReason.ONE_LOOP_COMPLETED
                    722 -> reason = MediaMusicReason.START_NEW_LOOP
                    726 -> reason = MediaMusicReason.RESUMED_BY_USER
                }
            }
            711 -> {
                playState = MediaMusicPlayState.PAUSE
                when(reasonCode) {
                    725 -> reason = MediaMusicReason.PAUSED_BY_USER
                }
            }
            713 -> {
                playState = MediaMusicPlayState.STOP
                when(reasonCode) {
                    723 -> reason = MediaMusicReason.ALL_LOOPS_COMPLETED
                    724 -> reason = MediaMusicReason.STOPPED_BY_USER
                }
            }
            // State 714 leaves playState at STOP and only picks a reason; for example, 714 with
            // 701 gives STOP and CAN_NOT_OPEN.
            714 -> {
                when(reasonCode) {
                    701 -> reason = MediaMusicReason.CAN_NOT_OPEN
                    702 -> reason = MediaMusicReason.TOO_FREQUENT_CALL
                    703 -> reason = MediaMusicReason.INTERRUPTED_EOF
                }
            }
        }
        callback.onAudioMixingStateChanged(channelInfo, playState, reason)

    }

    override fun onAudioRouteChanged(routing: Int) {
        callback.onAudioRouteChanged(channelInfo, routing)
    }

    override fun onAudioSubscribeStateChanged(
        channel: String?,
        uid: Int,
        oldState: Int,
        newState: Int,
        elapseSinceLastState: Int
    ) {
        super.onAudioSubscribeStateChanged(channel, uid, oldState, newState, elapseSinceLastState)
        // Every change is logged, including states that produce no callback below.
        AppHolder.getLogger().d(TAG, "onAudioSubscribeStateChanged, channel:$channel, uid:$uid, oldState:$oldState, newState:$newState, elapseSinceLastState:$elapseSinceLastState")
        // 3: subscribed, 1: not subscribed
        when(newState) {
            3 -> {
                callback.onUserSpeakingChanged(uid.toLong(), true)
            }
            1 -> {
                callback.onUserSpeakingChanged(uid.toLong(), false)
            }
        }

    }

    override fun onAudioVolumeIndication(
        speakers: Array<out AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        // A null array forwards nothing to either volume callback.
        if (speakers == null) return
        val remoteVolume = mutableListOf<VolumeInfo>()
        var localVolume: VolumeInfo? = null
        speakers.forEach { info ->
            val uid = info.uid.toLong()
            // uid 0 is treated as the local user; if several entries have uid 0, the last one
            // wins.
            if (uid == 0L) {
                localVolume = VolumeInfo(uid, info.volume, info.vad)
            } else {
                remoteVolume.add(VolumeInfo(uid, info.volume, info.vad))
            }
        }
        // Only one callback fires per report. Speakers [uid 0 at 50, uid 12 at 30] call only
        // onLocalAudioVolume, and the remote list is dropped. Speakers [12, 34] call
        // onRemoteAudioVolume with two entries. An empty array calls onRemoteAudioVolume with an
        // empty list.
        localVolume?.let {
            callback.onLocalAudioVolume(channelInfo, it)
        } ?: kotlin.run {
            callback.onRemoteAudioVolume(channelInfo, remoteVolume)
        }

    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        callback.onClientRoleChanged(channelInfo, oldRole, newRole)
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        // Any state outside 1 to 5 is reported as CONNECTED.
        val connectState = when(state) {
            1 -> ConnectionState.DISCONNECTED
            2 -> ConnectionState.CONNECTING
            3 -> ConnectionState.CONNECTED
            4 -> ConnectionState.RECONNECTING
            5 -> ConnectionState.FAILED
            else -> ConnectionState.CONNECTED
        }
        // Codes 15 to 18, and any other unlisted code, are reported as JOIN_SUCCESS.
        val connectionReason = when(reason) {
            0 -> ConnectionReason.CONNECTING
            1 -> ConnectionReason.JOIN_SUCCESS
            2 -> ConnectionReason.INTERRUPTED
            3 -> ConnectionReason.BANNED_BY_SERVER
            4 -> ConnectionReason.JOIN_FAILED
            5 -> ConnectionReason.LEAVE_CHANNEL
            6 -> ConnectionReason.INVALID_APP_ID
            7 -> ConnectionReason.INVALID_CHANNEL_NAME
            8 -> ConnectionReason.INVALID_TOKEN
            9 -> ConnectionReason.TOKEN_EXPIRED
            10 -> ConnectionReason.REJECTED_BY_SERVER
            11 -> ConnectionReason.SETTING_PROXY_SERVER
            12 -> ConnectionReason.RENEW_TOKEN
            13 -> ConnectionReason.CLIENT_IP_ADDRESS_CHANGED
            14 -> ConnectionReason.KEEP_ALIVE_TIMEOUT
            19 -> ConnectionReason.SAME_UID_LOGIN
            20 -> ConnectionReason.TOO_MANY_BROADCASTERS
            else -> ConnectionReason.JOIN_SUCCESS
        }
        callback.onConnectionStateChanged(channelInfo, connectState, connectionReason)
    }

    override fun onError(err: Int) {
        Logger.e(TAG, "onError, err:$err")
        // Several SDK codes share one app error: 1005, 1011 and 1012 all give ERR_MIC, and 1008
        // and 1009 give ERR_SPEAKER. Anything else is ERR_UNDO, while the raw code is still kept
        // in RtcError.
        val netError = when(err) {
            17 -> WeNextRtcError.ERR_JOIN_CHANNEL
            1005 -> WeNextRtcError.ERR_MIC
            1008 -> WeNextRtcError.ERR_SPEAKER
            1009 -> WeNextRtcError.ERR_SPEAKER
            1011 -> WeNextRtcError.ERR_MIC
            1012 -> WeNextRtcError.ERR_MIC
            else -> WeNextRtcError.ERR_UNDO
        }
        // Reads the field once, so the error's rtcType and the callback's channel come from the
        // same RtcChannelInfo.
        val channel = channelInfo
        val error = RtcError(channel.rtcType, err.toLong(), error = netError)
        callback.onError(channel, error)
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        // Builds its context from the SDK's arguments and leaves the channelInfo field untouched.
        // Later events keep the name and uid given to joinChannel, and a null channel name becomes
        // an empty string.
        val channelInfo = RtcChannelInfo(type, channel ?: "", uid.toLong())
        callback.onJoinChannelSuccess(channelInfo, elapsed.toLong())
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        // With null stats the listener receives a null LeaveChannelStats.
        val leaveStats = stats?.run {
            LeaveChannelStats(totalDuration, txAudioKBitRate, rxAudioKBitRate, lastmileDelay, gatewayRtt)
        }
        callback.onLeaveChannel(channelInfo, leaveStats)
    }

    override fun onNetworkTypeChanged(type: Int) {
        callback.onNetworkTypeChanged(channelInfo, type)
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        // Like onJoinChannelSuccess, this uses the SDK's channel and uid for this one callback
        // without updating the channelInfo field.
        val channelInfo = RtcChannelInfo(type, channel ?: "", uid.toLong())
        callback.onRejoinChannelSuccess(channelInfo, elapsed.toLong())
    }

    override fun onRequestToken() {
        callback.onRequestToken(channelInfo)
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        callback.onTokenPrivilegeWillExpire(channelInfo, token)
    }

    override fun getMusicVolume(): Int {
        return engine.audioMixingPublishVolume
    }

    override fun pauseEffect(soundId: Int): Int {
        // If the SDK offers no effect manager, the call returns 0; the other effect methods below
        // follow the same rule.
        return engine.audioEffectManager?.pauseEffect(soundId) ?: 0
    }

    override fun playEffect(soundId: Int, filePath: String, times: Int, pitch: Double, pan: Double, gain: Double, publish: Boolean, startPos: Int): Int {
        return engine.audioEffectManager?.playEffect(soundId, filePath, times, pitch, pan, gain, publish, startPos) ?: 0
    }

    override fun setAudioProfile(loudness: Int, publish: Int): Int {
        return engine.setAudioProfile(loudness, publish)
    }

    override fun muteRemoteAudioStream(userId: Int, mute: Boolean): Int {
        return engine.muteRemoteAudioStream(userId, mute)
    }

    override fun resumeEffect(soundId: Int): Int {
        return engine.audioEffectManager?.resumeEffect(soundId) ?: 0
    }

    override fun pauseMusic(): Int {
        return engine.pauseAudioMixing()
    }

    override fun setVolumeOfEffect(soundId: Int, volume: Double): Int {
        return engine.audioEffectManager?.setVolumeOfEffect(soundId, volume) ?: 0
    }

    override fun stopEffect(soundId: Int): Int {
        return engine.audioEffectManager?.stopEffect(soundId) ?: 0
    }

    override fun leaveChannel(): Int {
        return engine.leaveChannel()
    }

    override fun renewToken(path: String?): Int {
        // The argument named path is passed to the SDK as the new token.
        return engine.renewToken(path)
    }

    override fun setPlaybackRoute(volume: Int): Int {
        // Adjusts the audio mixing playout volume, the music level heard locally, rather than
        // choosing an audio route.
        return engine.adjustAudioMixingPlayoutVolume(volume)
    }

    override fun playMusic(
        filePath: String,
        loopback: Boolean,
        replace: Boolean,
        cycle: Int
    ): Int {
        // cycle goes to the SDK as the loop count for the mixed file.
        return engine.startAudioMixing(filePath, loopback, replace, cycle)
    }

    override fun setMusicVolume(volume: Int): Int {
        return engine.adjustAudioMixingVolume(volume)
    }

    override fun setMusicTempo(tempo: Int): Int {
        // SDK 3.4 has no audio mixing speed call.
        return Constants.ERR_NOT_SUPPORTED
    }

    override fun setMusicPitch(pitch: Int): Int {
        return engine.setAudioMixingPitch(pitch)
    }

    override fun setSpeakerVolume(volume: Int): Int {
        // Adjusts the playback signal volume, not the music mixing volume that setMusicVolume
        // controls.
        return engine.adjustPlaybackSignalVolume(volume)
    }

    override fun setSystemVolumeType(type: Int): Int {
        // Agora picks the volume type from the channel profile and role itself.
        return Constants.ERR_NOT_SUPPORTED
    }

    override fun enableLocalVideo(enable: Boolean): Int {
        return engine.enableLocalVideo(enable)
    }

    override fun setupLocalVideo(view: View?): Int {
        // A null view sends a null canvas to the SDK; otherwise the view is wrapped in a
        // VideoCanvas built with only that view.
        return engine.setupLocalVideo(view?.let { VideoCanvas(it) })
    }

    override fun getMusicDuration(): Int {
        return engine.audioMixingDuration
    }

    /**
     * Bridges the SDK's raw frame callbacks to RecordAudioObserver. Only recorded frames are
     * handled; every other frame kind is declined.
     */
    class AudioRecordObserver(
        private val observer: RecordAudioObserver,
    ) : IAudioFrameObserver {

        override fun onRecordFrame(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int): Boolean {
            // A null buffer is declined, and the app observer is not called.
            if (samples == null) return false
            // copyOf gives the observer its own array, so nothing it does writes into the buffer
            // the SDK passed in.
            observer.onAudioFrame(samples.copyOf())
            return true
        }

        /**
         * Playback frames are not handled here and return false; the other frame callbacks below
         * do the same.
         */
        override fun onPlaybackFrame(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int): Boolean {
            return false
        }

        override fun onPlaybackFrameBeforeMixing(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, uid: Int): Boolean {
            return false
        }

        override fun onPlaybackFrameBeforeMixingEx(
            samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int,
            uid: Int,
            channelId: String?
        ): Boolean {
            return false
        }

        override fun onMixedFrame(samples: ByteArray?, numOfSamples: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int): Boolean {
            return false
        }

        /**
         * Returning false declines the multi-channel frame callbacks, so
         * onPlaybackFrameBeforeMixingEx above stays unused.
         */
        override fun isMultipleChannelFrameWanted(): Boolean {
            return false
        }
    }

    companion object {
        private const val TAG = "tag_media_agora"
    }

}
