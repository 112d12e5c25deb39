/*
 * Wraps a swappable RTC engine behind one service: it joins and leaves voice or video channels,
 * mutes local and remote audio, plays sound effects and background music, and relays engine
 * callbacks to registered user and state listeners. Channel and mute state is mostly changed on
 * one serial handler, which also backs the class's coroutine scope, so launched blocks and posted
 * runnables run one after another. Every engine call goes through getRtcEngine, which rebuilds the
 * engine when the selected RTC type changes. The parameters stored by joinChannel are what later
 * callbacks compare against to drop stale events, and what token-expiry or connection-failure
 * handling rejoins with. Remote mutes are kept in a manual set and a ghost-mic set and reapplied
 * after a join or after all remote audio is unmuted, with manual mutes taking priority over
 * ghost-mic unmuting.
 */
package com.lanlatix.frame.media

import android.os.Bundle
import android.os.Handler
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.frame.media.data.MediaShareSystemAudioState
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.ghost.GhostMicManager
import com.lanlatix.frame.media.ghost.GhostMicDetector as IGhostMicManager
import com.lanlatix.frame.media.rtc.ConnectionReason
import com.lanlatix.frame.media.rtc.ConnectionState
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.media.rtc.WeNextRtcError
import com.lanlatix.frame.media.stat.MediaChannelStatEvent
import com.lanlatix.frame.statistics.CommonEventValue.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import com.lanlatix.frame.base.Resource
import media.rtc.AudioEffectApi
import media.rtc.RecordAudioObserver
import media.rtc.RecordAudioParams
import media.rtc.RtcChannelInfo
import media.rtc.RtcCore
import media.rtc.RtcEngine2
import media.rtc.RtcError
import media.rtc.RtcEventListener
import media.rtc.LeaveChannelStats as RtcStatsInfo
import media.rtc.VolumeInfo
import com.lanlatix.frame.media.stat.ChannelErrorStatEvent
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext

/**
 * 音视频基础能力代理类
 */
