package sound.effect

/**
 * The media SDK's sound effects (App's media service): [playSoundEffect] gives the effect id the
 * other calls take.
 */
interface SoundEffectControl {
    fun playSoundEffect(filePath: String, loopCount: Int): Int

    fun stopEffect(effectId: Int)

    fun pauseEffect(effectId: Int)

    fun resumeEffect(effectId: Int)

    fun setEffectVolume(effectId: Int, volume: Float)

    fun setEffectLoopCount(effectId: Int, loopCount: Int)
}
