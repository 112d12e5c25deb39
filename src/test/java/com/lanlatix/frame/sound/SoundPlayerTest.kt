/*
 * Drives SoundControl on a SoundConfig whose effect control logs every call and answers every play
 * with effect id 7. With isPaused set, the player plays a sound as a media SDK effect, taking the
 * file from the folder in name. The sound's pause, resume and stop go to the same effect id. A
 * resume while muted does nothing.
 */
package com.lanlatix.frame.sound

import com.lanlatix.frame.sound.data.PlayerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sound.config.SoundConfig
import sound.effect.SoundEffectControl

class SoundPlayerTest {
    private val calls = mutableListOf<String>()

    private inner class Effects : SoundEffectControl {
        // Every play gets effect id 7, so later calls on that sound must name 7.
        override fun playSoundEffect(filePath: String, loopCount: Int): Int = 7.also { calls += "play $filePath $loopCount" }
        override fun stopEffect(effectId: Int) { calls += "stop $effectId" }
        override fun pauseEffect(effectId: Int) { calls += "pause $effectId" }
        override fun resumeEffect(effectId: Int) { calls += "resume $effectId" }
        override fun setEffectVolume(effectId: Int, volume: Float) { calls += "volume $effectId $volume" }
        override fun setEffectLoopCount(effectId: Int, loopCount: Int) { calls += "loop $effectId $loopCount" }
    }

    /**
     * isMuted is a var so the test can mute and unmute between calls.
     */
    private inner class Config(override val isPaused: Boolean, override var isMuted: Boolean = false) : SoundConfig {
        override val channelType = 60
        /**
         * The folder the sound files are read from.
         */
        override val name = "/sounds"
        override val isEnabled = false
        override val tag = "audio.zip"
        override val settings: SoundEffectControl = Effects()
        override val isLooping = false
    }

    @Test
    fun whileTheMediaSdkHoldsTheAudioSoundsPlayAsItsEffectsFromTheSoundFolder() {
        val config = Config(isPaused = true)
        val player = SoundControl.create(config)

        player.play("coin.mp3")
        assertEquals(PlayerType.MEDIA_SDK, player.getPlayerType("coin.mp3"))
        // One play with loop count 0, as isLooping is false, then full volume on the new effect.
        assertEquals(listOf("play /sounds/coin.mp3 0", "volume 7 1.0"), calls)
        assertTrue(player.isPlaying("coin.mp3"))

        player.pause("coin.mp3")
        config.isMuted = true
        // Muted, so the resume is dropped and the sound is not resumed.
        player.resume("coin.mp3")
        assertFalse("a muted app resumes nothing", player.isResumed("coin.mp3"))
        config.isMuted = false
        player.resume("coin.mp3")
        player.stop("coin.mp3")
        // Only the unmuted resume reached the effect, between the pause and the stop.
        assertEquals(listOf("pause 7", "resume 7", "stop 7"), calls.drop(2))
        assertTrue(player.isStopped("coin.mp3"))
    }
}