class MediaService(private val config: MediaConfig) : MediaService2, RtcEventListener, RecordAudioObserver,
    CoroutineScope {

    /**
     * Serial handler that backs the coroutine dispatcher below and the posted runnables for volume
     * reports, music progress and the join timeout, so all of them run on one thread in order.
     */
    private val handler: Handler = Dispatcher.serialHandler()

    /**
     * SupervisorJob keeps one failing launched block from cancelling the scope, so later launches
     * still run; the dispatcher built from the handler puts every launch and
     * withContext(coroutineContext) on the serial thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + handler.asCoroutineDispatcher()

    companion object {
        private const val TAG = "tag_media"
    }

    private val userListeners: SynchronizedList<MediaUserListener> = SynchronizedList()

    private val stateListeners: SynchronizedList<MediaStateListener> = SynchronizedList()

    /**
     * 当前所在的rtc房间
     */
    private var currentChannel: String? = null

    /**
     * 上一个所在的rtc房间，可能为null
     */
    private var lastChannel: String? = null

    /**
     * 自身所在的rtc的uid
     */
    private var selfUid: Long = 0

    /**
     * 是否正在讲话
     */
    private var localSpeaking: Boolean = false

    /**
     * 手动设置为"不监听其他人的语音"
     */
    private var allRemoteAudioMuted: Boolean = false

    /**
     * 加入频道时的音频参数
     */
    private var audioEnabled: Boolean = false

    /**
     * 是否是视频
     */
    private var videoEnabled: Boolean = false

    /**
     * 哪些用户是被手动大喇叭关闭的
     */
    private val manuallyMutedUsers: MutableSet<Long> =
        Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * 被鬼麦关闭的用户列表
     */
    private val ghostMicMutedUsers: MutableSet<Long> =
        Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Created on first use with the shared handler; its callback does not punish directly but
     * launches handleGhostMicPunish in this scope, so mute changes go through the serial
     * dispatcher like every other mute path.
     */
    private val ghostMicManager: IGhostMicManager by lazy {
        GhostMicManager(handler) { uidSet, mute -> launch { handleGhostMicPunish(uidSet, mute) } }
    }

    /**
     * 正在说话的人的uid
     */
    private val speakingUids = HashSet<Long>()

    /**
     * Guards rtcType, which getRtcType reads from engine callbacks and from getRtcEngine on any
     * calling thread, while setRtcType may write it from another thread.
     */
    private val rtcTypeLock = ReentrantReadWriteLock()

    private val rtcTypeReadLock = rtcTypeLock.readLock()

    private val rtcTypeWriteLock = rtcTypeLock.writeLock()

    /**
     * Default engine type; changing it does not touch the running engine, which is replaced only
     * on the next getRtcEngine call.
     */
    private var rtcType: RtcType = RtcType.AGORA_RTC

    private val rtcInitialized = AtomicBoolean(false)

    /**
     * 加入频道的回调
     */
    private var channelCallback: ChannelCallback? = null

    /**
     * Volatile so the unlocked first read in getRtcEngine sees an engine that was fully assigned
     * inside the synchronized block on another thread.
     */
    @Volatile
    private var rtcEngine: RtcEngine2? = null

    /**
     * When run, reports a "timeout" join failure for whatever channel is current at that moment;
     * removeJoinChannelTimeout takes it off the handler, and each joinChannel does that first.
     */
    private val joinChannelTimeout by lazy {
        Runnable {
            channelCallback?.onJoinFailed(currentChannel, "timeout")
        }
    }

    /**
     * Ids are produced with incrementAndGet, so the first effect gets 1001 and every later one the
     * next integer; ids are never reused.
     */
    private val effectIdCounter = AtomicInteger(1000)

    /** effect id -> (file, published), to restart an effect with another loop count. */
    private val effectFiles = ConcurrentHashMap<Int, Pair<String, Boolean>>()

    override fun addUserListener(userListener: MediaUserListener) {
        userListeners.add(userListener)
    }

    override fun removeUserListener(userListener: MediaUserListener) {
        userListeners.remove(userListener)
    }

    override fun addStateListener(stateListener: MediaStateListener) {
        stateListeners.add(stateListener)
    }

    override fun updateGhostMicUids(ghostMicUidSet: Set<Long>) {
        ghostMicManager.updateBusinessMicUsers(ghostMicUidSet)
    }

    /**
     * Only the bookkeeping is cleared; streams already muted in the engine stay muted until
     * another call unmutes them.
     */
    override fun clearManualMuteState() {
        launch {
            logChannel("clearManualMuteState", null, alwaysLog = true)
            manuallyMutedUsers.clear()
        }
    }

    override fun setRtcType(rtcType: RtcType) {
        rtcTypeWriteLock.withLock {
            this.rtcType = rtcType
        }
    }

    override fun getRtcType(): RtcType {
        rtcTypeReadLock.withLock {
            return rtcType
        }
    }

    override fun isMediaEnabled(): Boolean {
        return !config.isEffectDisabled()
    }

    /**
     * 注意"鬼麦"跟"手动大喇叭处理"的优先级，用户先被手动处理大喇叭关闭，不应该再因为"鬼麦"而开启大喇叭. 我们记录"手动大喇叭"的true=false行为，来处理"鬼麦大喇叭逻辑"
     */
    private suspend fun handleGhostMicPunish(uidSet: Set<Long>, mute: Boolean) {
        // Runs on the serial dispatcher so the set updates and isChannelJoined check do not
        // interleave with joinChannel or leaveChannel.
        withContext(coroutineContext) {
            // Detection results can arrive after leaveChannel; acting on them then would mute
            // streams in a channel that is gone.
            if (!isChannelJoined()) { // 频道已离开，不处理
                logChannel(
                    "GhostMicManager punish skipped, channel not joined, uidSet:$uidSet, mute:$mute",
                    null,
                    alwaysLog = true
                )
                return@withContext
            }
            logChannel("GhostMicManager punish uidSet:$uidSet, mute:$mute", null, alwaysLog = true)
            // Mute path: every uid is recorded as ghost-muted and muted, even ones already muted
            // by hand, so both sets can hold the same uid.
            if (mute) {
                ghostMicMutedUsers.addAll(uidSet)
                uidSet.forEach { muteRemoteAudioStreamInternal(it, true) }
            } else {
                // 手动关闭的用户不应该被鬼麦开启
                val toUnmute = uidSet - manuallyMutedUsers
                if (toUnmute.isNotEmpty()) {
                    ghostMicMutedUsers.removeAll(toUnmute)
                    // While all remote audio is muted the sets are still updated, but no stream is
                    // unmuted; muteAllRemoteAudioStreams(false) later reapplies only the uids that
                    // remain in the two sets.
                    if (allRemoteAudioMuted) return@withContext
                    toUnmute.forEach { muteRemoteAudioStreamInternal(it, false) }
                }
            }
        }
    }

    override suspend fun joinChannel(
        channel: String,
        token: String,
        uid: Long,
        audio: Boolean,
        video: Boolean,
        callback: ChannelCallback?
    ): Resource<Any> {
        // Runs on the serial dispatcher so the fields below change together, not halfway through a
        // callback's isRtcChannelChanged check.
        return withContext(coroutineContext) {
            removeJoinChannelTimeout()
            // These stored values are what isRtcChannelChanged matches against each callback's
            // channel info and what onConnectionStateChanged rejoins with.
            currentChannel = channel
            selfUid = uid
            audioEnabled = audio
            videoEnabled = video
            channelCallback = callback
            // A channel joined with audio frames has its recorded frames handed to the user listeners.
            getRtcEngine()?.setRecordAudioObserver(if (audio) this@MediaService else null)
            // Success is returned as soon as the request is handed to the engine; the real outcome
            // reaches the callback later through onJoinChannelSuccess or onError.
            getRtcEngine()?.joinChannel(token, channel, null, uid)
            Resource.Success(Any())
        }
    }

    private fun removeJoinChannelTimeout() {
        Dispatcher.removeCallbacks(handler, joinChannelTimeout)
    }

    override fun muteLocalAudioStream(mute: Boolean) {
        logChannel("muteLocalAudioStream, mute:$mute", null, alwaysLog = true)
        getRtcEngine()?.muteLocalAudioStream(mute)
    }

    override fun isLocalAudioEnabled(): Boolean = audioEnabled

    override fun enableLocalAudio(enable: Boolean) {
        logChannel("enableLocalAudio, enable:$enable", null, alwaysLog = true)
        // The flag is also what a later rejoin in onConnectionStateChanged passes as the audio
        // parameter.
        audioEnabled = enable
        getRtcEngine()?.enableAudioCapture(enable)
    }

    override suspend fun leaveChannel(): Resource<Any> {
        return withContext(coroutineContext) {
            logChannel("leaveChannel", null, alwaysLog = true)
            // A start event is only sent when a channel was set; the matching end event is sent
            // from onLeaveChannel.
            if (!currentChannel.isNullOrEmpty()) {
                val event = MediaChannelStatEvent(MediaChannelStatEvent.Action.LEAVE)
                event.channel.set(currentChannel)
                event.step.set(MediaChannelStatEvent.STEP.START)
                event.send()
            }
            // Kept because the engine's onLeaveChannel arrives after currentChannel is cleared
            // below and still has to report which channel was left.
            lastChannel = currentChannel
            getRtcEngine()?.leaveChannel()
            getRtcEngine()?.setupLocalVideo(null)
            audioEnabled = false
            videoEnabled = false
            allRemoteAudioMuted = false
            // Ghost-mic mutes belong to one channel and are dropped here, while manuallyMutedUsers
            // is kept so onJoinChannelSuccess can mute the same users again in the next channel.
            ghostMicMutedUsers.clear()
            ghostMicManager.stopDetection()
            // With currentChannel null and selfUid 0, isChannelValid and isChannelJoined are
            // false, so later token and ghost-mic callbacks for the old channel are ignored.
            currentChannel = null
            selfUid = 0L
            localSpeaking = false
            speakingUids.clear()
            Resource.Success(Any())
        }
    }

    override fun setEnableSpeakerphone(enable: Boolean) {
        logChannel("setEnableSpeakerphone, enable:$enable", null)
        getRtcEngine()?.setEnableSpeakerphone(enable)
    }

    override fun setSpeakerVolume(volume: Int) {
        getRtcEngine()?.setSpeakerVolume(volume)
    }

    override fun setSystemVolume(volumeType: SystemVolumeType) {
        getRtcEngine()?.setSystemVolumeType(volumeType.type)
    }

    override fun enableLocalVideo(enable: Boolean) {
        getRtcEngine()?.enableLocalVideo(enable)
    }

    override fun setClientRole(role: RtcRole) {
        logChannel("setClientRole, role:$role", null, alwaysLog = true)
        getRtcEngine()?.setClientRole(role)
    }

    override fun muteAllRemoteAudioStreams(mute: Boolean) {
        launch {
            logChannel("muteAllRemoteAudioStreams, mute:$mute", null, alwaysLog = true)
            // The flag makes handleGhostMicPunish skip unmuting while everything is muted.
            this@MediaService.allRemoteAudioMuted = mute
            getRtcEngine()?.muteAllRemoteAudioStreams(mute)
            // Unmuting all remote audio would also unmute users muted one by one, so each uid in
            // both sets is muted again right after; muting all needs no such step.
            if (!mute) {
                // 恢复被单独关闭的用户
                manuallyMutedUsers.forEach {
                    muteRemoteAudioStreamInternal(it, true)
                }
                ghostMicMutedUsers.forEach {
                    muteRemoteAudioStreamInternal(it, true)
                }
            }
        }
    }

    override fun muteRemoteAudioStreams(uid: Long, mute: Boolean) {
        launch {
            logChannel("muteRemoteAudioStreams, uid:$uid, mute:$mute", null, alwaysLog = true)
            // 不听别人说话
            if (mute) {
                manuallyMutedUsers.add(uid)
            } else {
                manuallyMutedUsers.remove(uid)
                ghostMicMutedUsers.remove(uid)
            }
            muteRemoteAudioStreamInternal(uid, mute)
        }
    }

    private suspend fun muteRemoteAudioStreamInternal(uid: Long, mute: Boolean): Int? {
        return withContext(coroutineContext) {
            // The engine takes an Int uid, so toInt keeps only the low 32 bits of the Long.
            getRtcEngine()?.muteRemoteAudioStream(uid.toInt(), mute)
        }
    }

    override fun setAudioProfile(profile: AudioProfile, scenario: AudioScenario) {
        getRtcEngine()?.setAudioProfile(profile.value, scenario.value)
    }

    override fun setChannelProfile(profile: ChannelProfile) {
        logChannel("setChannelProfile, profile:$profile", null, alwaysLog = true)
        getRtcEngine()?.setChannelProfile(profile.profile)
        // Only LIVE_BROADCASTING gets a nonzero first argument, and it depends on the engine's own
        // type: 1000 for AGORA_RTC, 300 for any other; every other profile passes 0.
        if (profile == ChannelProfile.LIVE_BROADCASTING) {
            getRtcEngine()?.let {
                it.enableAudioVolumeIndication(if (it.getRtcType() == RtcType.AGORA_RTC) 1000 else 300, 3, false)
            }
        } else {
            getRtcEngine()?.enableAudioVolumeIndication(0, 3, false)
        }
    }

    override fun setSoundEffectVolume(soundId: Int, volume: Int) {
        logChannel("setSoundEffectVolume, volume:$volume", null)
        getRtcEngine2Effect()?.setVolumeOfEffect(soundId, volume.toDouble())
    }

    override fun setSoundEffectRate(soundId: Int, rate: Float) {
        logChannel("setSoundEffectRate, soundId:$soundId, rate:$rate", null)
        getRtcEngine2Effect()?.setRateOfEffect(soundId, rate.toDouble())
    }

    /**
     * The file and publish flag are stored under the new id so setEffectLoopCount can replay the
     * same effect later.
     */
    override fun playSoundEffect(filePath: String, loopCount: Int, publish: Boolean): Int {
        val soundId = effectIdCounter.incrementAndGet()
        effectFiles[soundId] = filePath to publish
        getRtcEngine2Effect()?.playEffect(soundId, filePath, loopCount, 1.0, 0.0, 100.0, publish, 0)
        return soundId
    }

    /** The engines set an effect's loop count only when it starts: it restarts under its id. */
    override fun setEffectLoopCount(effectId: Int, loopCount: Int) {
        // Ids that were never played here, or were already stopped through stopSoundEffect, have
        // no entry and are ignored.
        val (filePath, publish) = effectFiles[effectId] ?: return
        val effect = getRtcEngine2Effect() ?: return
        // Stopping and then playing again under the same id lets callers keep using the id they
        // already hold.
        effect.stopEffect(effectId)
        effect.playEffect(effectId, filePath, loopCount, 1.0, 0.0, 100.0, publish, 0)
    }

    override fun stopEffect(effectId: Int) = stopSoundEffect(effectId)

    override fun pauseEffect(effectId: Int) = pauseSoundEffect(effectId)

    override fun resumeEffect(effectId: Int) = resumeSoundEffect(effectId)

    /** [volume] 0..1, as the sound config gives it; the engines take 0..100. */
    override fun setEffectVolume(effectId: Int, volume: Float) = setSoundEffectVolume(effectId, (volume * 100).toInt())

    override fun stopSoundEffect(soundId: Int) {
        // Removing the entry means a later setEffectLoopCount for this id does nothing; pausing
        // keeps the entry.
        effectFiles.remove(soundId)
        getRtcEngine2Effect()?.stopEffect(soundId)
    }

    override fun resumeSoundEffect(soundId: Int) {
        getRtcEngine2Effect()?.resumeEffect(soundId)
    }

    override fun pauseSoundEffect(soundId: Int) {
        getRtcEngine2Effect()?.pauseEffect(soundId)
    }

    override fun isMusicOrShareActive(): Boolean {
        // True unless both music and system-audio sharing are stopped.
        return musicPlayState != MediaMusicPlayState.STOP || shareSystemAudioState != MediaShareSystemAudioState.STOP
    }

    /**
     * Changes only through engine state callbacks in switchMusicPlayState, never directly in
     * playMusic or the other music control calls.
     */
    private var musicPlayState = MediaMusicPlayState.STOP
    private var playMusicFilePath: String? = null // 正在播放的音乐路径
    /**
     * Set by playMusic and promoted to playMusicFilePath once the engine reports a move from STOP
     * to PLAY.
     */
    private var toPlayMusicFilePath: String? = null // 准备播放的音乐路径（注意，此值不一定实际播放了）

    private fun switchMusicPlayState(
        channelInfo: RtcChannelInfo,
        playState: MediaMusicPlayState,
        reason: MediaMusicReason
    ) {
        // Repeated reports of the same state cause no listener call.
        if (musicPlayState == playState) {
            logMusic(
                "switchMusicPlayState, no change, playState:$playState, reason:$reason",
                channelInfo
            )
            return
        }

        logMusic("switchMusicPlayState, playState:$playState, reason:$reason", channelInfo)
        // Captured before the path is cleared, so a PLAY to STOP change still tells listeners
        // which file stopped; if both paths are null, no listener is called.
        val musicFilePath = playMusicFilePath ?: toPlayMusicFilePath
        // Example: playMusic("a.mp3") then an engine PLAY report from STOP sets playMusicFilePath
        // to "a.mp3"; PAUSE to PLAY keeps the path already set.
        if (musicPlayState == MediaMusicPlayState.STOP) {
            // 从停止 ——> 播放:
            if (playState == MediaMusicPlayState.PLAY) {
                playMusicFilePath = toPlayMusicFilePath
            }
        }
        if (playState == MediaMusicPlayState.STOP) {
            playMusicFilePath = null
        }
        musicPlayState = playState
        musicFilePath?.let { filePath ->
            stateListeners.forEach {
                it.onMusicPlayStateChanged(filePath, musicPlayState, reason)
            }
        }
    }

    private var shareSystemAudioState = MediaShareSystemAudioState.STOP

    private fun switchShareSystemMusic(state: MediaShareSystemAudioState) {
        // Listeners are notified on every call, even when the state is unchanged.
        shareSystemAudioState = state
        stateListeners.forEach {
            it.onShareSystemAudioChanged(state)
        }
    }

    /**
     * Created once and reused so Dispatcher.removeCallbacks can find and cancel the same instance.
     */
    private val musicPlayProgressRunnable by lazy {
        Runnable {
            updateMusicPlayProgress()
        }
    }

    private fun updateMusicPlayProgress() {
        val total = getMusicDuration()
        // Guarded so a duration of 0 gives 0 instead of a float division by zero; example:
        // position 15000 of 30000 gives 0.5.
        val progress = if (total <= 0) 0f else getMusicCurrentPosition().toFloat() / total
        playMusicFilePath?.let { filePath ->
            stateListeners.forEach {
                it.onMusicPlayProgress(filePath, progress)
            }
        }
        // 播放中继续轮询进度
        if (musicPlayState == MediaMusicPlayState.PLAY) {
            Dispatcher.postDelayed(handler, musicPlayProgressRunnable, 500L)
        }
    }

    override fun playMusic(
        filePath: String,
        playRepeat: Boolean,
        publishRemote: Boolean,
        cycle: Int,
    ) {
        logMusic(
            "playMusic, filePath:$filePath, loopback:$playRepeat, replace:$publishRemote, cycle:$cycle"
        )
        toPlayMusicFilePath = filePath
        // Only the pending path is stored here; musicPlayState changes when the engine reports it
        // through onAudioMixingStateChanged.
        getRtcCoreOrNull()?.playMusic(filePath, playRepeat, publishRemote, cycle)
    }

    override fun stopMusic() {
        logMusic("stopMusic")
        // The state guards in this and the following music calls skip engine calls that do not fit
        // the state the engine last reported.
        if (musicPlayState == MediaMusicPlayState.STOP) return
        getRtcCoreOrNull()?.stopMusic()
    }

    override fun pauseMusic() {
        logMusic("pauseMusic")
        if (musicPlayState != MediaMusicPlayState.PLAY) return
        getRtcCoreOrNull()?.pauseMusic()
    }

    override fun resumeMusic() {
        logMusic("resumeMusic")
        if (musicPlayState != MediaMusicPlayState.PAUSE) return
        getRtcCoreOrNull()?.resumeMusic()
    }

    override fun setMusicPlayPos(posMs: Int) {
        logMusic("setMusicPlayPos, posMS:$posMs")
        if (musicPlayState == MediaMusicPlayState.STOP) return
        getRtcCoreOrNull()?.setMusicPosition(posMs)
    }

    override fun setMusicVolume(volume: Int) {
        logMusic("setMusicVolume, volume:$volume")
        getRtcCoreOrNull()?.setMusicVolume(volume)
    }

    override fun setMusicTempo(tempo: Int) {
        if (musicPlayState == MediaMusicPlayState.STOP) return
        getRtcCoreOrNull()?.setMusicTempo(tempo)
    }

    override fun setMusicPitch(pitch: Int) {
        if (musicPlayState == MediaMusicPlayState.STOP) return
        getRtcCoreOrNull()?.setMusicPitch(pitch)
    }

    override fun getMusicPlayState(): MediaMusicPlayState {
        return musicPlayState
    }

    override fun getMusicDuration(): Int {
        // While stopped, this and the next two getters return 0 without asking the engine.
        if (musicPlayState == MediaMusicPlayState.STOP) return 0
        return getRtcCoreOrNull()?.getMusicDuration() ?: 0
    }

    override fun getMusicCurrentPosition(): Int {
        if (musicPlayState == MediaMusicPlayState.STOP) return 0
        return getRtcCoreOrNull()?.getMusicCurrentPosition() ?: 0
    }

    override fun getMusicVolume(): Int {
        if (musicPlayState == MediaMusicPlayState.STOP) return 0
        return getRtcCoreOrNull()?.getMusicVolume() ?: 0
    }

    override fun onError(channelInfo: RtcChannelInfo, err: RtcError) {
        Logger.e(TAG, "onError, channelInfo:$channelInfo, err:$err")
        when (err.error) {
            WeNextRtcError.ERR_JOIN_CHANNEL -> {
                // A join error from an older channel or engine must not fail the callback of the
                // join now in progress.
                if (!isRtcChannelChanged(channelInfo)) {
                    channelCallback?.onJoinFailed(currentChannel, "JOIN_CHANNEL_REJECTED")
                }
            }
            WeNextRtcError.ERR_CAPTURE_SCREEN -> {
                // A screen capture error ends system-audio sharing and tells state listeners.
                switchShareSystemMusic(MediaShareSystemAudioState.STOP)
            }
            else -> {
            }
        }
        // 通知外部监听
        userListeners.forEach {
            it.onError(err)
        }
        ChannelErrorStatEvent().apply {
            this.channel.set(channelInfo.channel)
            this.rtcType.set(channelInfo.rtcType)
            this.errorCode.set(err.code)
            this.errorMsg.set(err.msg)
        }.send()
    }

    override fun onConnectionStateChanged(
        channelInfo: RtcChannelInfo,
        state: ConnectionState,
        reason: ConnectionReason
    ) {
        logChannel("onConnectionStateChanged, state$state, reason:$reason", channelInfo, alwaysLog = true)
        // Work moves to the serial dispatcher so channel fields are read in the same order as
        // joinChannel and leaveChannel write them.
        launch(coroutineContext) {
            if (!isChannelValid()) {
                logChannel(
                    "onConnectionStateChanged, current channel invalid, state$state, reason:$reason",
                    channelInfo,
                    alwaysLog = true
                )
                return@launch
            }
            if (isRtcChannelChanged(channelInfo)) {
                logChannel(
                    "onConnectionStateChanged, rtc channel changed, state$state, reason:$reason",
                    channelInfo,
                    alwaysLog = true
                )
                return@launch
            }
            // 只有token过期或连接失败时才重新加入频道
            if (ConnectionReason.TOKEN_EXPIRED != reason && ConnectionState.FAILED != state) {
                return@launch
            }
            // getToken suspends on a fetch, during which other work on the dispatcher may change
            // the channel.
            val token = getToken(channelInfo)
            if (token.isNullOrEmpty()) {
                return@launch
            }
            // Checked again because the channel may have changed while the token was being
            // fetched.
            if (isRtcChannelChanged(channelInfo)) {
                logChannel(
                    "onConnectionStateChanged, rtc channel changed, state$state, reason:$reason",
                    channelInfo,
                    alwaysLog = true
                )
                return@launch
            }
            // Snapshot taken first because leaveChannel below clears currentChannel, selfUid and
            // both enable flags.
            val channel = currentChannel ?: ""
            val uid = selfUid
            val audio = audioEnabled
            val video = videoEnabled
            if (ConnectionState.FAILED == state) {
                // A failed connection is left fully before rejoining; an expired token rejoins
                // without leaving.
                leaveChannel()
            }
            joinChannel(channel, token, uid, audio, video, channelCallback)
        }
    }

    override fun onTokenPrivilegeWillExpire(channelInfo: RtcChannelInfo, token: String?) {
        logChannel("onTokenPrivilegeWillExpire", channelInfo)
        // The token fetch runs on the IO dispatcher and the engine call on the main dispatcher,
        // not on the serial handler.
        launch(Dispatcher.io()) {
            val newToken = getToken(channelInfo)
            if (newToken.isNullOrEmpty()) {
                logChannel(
                    "onTokenPrivilegeWillExpire, newToken is null",
                    channelInfo,
                    alwaysLog = true
                )
                return@launch
            }
            withContext(Dispatcher.main()) {
                getRtcEngine()?.renewToken(newToken)
            }
        }
    }

    override fun onNetworkTypeChanged(channelInfo: RtcChannelInfo, type: Int) {
        logChannel("onNetworkTypeChanged, type:$type", channelInfo, alwaysLog = true)
    }

    override fun isRemoteAudioMuted(uid: Long): Boolean {
        // A user counts as muted if either the manual or the ghost-mic set holds the uid.
        return manuallyMutedUsers.contains(uid) || ghostMicMutedUsers.contains(uid)
    }

    override fun onUserSpeakingChanged(uid: Long?, speaking: Boolean) {
        // Reports without a uid are dropped; the rest feed the ghost-mic detector.
        if (uid == null) return
        ghostMicManager.onUserAudioAvailable(uid, speaking)
    }

    override fun onLocalAudioVolume(channelInfo: RtcChannelInfo, volumeInfo: VolumeInfo?) {
        Dispatcher.post(handler, Runnable {
            // The local flag is kept so the next remote volume report can add the local user too.
            localSpeaking = volumeInfo != null && volumeInfo.volume > 0
            // A new set goes to listeners, not speakingUids itself; example: remote {5,7} with
            // self uid 3 speaking gives {5,7,3}.
            val speakingSet = HashSet<Long>(speakingUids.size + 1)
            speakingSet.addAll(speakingUids)
            if (localSpeaking) {
                speakingSet.add(selfUid)
            }
            userListeners.forEach { it.onUsersSpeaking(speakingSet) }
        })
    }

    override fun onRemoteAudioVolume(channelInfo: RtcChannelInfo, volumeInfos: List<VolumeInfo>) {
        Dispatcher.post(handler, Runnable {
            // Each report replaces the whole set, so a uid missing from it or with volume 0 counts
            // as silent.
            speakingUids.clear()
            for (volumeInfo in volumeInfos) {
                if (volumeInfo.volume > 0) {
                    speakingUids.add(volumeInfo.uid)
                }
            }
            val speakingSet = HashSet<Long>(speakingUids.size + 1)
            speakingSet.addAll(speakingUids)
            if (localSpeaking) {
                speakingSet.add(selfUid)
            }
            userListeners.forEach { it.onUsersSpeaking(speakingSet) }
        })
    }

    override fun onRemoteAudioStateChanged(channelInfo: RtcChannelInfo, uid: Long, state: Int, reason: Int) {
    }

    override fun onRequestToken(channelInfo: RtcChannelInfo) {
        logChannel("onRequestToken", channelInfo)
        launch(Dispatcher.io()) {
            val newToken = getToken(channelInfo)
            if (newToken.isNullOrEmpty()) {
                logChannel(" onRequestToken, token is null", channelInfo, alwaysLog = true)
                return@launch
            }
            withContext(Dispatcher.main()) {
                getRtcEngine()?.renewToken(newToken)
            }
        }
    }

    override fun onJoinChannelSuccess(channelInfo: RtcChannelInfo, elapsed: Long) {
        logChannel(
            "onJoinChannelSuccess, elapsed:$elapsed",
            channelInfo,
            alwaysLog = true
        )
        // Stale success reports from another channel, uid or engine type are ignored.
        if (isRtcChannelChanged(channelInfo)) return
        channelCallback?.onJoinSuccess()
        // Ghost-mic detection runs only between a successful join here and stopDetection in
        // leaveChannel.
        ghostMicManager.startDetection(channelInfo)
        launch {
            // 进房间成功后，恢复手动关闭的用户
            val mutedUsers = manuallyMutedUsers
            if (mutedUsers.isNotEmpty()) {
                logChannel(
                    "onJoinChannelSuccess, restore manually muted users: $mutedUsers",
                    channelInfo,
                    alwaysLog = true
                )
                mutedUsers.forEach {
                    muteRemoteAudioStreamInternal(
                        it,
                        true
                    )
                }
            }
        }
    }

    override fun onRejoinChannelSuccess(channelInfo: RtcChannelInfo, elapsed: Long) {
        logChannel(
            "onRejoinChannelSuccess, elapsed:$elapsed",
            channelInfo,
            alwaysLog = true
        )
    }

    override fun onLeaveChannel(channelInfo: RtcChannelInfo, stats: RtcStatsInfo?) {
        logChannel(
            "onLeaveChannel, leavingChannel:$lastChannel, stats:$stats",
            channelInfo,
            alwaysLog = true
        )
        // Pairs with the start event from leaveChannel, using the channel saved there.
        MediaChannelStatEvent(MediaChannelStatEvent.Action.LEAVE).apply {
            this.channel.set(lastChannel)
            this.step.set(MediaChannelStatEvent.STEP.END)
            this.result.set(Result.SUCCESS)
        }.send()
        // Cleared so a later leave event with no leaveChannel before it reports no channel.
        lastChannel = null
    }

    override fun onClientRoleChanged(channelInfo: RtcChannelInfo, oldRole: Int, newRole: Int) {
        logChannel(
            "onClientRoleChanged, oldRole$oldRole, newRole:$newRole",
            channelInfo,
            alwaysLog = true
        )
    }

    override fun onCameraDidReady() {
        userListeners.forEach { it.onCameraDidReady() }
    }

    override fun onSendFirstLocalVideoFrame(elapsed: Int) {
        userListeners.forEach { it.onSendFirstLocalVideoFrame(elapsed) }
    }

    override fun onUserVideoAvailable(uid: String?, available: Boolean) {
        userListeners.forEach { it.onUserVideoAvailable(uid, available) }
    }

    override fun onFirstVideoFrame(uid: String?, width: Int, height: Int, elapsed: Int) {
        userListeners.forEach { it.onFirstVideoFrame(uid, width, height, elapsed) }
    }

    override val recordAudioParams = RecordAudioParams()

    override fun onAudioFrame(data: ByteArray?) {
        // Null frames are dropped; joinChannel registers this observer only for channels joined
        // with audio.
        data ?: return
        userListeners.forEach { it.onRecordAudioFrame(data) }
    }

    override fun onAudioRouteChanged(channelInfo: RtcChannelInfo, routing: Int) {
        logChannel("onAudioRouteChanged, routing:$routing", channelInfo)
        userListeners.forEach { it.onAudioRouteChanged(routing) }
    }

    override fun onAudioMixingStateChanged(
        channelInfo: RtcChannelInfo,
        playState: MediaMusicPlayState,
        reason: MediaMusicReason
    ) {
        logMusic(
            "onAudioMixingStateChanged, state:$playState, reason:$reason",
            channelInfo
        )

        // Cancelling first keeps at most one progress polling loop pending, however many state
        // reports arrive.
        Dispatcher.removeCallbacks(handler, musicPlayProgressRunnable)
        switchMusicPlayState(channelInfo, playState, reason)
        if (playState == MediaMusicPlayState.PLAY) {
            // The first progress update comes 500 ms after playback starts and then repeats every
            // 500 ms while playing.
            Dispatcher.postDelayed(handler, musicPlayProgressRunnable, 500L)
        }
    }

    override fun onRemoteVideoStatusUpdated(uid: String?, state: Int, reason: Int, elapsed: Int, extra: Bundle?) {
        userListeners.forEach { it.onRemoteVideoStatusUpdated(uid, state, elapsed, extra) }
    }

    private fun isChannelValid(): Boolean {
        // Stricter than isChannelJoined: a positive uid is also required.
        return !currentChannel.isNullOrEmpty() && selfUid > 0
    }

    private fun isRtcChannelChanged(channelInfo: RtcChannelInfo): Boolean {
        // A callback counts as stale if any of engine type, channel or uid differs from what the
        // latest joinChannel stored.
        return getRtcType() != channelInfo.rtcType ||
                currentChannel != channelInfo.channel ||
                selfUid != channelInfo.uid
    }

    override fun isChannelJoined(): Boolean {
        return !currentChannel.isNullOrEmpty()
    }

    /**
     * Returns null when there is no valid channel, when the callback is stale, or when the fetch
     * does not succeed, so callers only handle a missing or empty token.
     */
    private suspend fun getToken(channelInfo: RtcChannelInfo): String? {
        if (!isChannelValid()) {
            logChannel("getToken, current channel invalid", channelInfo, alwaysLog = true)
            return null
        }
        if (isRtcChannelChanged(channelInfo)) {
            logChannel("getToken, channel changed", channelInfo, alwaysLog = true)
            return null
        }
        val api = config.fetchToken(channelInfo.channel, channelInfo.rtcType)
        if (api !is Resource.Success) {
            logChannel("getToken, failed", channelInfo, alwaysLog = true)
            return null
        }
        return api.data
    }

    private fun logMusic(msg: String, channelInfo: RtcChannelInfo? = null, alwaysLog: Boolean = true) {
        "currentChannel:$currentChannel, selfUid:$selfUid, playState:$musicPlayState, toPlayMusicFilePath:$toPlayMusicFilePath, playMusicFilePath:$playMusicFilePath, channelInfo:$channelInfo, $msg"
    }

    private fun logChannel(msg: String, channelInfo: RtcChannelInfo?, alwaysLog: Boolean = false) {
        // Only these messages reach the logger, each prefixed with the engine type, channel, uid
        // and callback channel info.
        if (alwaysLog) {
            Logger.info(TAG, "rtcType:${getRtcType()}, channel:${currentChannel}, selfUid:$selfUid, channelInfo:$channelInfo, $msg")
        } else {
            "rtcType:${getRtcType()}, channel:$currentChannel, selfUid:$selfUid, channelInfo:$channelInfo, $msg"
        }
    }

    /**
     * This and getRtcCoreOrNull return the same engine typed as a narrower interface, so each call
     * can also trigger an engine rebuild.
     */
    private fun getRtcEngine2Effect(): AudioEffectApi? {
        return getRtcEngine()
    }

    private fun getRtcCoreOrNull(): RtcCore? {
        return getRtcEngine()
    }

    private fun getRtcEngine(): RtcEngine2? {
        // 判断当前引擎的类型和rtcType是否一致，如果不一致，应该重新创建
        val rtcType = getRtcType()
        val engine = rtcEngine
        // Fast path without locking when the current engine already matches the selected type.
        if (engine?.getRtcType() == rtcType) return engine
        // Two threads seeing a mismatch would otherwise both destroy and create engines; inside
        // the lock the type is checked again.
        synchronized(this) {
            // 双重判断
            if (rtcEngine?.getRtcType() == rtcType) return rtcEngine
            // 如果前面是旧的，先彻底销毁
            rtcEngine?.destroy()
            rtcEngine = null
            // 创建新的
            rtcEngine = config.createEngine(rtcType, this)
            return rtcEngine
        }
    }
}
