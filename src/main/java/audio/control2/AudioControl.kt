/*
 * Contract for enabling, resetting, pausing, resuming and muting audio output.
 */
package audio.control2

interface AudioControl {
    fun setSoundEnabled(enabled: Boolean)
    fun reset()
    fun pause()
    fun resume()
    fun setMuted(muted:Boolean)
}
