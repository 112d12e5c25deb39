/*
 * Declares sound-effect playback; playSoundEffect returns an integer id that every other method
 * takes to target that effect.
 */
package com.lanlatix.frame.media

interface SoundEffectPlayer {

    fun playSoundEffect(
        filePath: String,
        loopCount: Int = 0,
        publish: Boolean = false
    ): Int

    fun stopEffect(effectId: Int)

    fun setEffectVolume(effectId: Int, volume: Float)

    fun setEffectLoopCount(effectId: Int, loopCount: Int)

    fun pauseEffect(effectId: Int)

    fun resumeEffect(effectId: Int)
}
