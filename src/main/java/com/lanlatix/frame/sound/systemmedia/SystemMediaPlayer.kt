/*
 * Plays each sound through its own MediaPlayer, kept in players under the same file name as its
 * MediaPlayerSoundInfo in soundInfos. Every play entry point leads to start, which resolves the
 * path and refreshes the info. It then starts a prepared player, waits on one still preparing, or
 * builds a new one through preparePlayer. isCallStart carries a pending start across the
 * asynchronous prepare, and pause and stop clear it. Pause, resume and stop act only when
 * playStatus matches the player's state.
 */
package com.lanlatix.frame.sound.systemmedia

import android.media.AudioAttributes
import android.media.MediaPlayer
import app.sound.info.MediaPlayerSoundInfo
import com.lanlatix.frame.sound.BaseSoundPlayer
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.PrepareStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import java.util.concurrent.ConcurrentHashMap
import sound.config.SoundConfig

/**
 * Music and long sounds: one MediaPlayer per file, prepared asynchronously and started once
 * prepared. A loop other than 0 plays the file over and over.
 */
class SystemMediaPlayer(override val config: SoundConfig) : BaseSoundPlayer<MediaPlayerSoundInfo>() {

    /**
     * An entry is replaced, with the old player released, each time a file is prepared again, so a
     * name never holds two players.
     */
    private val players: MutableMap<String, MediaPlayer> = ConcurrentHashMap()

    /** Prepares again the files whose preparing failed. */
    override fun prepare() {
        // Entries whose path is still empty have nothing to load, so only failed entries with a
        // path are retried.
        soundInfos.values.filter { it.prepareStatus == PrepareStatus.FAILED && it.filePath.isNotEmpty() }
            .forEach { preparePlayer(it) }
    }

    override fun playInternal(
        fileName: String, soundType: SoundType, priority: SoundPriority, loop: Int, playerType: PlayerType?,
        volume: Int?, rate: Float?, keepOther: Boolean?, isFilePath: Boolean,
    ) {
        // Unlike playWithOptions and playFile, this entry point drops the request when the sound
        // type is switched off.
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
        // When getFullFilePath gives null, the call ends before any info or player is touched.
        val path = (if (isFilePath) fileName else getFullFilePath(fileName)) ?: return
        // Only an explicit false stops the other sounds; null keeps them, as true does.
        if (keepOther == false) {
            stopAllExcept(fileName)
        }
        // The info is made once per name; later calls overwrite type, priority and loop, but
        // volume and rate only when given.
        val info = soundInfos.getOrPut(fileName) { MediaPlayerSoundInfo(fileName, soundType, priority, loop) }
        info.soundType = soundType
        info.priority = priority
        info.loop = loop
        volume?.let { info.volume = it }
        rate?.let { info.rate = it }
        // A new path for the same name releases the old player, and FAILED sends the when below
        // into preparePlayer.
        if (info.filePath != path) {
            players.remove(fileName)?.release()
            info.updatePrepareStatus(PrepareStatus.FAILED)
            info.filePath = path
        }
        // Set before the when, so that a player still PREPARING starts from its prepared listener.
        info.isCallStart = true
        when (info.prepareStatus) {
            PrepareStatus.PREPARED -> startPrepared(info)
            PrepareStatus.PREPARING -> Unit
            PrepareStatus.FAILED -> preparePlayer(info)
        }
    }

    private fun preparePlayer(info: MediaPlayerSoundInfo) {
        players.remove(info.fileName)?.release()
        val player = MediaPlayer()
        players[info.fileName] = player
        info.updatePrepareStatus(PrepareStatus.PREPARING)
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder().setLegacyStreamType(config.systemMediaConfig.getStreamType()).build()
            )
            // Runs after prepareAsync completes; a pause or stop in the meantime has cleared
            // isCallStart, so the sound stays silent.
            player.setOnPreparedListener {
                info.updatePrepareStatus(PrepareStatus.PREPARED)
                if (info.isCallStart) startPrepared(info)
            }
            player.setOnCompletionListener { info.updatePlayStatus(PlayStatus.STOP) }
            // Returning true marks the error as handled, so the completion listener is not called
            // as well; FAILED makes the next play prepare anew.
            player.setOnErrorListener { _, _, _ ->
                info.updatePrepareStatus(PrepareStatus.FAILED)
                info.updatePlayStatus(PlayStatus.STOP)
                true
            }
            player.setDataSource(info.filePath)
            player.prepareAsync()
        } catch (e: Exception) {
            // The player stays in players, but FAILED makes prepare() or the next play build a
            // fresh one.
            info.updatePrepareStatus(PrepareStatus.FAILED)
        }
    }

    private fun startPrepared(info: MediaPlayerSoundInfo) {
        val player = players[info.fileName] ?: return
        info.isCallStart = false
        // info.volume is a percentage of config.volume: info.volume 50 gives half of config.volume
        // on both channels.
        val volume = info.volume / 100f * config.volume
        player.setVolume(volume, volume)
        // Any nonzero loop, not just a count, loops without end; 0 plays once.
        player.isLooping = info.loop != 0
        // stop only pauses, so a replay must seek back to the start.
        player.seekTo(0)
        player.start()
        info.updatePlayStatus(PlayStatus.PLAY)
    }

    override fun pause(fileName: String) {
        val info = getSoundInfo(fileName) ?: return
        // Cleared even when no player exists yet, so a sound still preparing does not start once
        // prepared.
        info.isCallStart = false
        val player = players[fileName] ?: return
        if (info.playStatus == PlayStatus.PLAY || info.playStatus == PlayStatus.RESUME) {
            player.pause()
            info.updatePlayStatus(PlayStatus.PAUSE)
        }
    }

    override fun resume(fileName: String) {
        val info = getSoundInfo(fileName) ?: return
        val player = players[fileName] ?: return
        if (info.playStatus == PlayStatus.PAUSE) {
            player.start()
            info.updatePlayStatus(PlayStatus.RESUME)
        }
    }

    override fun stop(fileName: String) {
        val info = getSoundInfo(fileName) ?: return
        info.isCallStart = false
        val player = players[fileName]
        // Pausing rather than stopping keeps the player prepared, so a later play restarts it
        // through startPrepared without preparing again.
        if (player != null && info.prepareStatus == PrepareStatus.PREPARED &&
            (info.playStatus == PlayStatus.PLAY || info.playStatus == PlayStatus.RESUME)
        ) {
            player.pause()
        }
        // STOP is recorded even with no player or while preparing.
        info.updatePlayStatus(PlayStatus.STOP)
    }

    override fun release(fileName: String) {
        // The next play of this name builds a new info and player.
        soundInfos.remove(fileName)
        players.remove(fileName)?.release()
    }
}
