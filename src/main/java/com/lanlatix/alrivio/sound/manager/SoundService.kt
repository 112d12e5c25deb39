/*
 * Declares the sound API the app reaches through soundManager(), and extends FrameManager so
 * SoundListener instances can register. The play and resume methods that take a scene check the
 * global and per-scene switches first. The remaining methods act on one sound name or on all
 * sounds.
 */
package com.lanlatix.alrivio.sound.manager

import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.sound.SoundScene

interface SoundService : FrameManager<SoundListener> {

    fun isSoundReady(soundName: String): Boolean

    fun isSoundLoaded(soundName: String): Boolean

    fun isSoundPlaying(soundName: String): Boolean

    /**
     * playerType defaults to null in every method that takes it; these defaults apply to calls
     * made through this interface.
     */
    fun playSound(scene: SoundScene, sound: Sound, playerType: PlayerType? = null)

    fun playSceneSound(
        scene: SoundScene,
        soundName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loopCount: Int,
        playerType: PlayerType? = null,
    )

    fun playSoundByName(scene: SoundScene, soundName: String, playerType: PlayerType? = null)

    /**
     * Takes no playerType, unlike playSoundByName.
     */
    fun playSoundInScene(scene: SoundScene, soundName: String)

    fun stopSound(soundName: String)

    /** Pauses one sound; [resumeSound] goes on from there. */
    fun pauseSound(soundName: String)

    /** Resumes a paused sound, unless [scene] is switched off. */
    fun resumeSound(scene: SoundScene, soundName: String)

    fun isSoundStopped(soundName: String): Boolean

    /**
     * The only file-play method without a scene, so it never checks the switches.
     */
    fun playFile(
        filePath: String,
        soundType: SoundType,
        priority: SoundPriority,
        loopCount: Int,
        playerType: PlayerType? = null
    )

    fun playSceneFile(
        scene: SoundScene,
        filePath: String,
        soundType: SoundType,
        priority: SoundPriority,
        loopCount: Int,
        playerType: PlayerType? = null
    )

    /**
     * Setters notify SoundListener after the change. Toggles flip the current value, where an
     * unset scene counts as on.
     */
    fun setSoundOpen(scene: SoundScene, open: Boolean)

    fun isSoundOpen(scene: SoundScene): Boolean

    fun toggleSoundOpen(scene: SoundScene)

    fun setVibration(scene: SoundScene, open: Boolean)

    fun isVibrationOn(scene: SoundScene): Boolean

    fun toggleVibration(scene: SoundScene)

    fun setLuckyGameMusic(open: Boolean)

    fun isLuckyGameMusicOpen(): Boolean

    /**
     * Skips the whole set when the scene's sound is off; preloadSound never checks.
     */
    fun preloadSounds(scene: SoundScene, soundNames: Set<String>)

    fun preloadSound(soundName: String)

    fun pauseAll()

    /** Stops every sound that plays. */
    fun stopAll()

    fun resumeAll()
}
