/*
 * Routes each sound to one of three backends (MediaSdk, SoundPool or the system media player) and
 * records, per file name, which backend and sound type it used. Every play request reaches
 * playInner, which takes the caller's player type or one derived from config and sound type. It
 * records the choice with updatePlayInfo, then forwards the request to playFile or playWithOptions
 * on that backend. Per-file calls such as stop, pause, resume and isPlaying look up the recorded
 * backend, so for names never played they do nothing or return a default. Bulk calls fan out to
 * all three backends, and the IfEnabled and resume calls return early while config.isMuted is set.
 */
package com.lanlatix.frame.sound

import app.log.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import mediasdk.MediaSdkPlayer
import com.lanlatix.frame.sound.soundpool.SoundPoolPlayer
import com.lanlatix.frame.sound.systemmedia.SystemMediaPlayer
import pathcheck.SoundPathChecker
import com.lanlatix.frame.util.runAsync
import java.util.concurrent.ConcurrentHashMap
import sound.config.SoundConfig

class SoundPlayer (override val config: SoundConfig): SoundControl {
    /**
     * The pair stored per file name; if either field differs on a later play, updatePlayInfo
     * pauses and releases the file on its previous backend.
     */
    data class PlayInfo(val soundType: SoundType, val playerType: PlayerType)

    //获取使用MediaSDK播放方式的播放器
    val mediaSdkPlayer: SoundControl by lazy {
        MediaSdkPlayer(config)
    }

    //获取使用SoundPool播放方式的播放器
    val soundPoolPlayer: SoundControl by lazy {
        SoundPoolPlayer(config)
    }

    //获取使用SystemMediaPlayer播放方式的播放器
    val systemMediaPlayer: SoundControl by lazy {
        SystemMediaPlayer(config)
    }

    // 声音文件和其属性的映射
    private val playInfos: MutableMap<String, PlayInfo> = ConcurrentHashMap()

    /**
     * This single isMuted flag gates every IfEnabled play and every resume, for music and effects
     * alike.
     */
    private fun isSoundDisabled() = config.isMuted

    private fun playInner (
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        keepOther: Boolean?,
        isFilePath: Boolean,
    ) {
        // An empty name is rejected before any bookkeeping, so no entry is recorded for it.
        if (fileName.isEmpty()) {
            return
        }

        // An explicit playerType wins; otherwise choosePlayerType decides from config and
        // soundType.
        val selectedPlayerType = playerType ?: choosePlayerType(soundType)
        // Recording comes first because getPlayerForFile reads this map, and a changed pair must
        // release the old backend before the new play starts.
        updatePlayInfo(fileName, PlayInfo(soundType, selectedPlayerType))
        val player = getPlayerForFile(fileName)
        if (player == null) {
            Logger.e("tag_sound_SoundPlayer", "playInner, player empty, fileName:$fileName")
            return
        }
        // Paths go to playFile and plain names to playWithOptions; playerType is not forwarded
        // because the backend is already chosen.
        if (isFilePath) {
            player.playFile(
                filePath = fileName,
                soundType = soundType,
                priority = priority,
                loop = loop,
                volume = volume,
                rate = rate,
                keepOther = keepOther,
            )
        } else {
            player.playWithOptions(
                fileName = fileName,
                soundType = soundType,
                priority = priority,
                loop = loop,
                volume = volume,
                rate = rate,
                keepOther = keepOther,
            )
        }
    }

    /**
     * 判断是否[isResumed]指定音频
     */
    override fun isResumed(fileName: String): Boolean {
        val player = getPlayerForFile(fileName)
        // Gives false when the file was never played through this router.
        return player?.isResumed(fileName) ?: false
    }

    /**
     * 停止声音播放
     */
    override fun stop(fileName: String) {
        val player = getPlayerForFile(fileName)
        // With no recorded backend, stopping does nothing; the entry stays recorded after a stop.
        player?.stop(fileName)
    }

    /**
     * 播放[fileName]指定音频
     */
    override fun play(fileName: String, type: PlayerType?) {
        playSound(fileName, loop = 0, type = type)
    }

    override fun getPlayerType(fileName: String): PlayerType? {
        // Null until the file is first played, and null again after release.
        return playInfos[fileName]?.playerType
    }

