/*
 * Plays short sounds through a single SoundPool, keeping one info entry per file name or path in
 * the inherited soundInfos map. A play resolves the path, updates the entry, then plays at once if
 * the entry is loaded, marks the play as pending if it is loading, or starts a load. Loading
 * finishes later on the pool's listener, which finds the entry by soundId and plays it if a play
 * is pending. Pause, resume and stop act on the entry's streamId. Release drops the entry and
 * unloads its sound.
 */
package com.lanlatix.frame.sound.soundpool

import android.media.AudioAttributes
import android.media.SoundPool
import app.sound.info.SoundPoolSoundInfo
import com.lanlatix.frame.sound.BaseSoundPlayer
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundLoadStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import java.io.File
import sound.config.SoundConfig

/**
 * Short effects through one SoundPool: a sound is loaded once (from the sound folder, or from a
 * path) and played as soon as it is loaded; [prepare] loads every file of the sound folder.
 */
class SoundPoolPlayer(override val config: SoundConfig) : BaseSoundPlayer<SoundPoolSoundInfo>() {

    /**
     * Lazy, so the pool is only built on its first use, with the config's stream limit. The
     * listener attached here routes every load completion to onLoaded, and SoundPool reports
     * status 0 on success.
     */
    private val soundPool: SoundPool by lazy {
        SoundPool.Builder()
            .setMaxStreams(config.soundPoolConfig.getMaxStreams())
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()
            .apply { setOnLoadCompleteListener { _, soundId, status -> onLoaded(soundId, status == 0) } }
    }

    /**
     * Returns doing nothing when config.name is null or the folder cannot be listed. Files that
     * already have an entry are skipped, so a second call loads only new files.
     */
    override fun prepare() {
        val files = config.name?.let { File(it).listFiles() } ?: return
        files.filter { it.isFile && !soundInfos.containsKey(it.name) }.forEach { file ->
            val info = SoundPoolSoundInfo(file.name, SoundType.SOUND, SoundPriority.NORMAL, 0)
            info.filePath = file.absolutePath
            soundInfos[file.name] = info
            load(info)
        }
    }

    /**
     * The only play path here that checks the sound type's setting. playWithOptions and playFile
     * below play regardless, and playerType is ignored throughout.
     */
    override fun playInternal(
        fileName: String, soundType: SoundType, priority: SoundPriority, loop: Int, playerType: PlayerType?,
        volume: Int?, rate: Float?, keepOther: Boolean?, isFilePath: Boolean,
    ) {
        if (isSoundTypeEnabled(soundType)) {
            start(fileName, soundType, priority, loop, volume, rate, keepOther, isFilePath)
        }
    }

    override fun playWithOptions(
        fileName: String, soundType: SoundType, priority: SoundPriority, loop: Int, playerType: PlayerType?,
        volume: Int?, rate: Float?, keepOther: Boolean?, isFilePath: Boolean,
    ) = start(fileName, soundType, priority, loop, volume, rate, keepOther, isFilePath)

    override fun playFile(
        filePath: String, soundType: SoundType, priority: SoundPriority, loop: Int, playerType: PlayerType?,
        volume: Int?, rate: Float?, keepOther: Boolean?,
    ) = start(filePath, soundType, priority, loop, volume, rate, keepOther, isFilePath = true)

    private fun start(
        fileName: String, soundType: SoundType, priority: SoundPriority, loop: Int,
        volume: Int?, rate: Float?, keepOther: Boolean?, isFilePath: Boolean,
    ) {
        // With no resolvable path nothing happens, not even stopping the other sounds.
        val path = (if (isFilePath) fileName else getFullFilePath(fileName)) ?: return
        // Only an explicit false stops the others; null and true both keep them playing.
        if (keepOther == false) {
            stopAllExcept(fileName)
        }
        // The key is the name as given, or the full path when isFilePath is set, so one file
        // played by name and by path gets two entries.
        val info = soundInfos.getOrPut(fileName) { SoundPoolSoundInfo(fileName, soundType, priority, loop) }
        info.soundType = soundType
        info.priority = priority
        info.loop = loop
        volume?.let { info.volume = it }
        rate?.let { info.rate = it }
        // When the same key now points at another path, the old sound is unloaded and the entry is
        // marked FAILED, so the when below reloads it from the new path. An entry already FAILED
        // has nothing to unload.
        if (info.filePath != path && info.loadStatus != SoundLoadStatus.FAILED) {
            soundPool.unload(info.soundId)
            info.updateLoadStatus(SoundLoadStatus.FAILED)
        }
        info.filePath = path
        when (info.loadStatus) {
            SoundLoadStatus.LOADED -> playLoaded(info)
            // Several plays during one load set the same flag, so only one play follows when the
            // load completes.
            SoundLoadStatus.LOADING -> info.isCallPlay = true
            SoundLoadStatus.FAILED -> {
                info.isCallPlay = true
                load(info)
            }
        }
    }

