/*
 * Controls single sound effects by soundId: playEffect starts one from a file, and the other calls
 * change its rate, volume or playback state, each returning an Int status.
 */
package media.rtc

interface AudioEffectApi {
    fun playEffect(
        soundId: Int, filePath: String, loopCount: Int, pitch: Double,
        pan: Double, gain: Double, publish: Boolean, startPos: Int
    ): Int

    /**
     * set playback rate to id
     */
    fun setRateOfEffect(soundId: Int, rate: Double): Int

    fun setVolumeOfEffect(soundId: Int, gain: Double): Int

    fun stopEffect(soundId: Int): Int

    fun pauseEffect(soundId: Int): Int

    fun resumeEffect(soundId: Int): Int

}
