/*
 * Receives recorded audio as byte arrays, along with optional RecordAudioParams it exposes.
 */
package media.rtc

interface RecordAudioObserver {

    val recordAudioParams: RecordAudioParams?

    fun onAudioFrame(data: ByteArray?)
}