    /**
     * 播放[fileName]指定音频
     */
    override fun playExclusive(fileName: String, type: PlayerType?) {
        playSoundExclusive(fileName, loop = 0, type = type)
    }

    /**
     * 释放[fileName]指定音频
     */
    override fun release(fileName: String) {
        // Releases on the backend while the entry still says which one it is, then drops the
        // entry; reversing these steps would leave the backend unreleased.
        getPlayerForFile(fileName)?.release(fileName)
        playInfos.remove(fileName)
    }

    /**
     * 立即停止所有播放
     */
    override fun stopAll() {
        // Reading each lazy property here creates that backend if it does not exist yet.
        mediaSdkPlayer.stopAll()
        systemMediaPlayer.stopAll()
        soundPoolPlayer.stopAll()
    }

    /**
     * 立即停止除[excludeSoundName]以外其他音频播放
     */
    override fun stopAllExcept(vararg excludeSoundName: String) {
        // The spread operator forwards the same exclusion names to each backend.
        mediaSdkPlayer.stopAllExcept(*excludeSoundName)
        systemMediaPlayer.stopAllExcept(*excludeSoundName)
        soundPoolPlayer.stopAllExcept(*excludeSoundName)
    }

    override fun playWithOptions(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        keepOther: Boolean?,
        isFilePath: Boolean,
    ) {
        // Unlike playWithOptionsIfEnabled, this path has no muted check.
        playInner(fileName, soundType, priority, loop, playerType, volume, rate, keepOther, isFilePath)
    }

    override fun playFileIfEnabled(
        filePath: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        keepOther: Boolean?,
    ) {
        // While muted, the request is dropped before playInner, so nothing is recorded.
        if (isSoundDisabled()) {
            return
        }
        playFile(
            filePath = filePath,
            soundType = soundType,
            priority = priority,
            loop = loop,
            playerType = playerType,
            volume = volume,
            rate = rate,
            keepOther = keepOther,
        )
    }

    override fun playWithOptionsIfEnabled(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        keepOther: Boolean?,
        isFilePath: Boolean,
    ) {
        if (isSoundDisabled()) {
            return
        }
        playWithOptions(
            fileName = fileName,
            soundType = soundType,
            priority = priority,
            loop = loop,
            playerType = playerType,
            volume = volume,
            rate = rate,
            keepOther = keepOther,
            isFilePath = isFilePath,
        )
    }

    override fun resume(fileName: String) {
        // Resume is blocked while muted, but pause and stop still go through.
        if (isSoundDisabled()) {
            return
        }
        getPlayerForFile(fileName)?.resume(fileName)
    }

    /**
     * 暂停所有播放
     */
    override fun pauseAll() {
        mediaSdkPlayer.pauseAll()
        systemMediaPlayer.pauseAll()
        soundPoolPlayer.pauseAll()
    }

    override fun pause(fileName: String) {
        getPlayerForFile(fileName)?.pause(fileName)
    }

    /**
     * 恢复此前暂停的特定声音播放
     * @param fileNames 不包含在此列表中的指定声音暂停状态保持不变
     */
    override fun resumeAll() {
        if (isSoundDisabled()) {
            return
        }
        mediaSdkPlayer.resumeAll()
        systemMediaPlayer.resumeAll()
        soundPoolPlayer.resumeAll()
    }

    override fun resumeAll(fileNames: Set<String>) {
        if (isSoundDisabled()) {
            return
        }
        mediaSdkPlayer.resumeAll(fileNames)
        systemMediaPlayer.resumeAll(fileNames)
        soundPoolPlayer.resumeAll(fileNames)
    }

    override fun playFile(
        filePath: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        keepOther: Boolean?,
    ) {
        // Forces isFilePath to true, which sends the request to the backend's playFile.
        playInner(filePath, soundType, priority, loop, playerType, volume, rate, keepOther, isFilePath = true)
    }

