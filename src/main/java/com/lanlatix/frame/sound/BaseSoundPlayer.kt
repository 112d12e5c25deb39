/*
 * Gives player backends a shared base that tracks sounds by file name in a concurrent map of
 * SoundInfo entries and answers status queries from each entry's playStatus. Bulk calls such as
 * stopAll, pauseAll and resumeAll walk that map and call the per-file stop, pause or resume for
 * each entry. Iterating a ConcurrentHashMap does not throw if entries change during the walk.
 * Short play helpers fill in loop 0, NORMAL priority and the SOUND type, then pass to
 * playWithOptions or playFile. Both IfEnabled entry points funnel into the abstract playInternal
 * that each subclass supplies, and config decides whether music and effects count as enabled.
 */
package com.lanlatix.frame.sound

import androidx.annotation.CallSuper
import app.sound.info.SoundInfo
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import java.io.File
import java.util.concurrent.ConcurrentHashMap

abstract class BaseSoundPlayer<T: SoundInfo> : SoundControl {

    /**
     * 正在播放或者已经被预加载好音效的信息
     */
    var soundInfos: MutableMap<String, T> = ConcurrentHashMap()

    override fun isResumed(fileName: String): Boolean {
        // True only when an entry exists and its status is RESUME; an unknown name yields null,
        // which does not equal RESUME, so it gives false.
        return getSoundInfo(fileName)?.playStatus == PlayStatus.RESUME
    }

    /**
     * 播放[fileName]指定音频
     */
    override fun play(fileName: String, type: PlayerType?) {
        // Goes through playSound, so the sound ends up in playWithOptions as SOUND at NORMAL
        // priority with loop 0.
        playSound(fileName, loop = 0, type = type)
    }

    /**
     * 播放[fileName]指定音频
     */
    override fun playExclusive(fileName: String, type: PlayerType?) {
        // Goes through playSoundExclusive, which ends in playFile rather than playWithOptions.
        playSoundExclusive(fileName, loop = 0, type = type)
    }

    /**
     * 立即停止所有播放
     */
    @CallSuper
    override fun stopAll() {
        // Stops each entry by its file name; overrides must call super, as the annotation
        // requires.
        soundInfos.forEach { stop(it.value.fileName) }
    }

    @CallSuper
    override fun stopAllExcept(vararg excludeSoundName: String) {
        soundInfos.forEach {
            val soundInfo = it.value
            // Names in excludeSoundName are left alone. All others are stopped.
            if (!excludeSoundName.contains(soundInfo.fileName)) {
                stop(soundInfo.fileName)
            }
        }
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
        // Forces isFilePath to true so playInternal treats the name as a path.
        playInternal(
            fileName = filePath,
            soundType = soundType,
            priority = priority,
            loop = loop,
            playerType = playerType,
            volume = volume,
            rate = rate,
            keepOther = keepOther,
            isFilePath = true,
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
        // Passes isFilePath through unchanged, unlike playFileIfEnabled.
        playInternal(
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

    /**
     * Each backend does the real playback here, receiving every option from both IfEnabled paths.
     */
    abstract fun playInternal(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        playerType: PlayerType?,
        volume: Int?,
        rate: Float?,
        keepOther: Boolean?,
        isFilePath: Boolean,
    )

    /**
     * 暂停所有播放
     */
    @CallSuper
    override fun pauseAll() {
        soundInfos.forEach { pause(it.value.fileName) }
    }

    /**
     * 恢复此前暂停的特定声音播放
     * @param fileNames 不包含在此列表中的指定声音暂停状态保持不变
     */
    @CallSuper
    override fun resumeAll() {
        // Only entries currently in PAUSE are resumed; filter builds a separate list first, so the
        // resume calls iterate that list and not the live map.
        soundInfos.values.filter { it.playStatus == PlayStatus.PAUSE }.forEach { resume(it.fileName) }
    }

    /**
     * Resumes every tracked entry whose name is in fileNames, whatever its current status; names
     * that are not tracked are ignored.
     */
    override fun resumeAll(fileNames: Set<String>) {
        soundInfos.forEach {
            val soundInfo = it.value
            if (fileNames.contains(soundInfo.fileName)) {
                resume(soundInfo.fileName)
            }
        }
    }

    override fun isPlaying(fileName: String): Boolean {
        return getSoundInfo(fileName)?.playStatus == PlayStatus.PLAY
    }

    override fun isStopped(fileName: String): Boolean {
        // A name with no entry counts as stopped, so a sound that was never played reports true.
        val soundInfo = getSoundInfo(fileName) ?: return true
        return soundInfo.playStatus == PlayStatus.STOP
    }

    open fun getSoundInfo(fileName: String): T? {
        return soundInfos[fileName]
    }

    open fun findSoundInfoById(id: Int): T? {
        // Linear search by streamId that returns the first match or null; map order is
        // unspecified, so duplicates give no defined winner.
        return soundInfos.values.find { it.streamId == id }
    }

    fun getFullFilePath(fileName: String): String? {
        // Treats config.name as a directory: a name of sounds and a file a.mp3 give sounds/a.mp3
        // where the separator is /. The result is null when config.name is null.
        return config.name?.let { "$it${File.separator}$fileName" }
    }

    open fun isSoundTypeEnabled(soundType: SoundType): Boolean {
        // MUSIC and SOUND follow their config switches; any other type counts as enabled.
        return when (soundType) {
            SoundType.MUSIC -> isMusicEnabled()
            SoundType.SOUND -> isSoundEffectEnabled()
            else -> true
        }
    }

    open fun isMusicEnabled() = config.isEnabled

    /**
     * Effects use the inverse of isMuted while music uses isEnabled, so the two switches act
     * independently.
     */
    open fun isSoundEffectEnabled() = !config.isMuted

    /**
     * 播放音效[fileName]
     * @param type 使用外部指定播放器
     */
    open fun playSound(
        fileName: String,
        loop: Int,
        type: PlayerType?,
    ) = playSoundWithPriority(fileName, SoundPriority.NORMAL, loop, type)

    /**
     * Routes to playWithOptions as SOUND, leaving the remaining options at that method's defaults.
     */
    open fun playSoundWithPriority(
        fileName: String,
        priority: SoundPriority,
        loop: Int,
        type: PlayerType?,
    ) = playWithOptions(fileName, SoundType.SOUND, priority, loop, type)

    open fun playSoundExclusive(
        fileName: String,
        loop: Int,
        type: PlayerType?,
    ) = playSoundExclusiveWithPriority(fileName, SoundPriority.NORMAL, loop, type)

    /**
     * Same chain as playSoundWithPriority, except that it ends in playFile.
     */
    open fun playSoundExclusiveWithPriority(
        fileName: String,
        priority: SoundPriority,
        loop: Int,
        type: PlayerType?,
    ) = playFile(fileName, SoundType.SOUND, priority, loop, type)
}
