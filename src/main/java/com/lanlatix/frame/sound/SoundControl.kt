package com.lanlatix.frame.sound

import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import sound.config.SoundConfig

/**
 * What plays the app's sounds by file name: [SoundPlayer] (App's `soundPlayer`, which routes each
 * file to a player) and the players themselves ([BaseSoundPlayer]).
 */
interface SoundControl {
    val config: SoundConfig

    fun prepare()

    fun play(fileName: String, type: PlayerType? = null)

    fun playExclusive(fileName: String, type: PlayerType? = null)

    fun playWithOptions(
        fileName: String,
        soundType: SoundType = SoundType.SOUND,
        priority: SoundPriority = SoundPriority.NORMAL,
        loop: Int = 0,
        playerType: PlayerType? = null,
        volume: Int? = null,
        rate: Float? = null,
        keepOther: Boolean? = null,
        isFilePath: Boolean = false,
    )

    fun playWithOptionsIfEnabled(
        fileName: String,
        soundType: SoundType = SoundType.SOUND,
        priority: SoundPriority = SoundPriority.NORMAL,
        loop: Int = 0,
        playerType: PlayerType? = null,
        volume: Int? = null,
        rate: Float? = null,
        keepOther: Boolean? = null,
        isFilePath: Boolean = false,
    )

    fun playFile(
        filePath: String,
        soundType: SoundType = SoundType.SOUND,
        priority: SoundPriority = SoundPriority.NORMAL,
        loop: Int = 0,
        playerType: PlayerType? = null,
        volume: Int? = null,
        rate: Float? = null,
        keepOther: Boolean? = null,
    )

    fun playFileIfEnabled(
        filePath: String,
        soundType: SoundType = SoundType.SOUND,
        priority: SoundPriority = SoundPriority.NORMAL,
        loop: Int = 0,
        playerType: PlayerType? = null,
        volume: Int? = null,
        rate: Float? = null,
        keepOther: Boolean? = null,
    )

    fun pause(fileName: String)

    fun resume(fileName: String)

    fun stop(fileName: String)

    fun release(fileName: String)

    fun pauseAll()

    fun resumeAll(fileNames: Set<String>)

    /** Resumes every paused sound. */
    fun resumeAll()

    fun stopAll()

    fun stopAllExcept(vararg excludeSoundName: String)

    fun isPlaying(fileName: String): Boolean

    fun isResumed(fileName: String): Boolean

    fun isStopped(fileName: String): Boolean

    /** Loads [fileName] ahead of its first play, where the player keeps sounds loaded (SoundPool). */
    fun preload(fileName: String) {}

    /** [fileName] stands in the sound folder (the sound zip is unpacked). */
    fun isReady(fileName: String): Boolean = config.name?.let { java.io.File(it, fileName).isFile } == true

    /** [fileName] is loaded and plays without delay (only SoundPool loads ahead). */
    fun isLoaded(fileName: String): Boolean = false

    /** The player that owns [fileName]; only the routing [SoundPlayer] knows it. */
    fun getPlayerType(fileName: String): PlayerType? = null

    companion object {
        /** App's sound player over the app's sound config. */
        fun create(config: SoundConfig): SoundControl = SoundPlayer(config)
    }
}