    fun updatePlayInfo(fileName: String, info: PlayInfo) {
        // Read before the overwrite so the previous backend is still known.
        val oldPlayInfo = playInfos[fileName]
        playInfos[fileName] = info
        // Only a different pair triggers cleanup. For example, a file played as MUSIC on
        // SYSTEM_MEDIA and then as SOUND on SOUND_POOL is paused and released on SYSTEM_MEDIA. A
        // change of sound type alone releases it on the same backend before it plays again.
        if (oldPlayInfo != null && oldPlayInfo != info) {
            val oldPlayer = getPlayerByType(oldPlayInfo.playerType)
            oldPlayer.pause(fileName)
            oldPlayer.release(fileName)
        }
    }

    override fun isPlaying(fileName: String): Boolean {
        val player = getPlayerForFile(fileName)
        return player?.isPlaying(fileName) ?: false
    }

    fun getPlayerForFile(fileName: String): SoundControl? {
        val info = playInfos[fileName] ?: return null
        return getPlayerByType(info.playerType)
    }

    /**
     * Returns config.isPaused; when it is true, choosePlayerType picks MEDIA_SDK for every sound
     * type.
     */
    fun isMediaSdkEnabled() = config.isPaused

    /**
     * 播放音效[fileName]
     * @param type 使用外部指定播放器
     */
    fun playSound(
        fileName: String,
        loop: Int,
        type: PlayerType?,
    ) = playSoundWithPriority(fileName, SoundPriority.NORMAL, loop, type)

    fun playSoundWithPriority(
        fileName: String,
        priority: SoundPriority,
        loop: Int,
        type: PlayerType?,
    ) = playWithOptions(fileName, SoundType.SOUND, priority, loop, type)

    override fun isStopped(fileName: String): Boolean {
        val player = getPlayerForFile(fileName)
        // Names with no recorded backend count as stopped.
        return player?.isStopped(fileName) ?: true
    }

    fun playSoundExclusive(
        fileName: String,
        loop: Int,
        type: PlayerType?,
    ) = playSoundExclusiveWithPriority(fileName, SoundPriority.NORMAL, loop, type)

    fun playSoundExclusiveWithPriority(
        fileName: String,
        priority: SoundPriority,
        loop: Int,
        type: PlayerType?,
    ) = playFile(fileName, SoundType.SOUND, priority, loop, type)

    fun getPlayerByType(type: PlayerType): SoundControl {
        // The when has no else branch, so adding a PlayerType value forces a new branch here.
        return when (type) {
            PlayerType.MEDIA_SDK -> mediaSdkPlayer
            PlayerType.SYSTEM_MEDIA -> systemMediaPlayer
            PlayerType.SOUND_POOL -> soundPoolPlayer
        }
    }

    /**
     * Preloading and load checks use only the SoundPool backend, whichever player a file later
     * plays on.
     */
    override fun preload(fileName: String) = soundPoolPlayer.preload(fileName)

    override fun isLoaded(fileName: String): Boolean = soundPoolPlayer.isLoaded(fileName)

    override fun prepare() {
        // Hands preloading to Dispatcher.io instead of running it on the caller's thread.
        Dispatcher.io.execute {
            preloadSounds(this)
        }
    }

    fun choosePlayerType(soundType: SoundType): PlayerType {
        // Order matters: the MediaSdk check runs first, so MUSIC gets SYSTEM_MEDIA only when
        // isPaused is false. With isPaused false, SOUND gets SOUND_POOL.
        return when {
            isMediaSdkEnabled() -> PlayerType.MEDIA_SDK
            soundType == SoundType.MUSIC -> PlayerType.SYSTEM_MEDIA
            else -> PlayerType.SOUND_POOL
        }
    }

    companion object {
        fun preloadSounds(player: SoundPlayer) {
            val path = player.config.name
            // Skips preloading when config.name is null or empty, or when SoundPathChecker rejects
            // it with config.tag; a null name short-circuits before check is called.
            if (path.isNullOrEmpty() || !SoundPathChecker.check(path, player.config.tag)) {
                return
            }
            // prepareAllPlayers then prepares all three backends in turn, creating any that are
            // not yet built.
            runAsync {
                prepareAllPlayers(player)
            }
        }

        private fun prepareAllPlayers(player: SoundPlayer) {
            player.mediaSdkPlayer.prepare()
            player.soundPoolPlayer.prepare()
            player.systemMediaPlayer.prepare()
        }
    }
}
