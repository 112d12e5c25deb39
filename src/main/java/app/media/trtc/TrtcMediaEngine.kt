/*
 * Adapts the shared TRTCCloud instance to the app's RtcEngine interface: joinChannel builds
 * TRTCParams and enters a room, and the listener set up in init turns SDK callbacks (enter and
 * exit, errors, video, volume) into RtcEventListener calls tagged with the current roomInfo.
 * roomInfo, inRoom and enterTime are written by joinChannel and leaveChannel and read by those
 * callbacks, so reported elapsed times count from the latest joinChannel. Background music uses a
 * stable id per file path (musicIds) and one current id (playMusicId), which the music observer,
 * pause, resume, seek and volume setters all target. Effects go through the same audio effect
 * manager under caller-chosen ids, and the control methods return 0 without checking the SDK's
 * result.
 */
package app.media.trtc

import android.os.Bundle
import android.os.SystemClock
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RawAudioFrameOpMode
import com.lanlatix.frame.media.rtc.RtcErrorPath
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.media.rtc.WeNextRtcError
import com.lanlatix.frame.util.TextUtil
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import media.rtc.RecordAudioObserver
import media.rtc.RtcChannelInfo
import media.rtc.RtcConfig
import media.rtc.RtcError
import media.rtc.RtcEngine2 as RtcEngine
import android.view.View
import com.tencent.rtmp.ui.TXCloudVideoView
import media.rtc.RtcEventListener
import media.rtc.VolumeInfo
import app.log.Logger
import app.AppHolder
import org.json.JSONException
import org.json.JSONObject

/**
 *  腾讯RTC(TRTC) 引擎实现.
 */
