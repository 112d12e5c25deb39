/*
 * Supplies the sound configuration whose flags are recomputed on every read from the sound
 * manager's Global scene, the app's foreground state and App.instance.mediaService. The settings
 * property returns this same object, so it also acts as the effect controller. Each effect call is
 * forwarded unchanged to the media service.
 */
package com.lanlatix.alrivio.sound

import com.lanlatix.frame.sound.soundpool.SoundPoolConfig
import com.lanlatix.frame.sound.systemmedia.SystemMediaConfig
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.sound.manager.soundManager
import sound.config.SoundConfig
import sound.effect.SoundEffectControl

/**
 * 声音音效配置类。
 */
class SoundConfigImpl : SoundConfig, SoundEffectControl {
    override val tag: String
        get() = "audio.zip"

    override val name: String?
        get() = FilePath.audioPath

    override val volume: Float
        get() = super.volume

    /**
     * True only while the Global scene's sound is open in the sound manager.
     */
    override val isEnabled: Boolean
        get() = soundManager().isSoundOpen(SoundScene.Global)

    /**
     * Uses the same Global sound-open check as isEnabled, so the two flags always agree.
     */
    override val isLooping: Boolean
        get() = soundManager().isSoundOpen(SoundScene.Global)

    /**
     * Muted whenever the app is not in the foreground.
     */
    override val isMuted: Boolean
        get() = !AppUtil.isForeground()

    /**
     * Paused while the media service reports a joined channel.
     */
    override val isPaused: Boolean
        get() = App.instance.mediaService.isChannelJoined()

    override val channelType: Int
        get() = 60

    /**
     * Returns itself, so callers reach the effect methods below through this property.
     */
    override val settings: SoundEffectControl
        get() = this

    override val soundPoolConfig: SoundPoolConfig
        get() = super.soundPoolConfig

    override val systemMediaConfig: SystemMediaConfig
        get() = super.systemMediaConfig

    override fun stopEffect(effectId: Int) {
        App.instance.mediaService.stopEffect(effectId)
    }

    override fun setEffectLoopCount(effectId: Int, loopCount: Int) {
        App.instance.mediaService.setEffectLoopCount(effectId, loopCount)
    }

    /**
     * The id returned by the media service is the effectId the other effect methods expect.
     */
    override fun playSoundEffect(filePath: String, loopCount: Int): Int {
        return App.instance.mediaService.playSoundEffect(filePath, loopCount)
    }

    override fun pauseEffect(effectId: Int) {
        App.instance.mediaService.pauseEffect(effectId)
    }

    override fun setEffectVolume(effectId: Int, volume: Float) {
        App.instance.mediaService.setEffectVolume(effectId, volume)
    }

    override fun resumeEffect(effectId: Int) {
        App.instance.mediaService.resumeEffect(effectId)
    }
}