    /** Loads [fileName] from the sound folder without playing it (no-op once loading or loaded). */
    override fun preload(fileName: String) {
        val path = getFullFilePath(fileName) ?: return
        val info = soundInfos.getOrPut(fileName) { SoundPoolSoundInfo(fileName, SoundType.SOUND, SoundPriority.NORMAL, 0) }
        // Only a FAILED entry loads; an entry that is loading or loaded is left alone.
        if (info.loadStatus == SoundLoadStatus.FAILED) {
            info.filePath = path
            load(info)
        }
    }

    override fun isLoaded(fileName: String): Boolean = soundInfos[fileName]?.loadStatus == SoundLoadStatus.LOADED

    private fun load(info: SoundPoolSoundInfo) {
        // Set before calling load so a completion can never find the entry still FAILED. The
        // soundId comes back at once, while the load finishes later on the listener.
        info.updateLoadStatus(SoundLoadStatus.LOADING)
        info.soundId = soundPool.load(info.filePath, 1)
    }

    private fun onLoaded(soundId: Int, success: Boolean) {
        // A linear search over every entry; an id with no entry, for example after release, is
        // ignored. After a failed load the pending flag stays set, and the next start reloads.
        val info = soundInfos.values.find { it.soundId == soundId } ?: return
        info.updateLoadStatus(if (success) SoundLoadStatus.LOADED else SoundLoadStatus.FAILED)
        if (success && info.isCallPlay) {
            playLoaded(info)
        }
    }

    private fun playLoaded(info: SoundPoolSoundInfo) {
        info.isCallPlay = false
        // With info.volume 50 and config.volume 0.8, both channels get 50 / 100 × 0.8 = 0.4.
        val volume = info.volume / 100f * config.volume
        val priority = if (info.priority == SoundPriority.HIGH) 1 else 0
        // SoundPool.play returns 0 when it cannot start a stream, which is recorded as STOP.
        info.streamId = soundPool.play(info.soundId, volume, volume, priority, info.loop, info.rate)
        info.updatePlayStatus(if (info.streamId != 0) PlayStatus.PLAY else PlayStatus.STOP)
    }

    override fun pause(fileName: String) {
        val info = getSoundInfo(fileName) ?: return
        // Clearing the flag also cancels a play still waiting on a load.
        info.isCallPlay = false
        if (info.playStatus == PlayStatus.PLAY || info.playStatus == PlayStatus.RESUME) {
            soundPool.pause(info.streamId)
            info.updatePlayStatus(PlayStatus.PAUSE)
        }
    }

    override fun resume(fileName: String) {
        val info = getSoundInfo(fileName) ?: return
        if (info.playStatus == PlayStatus.PAUSE) {
            soundPool.resume(info.streamId)
            info.updatePlayStatus(PlayStatus.RESUME)
        }
    }

    override fun stop(fileName: String) {
        val info = getSoundInfo(fileName) ?: return
        info.isCallPlay = false
        // A streamId of 0 means no stream was ever started, but the status becomes STOP either
        // way.
        if (info.streamId != 0) {
            soundPool.stop(info.streamId)
        }
        info.updatePlayStatus(PlayStatus.STOP)
    }

    override fun release(fileName: String) {
        val info = soundInfos.remove(fileName) ?: return
        if (info.streamId != 0) {
            soundPool.stop(info.streamId)
        }
        soundPool.unload(info.soundId)
    }
}