internal class TrtcMediaEngine(
    private val config: RtcConfig,
    private val callback: RtcEventListener
) : RtcEngine {
    /**
     * Fixed to T_RTC and stamped into every RtcChannelInfo and RtcError built here.
     */
    private val rtcType: RtcType = RtcType.T_RTC

    override fun getRtcType(): RtcType = rtcType

    /**
     * The SDK singleton, so setListener in init replaces any listener already on it. destroy()
     * releases it. The !! throws at construction if the SDK returns null.
     */
    private val trtcCloud = TRTCCloud.sharedInstance(config.context)!! //单例
    private var speakerOn = false

    /**
     * Pre-incremented in playMusic, so the first id is 1 and 0 stays free to mean "no track" in
     * playMusicId.
     */
    private var musicIdCounter = 0 //音乐递增ID
    /**
     * Id of the current background track, or 0 when none. Observer callbacks compare against it to
     * drop events from tracks that are no longer current.
     */
    private var playMusicId = 0
    /**
     * Set true only by a positive onEnterRoom result and false by leaveChannel. Role, route, mute
     * and capture calls are ignored while it is false.
     */
    private var inRoom = false //是否在房间中
    /**
     * A placeholder with an empty channel and uid 0 until joinChannel replaces it. Every callback
     * reports whatever value it holds at that moment.
     */
    private var roomInfo: RtcChannelInfo = RtcChannelInfo(rtcType, "", 0) //当前房间

    private val roomId
        get() = roomInfo.channel

    /**
     * Reset by each joinChannel. The enter-room and video callbacks subtract it from the current
     * clock to report milliseconds since the join.
     */
    private var enterTime = SystemClock.elapsedRealtime()
    /**
     * Kept alongside playMusicId and cleared with it. getMusicDuration looks the duration up by
     * this path, not by id.
     */
    private var playMusicPath: String = ""
    /**
     * Remembered volumes (both start at 100) that playMusic applies to each new track, so changes
     * made between tracks carry over.
     */
    private var playoutVolume = 100
    private var publishVolume = 100
    /**
     * Gives each distinct path a stable id, so replaying the current file reaches the resume
     * branch. Entries are never removed, so ids grow by one per new path.
     */
    private val musicIds = HashMap<String, Int>()

    /**
     * Log settings are static SDK calls made before the listener is attached. Volume evaluation is
     * switched on here, so volume reports flow from construction onward.
     */
    init {
        config.logPath?.let {
            TRTCCloud.setLogDirPath(it)
        }
        TRTCCloud.setLogCompressEnabled(true)
        // Calls this class's own override, which passes only the 300 ms interval to the SDK. The
        // level 3 and false are dropped.
        enableAudioVolumeIndication(300,3,false)
        //设置监听器
        trtcCloud.setListener(object : TRTCCloudListener() {

            override fun onCameraDidReady() {
                super.onCameraDidReady()
                Logger.i("tag_media_trtc", "onCameraDidReady")
                callback.onCameraDidReady()
            }

            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                val elapsed = SystemClock.elapsedRealtime() - enterTime
                Logger.i("tag_media_trtc", "onEnterRoom, roomId:$roomId, elapsed:$elapsed, result:$result")
                // A positive result counts as success. Zero or a negative value is a failure and
                // is forwarded as the error code.
                if (result > 0) {
                    inRoom = true
                    callback.onJoinChannelSuccess(roomInfo, elapsed)
                } else {
                    // Exits first so inRoom is false before the caller hears of the failure.
                    leaveChannel()
                    callback.onError(
                        roomInfo, RtcError(
                            roomInfo.rtcType, result,
                            error = WeNextRtcError.ERR_JOIN_CHANNEL,
                            errorPath = RtcErrorPath.JOIN_CHANNEL
                        )
                    )
                }
            }

            override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
                super.onError(errCode, errMsg, extraInfo)
                Logger.e("tag_media_trtc", "onError, roomId:$roomId, errCode:$errCode, errMsg:$errMsg, extraInfo:$extraInfo")
                // Three codes map to ERR_MIC, one to ERR_SPEAKER and one to ERR_CAPTURE_SCREEN.
                // Every other code becomes ERR_UNDO, while the raw code and message (empty if
                // null) still travel in the RtcError.
                val error = when (errCode) {
                    -1302 -> WeNextRtcError.ERR_MIC
                    -1317 -> WeNextRtcError.ERR_MIC
                    -1319 -> WeNextRtcError.ERR_MIC
                    -1321 -> WeNextRtcError.ERR_SPEAKER
                    -102015 -> WeNextRtcError.ERR_CAPTURE_SCREEN
                    else -> WeNextRtcError.ERR_UNDO
                }
                callback.onError(roomInfo, RtcError(roomInfo.rtcType, errCode.toLong(), errMsg ?: "", error, RtcErrorPath.COMMON))
            }

            override fun onExitRoom(reason: Int) {
                super.onExitRoom(reason)
                Logger.i("tag_media_trtc", "onExitRoom, roomId:$roomId, reason:$reason")
                // The SDK reason is only logged. The listener gets the room with a null second
                // argument.
                callback.onLeaveChannel(roomInfo, null)
            }

            override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
                super.onFirstVideoFrame(userId, streamType, width, height)
                // The stream type is dropped, and the time since joinChannel is narrowed to Int
                // milliseconds.
                callback.onFirstVideoFrame(userId, width, height, (SystemClock.elapsedRealtime() - enterTime).toInt())
            }

            // This and onStatistics only call super, so network quality and statistics never reach
            // the callback.
            override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?) {
                super.onNetworkQuality(localQuality, remoteQuality)
            }

            override fun onRemoteVideoStatusUpdated(
                userId: String?,
                streamType: Int,
                status: Int,
                reason: Int,
                extraInfo: Bundle?
            ) {
                super.onRemoteVideoStatusUpdated(userId, streamType, status, reason, extraInfo)
                callback.onRemoteVideoStatusUpdated(userId, status, reason, (SystemClock.elapsedRealtime() - enterTime).toInt(), extraInfo)
            }

            override fun onSendFirstLocalAudioFrame() {
                super.onSendFirstLocalAudioFrame()
                Logger.i("tag_media_trtc", "onSendFirstLocalAudioFrame")
            }

            override fun onSendFirstLocalVideoFrame(streamType: Int) {
                super.onSendFirstLocalVideoFrame(streamType)
                Logger.i("tag_media_trtc", "onSendFirstLocalVideoFrame, streamType:$streamType")
                callback.onSendFirstLocalVideoFrame((SystemClock.elapsedRealtime() - enterTime).toInt())
            }

            override fun onStatistics(statistics: TRTCStatistics?) {
                super.onStatistics(statistics)
            }

            override fun onUserAudioAvailable(userId: String?, available: Boolean) {
                super.onUserAudioAvailable(userId, available)
                // A userId that is not numeric gives a null uid, which is still forwarded.
                val uid = userId?.toLongOrNull()
                callback.onUserSpeakingChanged(uid, available)
            }

            override fun onUserVideoAvailable(userId: String?, available: Boolean) {
                super.onUserVideoAvailable(userId, available)
                Logger.i("tag_media_trtc", "onUserVideoAvailable userId:$userId, available:$available")
                callback.onUserVideoAvailable(userId, available)
            }

            override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
                super.onUserVoiceVolume(userVolumes, totalVolume)
                // A null list produces no local or remote volume callback at all.
                if (userVolumes == null) return
                var localVolume: VolumeInfo? = null
                val volumeArray = ArrayList<VolumeInfo>()
                userVolumes.onEach {
                    val userId = it.userId
                    // Ids that are empty or not numeric parse to 0.
                    val uid = TextUtil.toLongSafely(userId, 0L)
                    // Example: with roomInfo.uid 42 and entries "7", "42" and "", entry "7" goes
                    // to the remote list, while "42" and "" both overwrite localVolume, so the
                    // last of them wins.
                    if (uid != 0L && uid != roomInfo.uid) {
                        volumeArray.add(VolumeInfo(uid, it.volume, 0))
                    } else {
                        localVolume = VolumeInfo(uid, it.volume, 0) //本地与自身音量合一
                    }
                }
                // localVolume stays null when no entry matched the local rule, and volumeArray may
                // be empty.
                callback.onLocalAudioVolume(roomInfo, localVolume)
                callback.onRemoteAudioVolume(roomInfo, volumeArray)
            }
        })
    }

    /**
     * Sends {"api":"setAudienceLatencyLevel","params":{"latencyLevel":2}} through
     * callExperimentalAPI. A JSONException is swallowed, so a failure here is silent.
     */
    private fun setAudienceLatencyLevel() {
        try {
            val param = JSONObject()
            param.put("latencyLevel", 2)
            val jsonObject = JSONObject()
            jsonObject.put("api", "setAudienceLatencyLevel")
            jsonObject.put("params", param)
            trtcCloud.callExperimentalAPI(jsonObject.toString())
        } catch (e: JSONException) {
        }
    }

    /**
     * Same pattern with {"api":"setLowLatencyModeEnabled","params":{"enable":1}}. A JSONException
     * is ignored.
     */
    private fun setLowLatencyModeEnabled() {
        try {
            val param = JSONObject()
            param.put("enable", 1)
            val jsonObject = JSONObject()
            jsonObject.put("api", "setLowLatencyModeEnabled")
            jsonObject.put("params", param)
            trtcCloud.callExperimentalAPI(jsonObject.toString())
        } catch (e: JSONException) {
        }
    }

    /**
     * Clears inRoom at once, without waiting for onExitRoom. roomInfo is kept, so the later
     * onExitRoom still reports this room.
     */
    override fun leaveChannel(): Int {
        Logger.i("tag_media_trtc", "exitRoom, roomId:$roomId")
        trtcCloud.exitRoom()
        inRoom = false
        return 0
    }

    /**
     * Detaches the listener before destroying the singleton so no callbacks reach `callback`
     * during teardown. The engine is not usable afterwards.
     */
    override fun destroy() {
        trtcCloud.setListener(null)
        TRTCCloud.destroySharedInstance()
    }

    override fun renewToken(path: String?): Int {
        // TRTC takes the user sig only at enterRoom.
        return 0
    }

    /**
     * Dropped before onEnterRoom succeeds. joinChannel always enters as audience, so a broadcaster
     * role has to be set after the join callback. Any role other than BROADCASTER maps to
     * audience.
     */
    override fun setClientRole(role: RtcRole): Int {
        if (!inRoom) return 0
        val newRole = if (role == RtcRole.BROADCASTER) TRTCCloudDef.TRTCRoleAnchor else TRTCCloudDef.TRTCRoleAudience
        Logger.i("tag_media_trtc", "switchRole, roomId:$roomId, role:$newRole")
        trtcCloud.switchRole(newRole)
        return 0
    }

    /**
     * effectId is passed on as the music id, and the Double rate is narrowed to Float.
     */
    override fun setRateOfEffect(effectId: Int, rate: Double): Int {
        trtcCloud.audioEffectManager?.setMusicSpeedRate(effectId, rate.toFloat())
        return 0
    }

    override fun setRecordAudioObserver(recordAudioObserver: RecordAudioObserver?): Int {
         // A null observer, or one without recordAudioParams, detaches the frame listener so no
         // more frames arrive.
         if (recordAudioObserver == null) {
             trtcCloud.setAudioFrameListener(null)
             return 0
         }
        val audioParams = recordAudioObserver.recordAudioParams
        if (audioParams == null) {
            trtcCloud.setAudioFrameListener(null)
            return 0
        }
        // The capture format is set before the listener is attached, so the first delivered frame
        // already uses it.
        TRTCCloudDef.TRTCAudioFrameCallbackFormat().apply {
            sampleRate = audioParams.sampleRate.sampleRate
            channel = audioParams.channel.channel
            samplesPerCall = audioParams.samplesPerCall
            // SDK 9.1 hands captured frames read-only; audioParams.mode has no counterpart.
            trtcCloud.setCapturedRawAudioFrameCallbackFormat(this)
        }
        trtcCloud.setAudioFrameListener(object : TRTCCloudListener.TRTCAudioFrameListener {
            // Only captured raw frames reach the observer: the frame's data array, or null for a
            // null frame. The other frame callbacks are empty.
            override fun onCapturedRawAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
                if (frame == null) {
                    recordAudioObserver.onAudioFrame(null)
                } else {
                    recordAudioObserver.onAudioFrame(frame.data)
                }
            }

            override fun onLocalProcessedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
            }

            override fun onMixedAllAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
            }

            override fun onMixedPlayAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {
            }

            override fun onRemoteUserAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?, userId: String?) {
            }
        })
        return 0
    }

    /**
     * Stores the value for future tracks and applies it to the current one. With nothing playing,
     * the call targets id 0.
     */
    override fun setCaptureVolume(volume: Int): Int {
        publishVolume = volume
        trtcCloud.audioEffectManager?.setMusicPublishVolume(playMusicId, volume)
        return 0
    }

    /**
     * Returns the remembered publish volume, not a value queried from the SDK.
     */
    override fun getMusicVolume(): Int {
         return publishVolume
    }

    /**
     * Looks the duration up by the current path, which is empty after a stop or completion. Falls
     * back to 0 when the effect manager is null.
     */
    override fun getMusicDuration(): Int {
        return trtcCloud.audioEffectManager?.getMusicDurationInMS(playMusicPath)?.toInt() ?: 0
    }

    /**
     * Changes the whole microphone capture volume, unlike setCaptureVolume, which touches only
     * music publish volume.
     */
    override fun adjustRecordingSignalVolume(level: Int): Int {
        trtcCloud.setAudioCaptureVolume(level)
        return 0
    }

    override fun enableAudioVolumeIndication(interval: Int, reservedLevel: Int, vad: Boolean): Int {
        Logger.i("tag_media_trtc", "enableAudioVolumeEvaluation, interval:$interval, reportVad:$vad")
        // SDK 9.1 reports no vad, so vad is not passed on.
        trtcCloud.enableAudioVolumeEvaluation(interval)
        return 0
    }

    override fun joinChannel(token: String, channelId: String, info: String?, uid: Long): Int {
        // enterTime and roomInfo are set before enterRoom, so the callbacks this join triggers
        // report the new room and time.
        enterTime = SystemClock.elapsedRealtime()
        roomInfo = RtcChannelInfo(rtcType, channelId, uid)
        val tRTCParams = TRTCCloudDef.TRTCParams()
        // A non-numeric appId becomes 0. The Long uid becomes the string userId, the same form
        // muteRemoteAudioStream uses.
        tRTCParams.sdkAppId = TextUtil.toIntSafely(config.appId, 0)
        tRTCParams.userId = uid.toString()
        tRTCParams.strRoomId = channelId
        tRTCParams.userSig = token
        tRTCParams.role = TRTCCloudDef.TRTCRoleAudience
        Logger.i("tag_media_trtc", "enterRoom, param:$tRTCParams")
        // For this product name, both experimental latency calls are made before entering, and the
        // LIVE scene is used. Otherwise the voice chat room scene is used.
        if (AppHolder.getProductName() == "yoki") {
            //低延时播放
            setLowLatencyModeEnabled()
            setAudienceLatencyLevel()
            trtcCloud.enterRoom(tRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
        } else {
            trtcCloud.enterRoom(tRTCParams, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM)
        }
        return 0
    }

    override fun setEnableSpeakerphone(enabled: Boolean): Int {
        // speakerOn and the audio route change only while in a room. Earlier calls are dropped,
        // not queued.
        if (!inRoom) return 0
        speakerOn = enabled
        if (enabled ) {
            Logger.i("tag_media_trtc", "setAudioRoute Speakerphone, roomId:$roomId")
            trtcCloud.deviceManager?.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone)
        } else {
            Logger.i("tag_media_trtc", "setAudioRoute Earpiece, roomId:$roomId")
            trtcCloud.deviceManager?.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece)
        }
        return 0
    }

    /**
     * Does nothing. Audio quality is chosen in enableAudioCapture instead.
     */
    override fun setAudioProfile(profile: Int, scenario: Int): Int {
        return 0
    }

    override fun setSystemVolumeType(scenario: Int): Int {
        trtcCloud.setSystemVolumeType(scenario)
        return 0
    }

    override fun muteRemoteAudioStream(uid: Int, enable: Boolean): Int {
        if (!inRoom) return 0
        // The Int uid is turned into the string user id that TRTC keys users by.
        trtcCloud.muteRemoteAudio(uid.toString(), enable)
        return 0
    }

    override fun muteAllRemoteAudioStreams(mute: Boolean): Int {
        if (!inRoom) return 0
        Logger.i("tag_media_trtc", "muteAllRemoteAudio, roomId:$roomId, muted:$mute")
        trtcCloud.muteAllRemoteAudio(mute)
        return 0
    }

    override fun muteLocalAudioStream(mute: Boolean): Int {
        if (!inRoom) return 0
        Logger.i("tag_media_trtc", "muteLocalAudio, roomId:$roomId, muted:$mute")
        trtcCloud.muteLocalAudio(mute)
        return 0
    }

    /**
     * Starting capture only works after the room is entered. Until then, neither start nor stop
     * reaches the SDK.
     */
    override fun enableAudioCapture(enable: Boolean): Int {
        if (!inRoom) return 0
        if (enable) {
            Logger.i("tag_media_trtc", "startLocalAudio, roomId:$roomId")
            // Speech quality: the rooms are voice chat (AudioProfile.SPEECH_STANDARD).
            trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
        } else {
            Logger.i("tag_media_trtc", "stopLocalAudio, roomId:$roomId")
            trtcCloud.stopLocalAudio()
        }
        return 0
    }

    /**
     * Example: playing a.mp3 gives id 1. Playing b.mp3 then gives id 2 and stops 1 first. Playing
     * b.mp3 again while 2 is current only resumes it, ignoring the new loop and publish arguments.
     */
    override fun playMusic(filePath: String, disablePublish: Boolean, notify: Boolean, loopTimes: Int): Int {
        var musicId = musicIds[filePath]
        if (musicId == null) {
            musicId = ++musicIdCounter
            musicIds[filePath] = musicId
        }
        // Matches even while the track is paused. After onComplete clears playMusicId, the same
        // file starts over instead.
        if (playMusicId == musicId) {
            Logger.i("tag_media_trtc", "startAudioMixing same music, musicId:$musicId, filePath:$filePath, roomId:$roomId")
            resumeMusic()
            return 0
        }

        if (playMusicId > 0) {
            Logger.i(
                "tag_media_trtc",
                "startAudioMixing playing other music, playMusicId:$playMusicId, filePath:$filePath, roomId:$roomId"
            )
            // stopMusic reports STOP/STOPPED_BY_USER for the old track before the new one starts.
            stopMusic()
        }

        // Observers are registered per id, but each check reads playMusicId at callback time, so
        // late events from a replaced track are only logged.
        trtcCloud.audioEffectManager?.setMusicObserver(musicId, object : TXAudioEffectManager.TXMusicPlayObserver {
            override fun onComplete(id: Int, errCode: Int) {
                if (playMusicId != id) {
                    Logger.e("tag_media_trtc", "onComplete music not match, roomId:$roomId, playMusicId:$playMusicId, id:$id")
                    return
                }

                // A completion error stops the track, clears the current id and path, and reports
                // STOP with INTERRUPTED_EOF, unlike a normal end.
                if (errCode != 0) {
                    trtcCloud.audioEffectManager?.stopPlayMusic(playMusicId)
                    playMusicId = 0
                    playMusicPath = ""
                    Logger.e("tag_media_trtc", "onComplete error, roomId:$roomId, id:$id, errCode:$errCode")
                    callback.onAudioMixingStateChanged(roomInfo,
                        MediaMusicPlayState.STOP,
                        MediaMusicReason.INTERRUPTED_EOF)
                    return
                }

                Logger.i("tag_media_trtc", "onComplete, roomId:$roomId, id:$id")
                playMusicId = 0
                playMusicPath = ""
                callback.onAudioMixingStateChanged(roomInfo,
                    MediaMusicPlayState.STOP,
                    MediaMusicReason.ALL_LOOPS_COMPLETED)
            }

            override fun onStart(id: Int, errCode: Int) {
                if (playMusicId != id) {
                    Logger.e("tag_media_trtc", "onStart music not match, roomId:$roomId, playMusicId:$playMusicId, id:$id")
                    return
                }

                // A start error goes through stopMusic, which clears state and reports
                // STOPPED_BY_USER.
                if (errCode != 0) {
                    Logger.e("tag_media_trtc", "onStart error, roomId:$roomId, id:$id, errCode:$errCode")
                    stopMusic()
                    return
                }

                Logger.i("tag_media_trtc", "onStart, roomId:$roomId, id:$id")
                callback.onAudioMixingStateChanged(roomInfo,
                    MediaMusicPlayState.PLAY,
                    MediaMusicReason.STARTED_BY_USER)
            }

            override fun onPlayProgress(id: Int, curTS: Long, durationTS: Long) {

            }
        })

        // Set before startPlayMusic so the onStart id check already matches.
        playMusicId = musicId
        playMusicPath = filePath
        val param = TXAudioEffectManager.AudioMusicParam(musicId, filePath)
        // -1 becomes Int.MAX_VALUE. Any other value is reduced by one, e.g. loopTimes 3 gives
        // loopCount 2 and loopTimes 1 gives 0.
        param.loopCount = if (loopTimes == -1) Int.MAX_VALUE else loopTimes - 1
        param.publish = !disablePublish
        // The remembered volumes are applied before starting so the track never plays at the SDK's
        // own defaults.
        trtcCloud.audioEffectManager?.setMusicPublishVolume(musicId, publishVolume)
        trtcCloud.audioEffectManager?.setMusicPlayoutVolume(musicId, playoutVolume)
        trtcCloud.audioEffectManager?.startPlayMusic(param)
        return 0
    }

    /**
     * Runs even when nothing plays: id 0 goes to the SDK, and STOP is still reported.
     */
    override fun stopMusic(): Int {
        Logger.i("tag_media_trtc", "stopPlayMusic, roomId:$roomId, playMusicId:$playMusicId")
        trtcCloud.audioEffectManager?.stopPlayMusic(playMusicId)
        playMusicId = 0
        playMusicPath = ""
        callback.onAudioMixingStateChanged(roomInfo, MediaMusicPlayState.STOP, MediaMusicReason.STOPPED_BY_USER)
        return 0
    }

    /**
     * Keeps playMusicId, so resume, seek and volume calls still target the paused track.
     */
    override fun pauseMusic(): Int {
        Logger.i("tag_media_trtc", "pausePlayMusic, roomId:$roomId, playMusicId:$playMusicId")
        trtcCloud.audioEffectManager?.pausePlayMusic(playMusicId)
        callback.onAudioMixingStateChanged(roomInfo, MediaMusicPlayState.PAUSE, MediaMusicReason.PAUSED_BY_USER)
        return 0
    }

    override fun resumeMusic(): Int {
        Logger.i("tag_media_trtc", "resumePlayMusic, roomId:$roomId, playMusicId:$playMusicId")
        trtcCloud.audioEffectManager?.resumePlayMusic(playMusicId)
        callback.onAudioMixingStateChanged(roomInfo, MediaMusicPlayState.PLAY, MediaMusicReason.RESUMED_BY_USER)
        return 0
    }

    override fun setSpeakerVolume(volume: Int): Int {
        trtcCloud.setAudioPlayoutVolume(volume)
        return 0
    }

    /**
     * Despite its name, this sets the local playout volume of the current track and stores it for
     * later tracks.
     */
    override fun setPlaybackRoute(volume: Int): Int {
        playoutVolume = volume
        trtcCloud.audioEffectManager?.setMusicPlayoutVolume(playMusicId, volume)
        return 0
    }

    /**
     * Both remembered volumes take the value, and setAllMusicVolume also covers effects, since
     * they share the manager.
     */
    override fun setMusicVolume(volume: Int): Int {
        playoutVolume = volume
        publishVolume = volume
        trtcCloud.audioEffectManager?.setAllMusicVolume(volume)
        return 0
    }

    override fun setMusicPosition(pos: Int): Int {
        Logger.i("tag_media_trtc", "seekMusicToPosInMS, roomId:$roomId, playMusicId:$playMusicId, pos:$pos")
        trtcCloud.audioEffectManager?.seekMusicToPosInMS(playMusicId, pos)
        return 0
    }

    override fun getMusicCurrentPosition(): Int {
        // Reads by the current id and falls back to 0 when the manager is null.
        return trtcCloud.audioEffectManager?.getMusicCurrentPosInMS(playMusicId)?.toInt() ?: 0
    }

    /**
     * soundId is used directly as the manager id, the same id space playMusic fills from 1 upward.
     * pitch, pan, gain and startPosMs are not used.
     */
    override fun playEffect(
        soundId: Int,
        filePath: String,
        loopCount: Int,
        pitch: Double,
        pan: Double,
        gain: Double,
        publish: Boolean,
        startPosMs: Int
    ): Int {
        val param = TXAudioEffectManager.AudioMusicParam(soundId, filePath)
        // Unlike playMusic, the count is not reduced by one. Only -1 is mapped, to Int.MAX_VALUE.
        param.loopCount = if (loopCount == -1) Int.MAX_VALUE else loopCount
        param.publish = publish
        param.isShortFile = true
        trtcCloud.audioEffectManager?.startPlayMusic(param)
        return 0
    }

    override fun pauseEffect(soundId: Int): Int {
        trtcCloud.audioEffectManager?.pausePlayMusic(soundId)
        return 0
    }

    override fun resumeEffect(soundId: Int): Int {
        trtcCloud.audioEffectManager?.resumePlayMusic(soundId)
        return 0
    }

    override fun setVolumeOfEffect(soundId: Int, volume: Double): Int {
        // The volume is truncated to Int, e.g. 55.9 becomes 55.
        trtcCloud.audioEffectManager?.setMusicPlayoutVolume(soundId, volume.toInt())
        return 0
    }

    override fun stopEffect(soundId: Int): Int {
        trtcCloud.audioEffectManager?.stopPlayMusic(soundId)
        return 0
    }

    override fun setMusicTempo(tempo: Int): Int {
        // tempo in percent of normal speed; TRTC takes a rate from 0.5 to 2.
        trtcCloud.audioEffectManager?.setMusicSpeedRate(playMusicId, tempo / 100f)
        return 0
    }

    override fun setMusicPitch(pitch: Int): Int {
        // pitch in semitones (-12..12, as Agora's setAudioMixingPitch); TRTC takes -1..1.
        trtcCloud.audioEffectManager?.setMusicPitch(playMusicId, pitch / 12f)
        return 0
    }

    override fun setChannelProfile(profile: Int): Int {
        // TRTC takes the scene at enterRoom (joinChannel).
        return 0
    }

    override fun enableLocalVideo(enable: Boolean): Int {
        // Passing false mutes the local video stream. No camera is started or stopped here.
        trtcCloud.muteLocalVideo(!enable)
        return 0
    }

    override fun setupLocalVideo(view: View?): Int {
        // A TXCloudVideoView starts the preview with true as the first argument. Any other view,
        // or null, stops the preview.
        if (view is TXCloudVideoView) trtcCloud.startLocalPreview(true, view) else trtcCloud.stopLocalPreview()
        return 0
    }
}
