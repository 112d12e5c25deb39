/*
 * Plays sounds as effects through the media SDK's settings object and keeps one info per file name
 * in soundInfos, with the effect id the SDK returned stored as its streamId. Every play path goes
 * through start, which resolves the path, stops any effect still running for that name, starts a
 * new one and applies its volume. pause, resume and stop then act on that stored id and move the
 * info's play status, so they do nothing for a name that start never recorded.
 */
package mediasdk

import app.sound.info.MediaSdkSoundInfo
import com.lanlatix.frame.sound.BaseSoundPlayer
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import sound.config.SoundConfig

/**
 * Sounds played as the media SDK's effects (config.settings), so they mix into the room's audio
 * while the SDK holds the audio device. The info's streamId is the SDK's effect id.
 */
class MediaSdkPlayer(override val config: SoundConfig) : BaseSoundPlayer<MediaSdkSoundInfo>() {

    private val effects get() = config.settings

    /** Stops what the SDK still plays from before, so the SDK starts with no effect of ours. */
    override fun prepare() {
        // Stops every info that is not already stopped. The infos stay in soundInfos, so a later
        // play of the same name reuses them.
        soundInfos.values.filter { it.playStatus != PlayStatus.STOP }.forEach { stop(it.fileName) }
    }

    override fun playInternal(
        fileName: String, soundType: SoundType, priority: SoundPriority, loop: Int, playerType: PlayerType?,
        volume: Int?, rate: Float?, keepOther: Boolean?, isFilePath: Boolean,
    ) {
        // Only this path checks whether the sound type is enabled; playWithOptions and playFile
        // start the sound regardless.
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
        // When getFullFilePath gives null for a name, nothing plays and the stored state is left
        // as it was.
        val path = (if (isFilePath) fileName else getFullFilePath(fileName)) ?: return
        // Only an explicit false stops the other sounds; a null keepOther keeps them playing, as
        // true does.
        if (keepOther == false) {
            stopAllExcept(fileName)
        }
        val info = soundInfos.getOrPut(fileName) { MediaSdkSoundInfo(fileName, soundType, priority, loop) }
        // The old effect is stopped first because playSoundEffect returns a new id that replaces
        // the stored one, and the old effect could no longer be reached afterwards.
        if (info.playStatus != PlayStatus.STOP) {
            effects.stopEffect(info.streamId)
        }
        info.soundType = soundType
        info.priority = priority
        info.loop = loop
        // A null volume or rate keeps the info's previous value.
        volume?.let { info.volume = it }
        rate?.let { info.rate = it }
        info.filePath = path
        info.streamId = effects.playSoundEffect(path, loop)
        // info.volume is read as a percent of config.volume, so an info volume of 50 plays at half
        // the configured volume.
        effects.setEffectVolume(info.streamId, info.volume / 100f * config.volume)
        info.updatePlayStatus(PlayStatus.PLAY)
    }

    override fun pause(fileName: String) {
        val info = getSoundInfo(fileName) ?: return
        // Only a playing or resumed effect is paused; a stopped or already paused effect is left
        // as it is.
        if (info.playStatus == PlayStatus.PLAY || info.playStatus == PlayStatus.RESUME) {
            effects.pauseEffect(info.streamId)
            info.updatePlayStatus(PlayStatus.PAUSE)
        }
    }

    override fun resume(fileName: String) {
        val info = getSoundInfo(fileName) ?: return
        if (info.playStatus == PlayStatus.PAUSE) {
            effects.resumeEffect(info.streamId)
            info.updatePlayStatus(PlayStatus.RESUME)
        }
    }

    override fun stop(fileName: String) {
        val info = getSoundInfo(fileName) ?: return
        if (info.playStatus != PlayStatus.STOP) {
            effects.stopEffect(info.streamId)
            info.updatePlayStatus(PlayStatus.STOP)
        }
    }

    override fun release(fileName: String) {
        // Stopping first ends the effect in the SDK before the info, and with it the effect id, is
        // dropped.
        stop(fileName)
        soundInfos.remove(fileName)
    }
}
