/*
 * Describes a recorded-audio format, with mutable fields defaulting to 16 kHz, mono, read-only
 * frames and 1024 samples per call.
 */
package media.rtc

import com.lanlatix.frame.media.rtc.AudioChannel
import com.lanlatix.frame.media.rtc.AudioSampleRate
import com.lanlatix.frame.media.rtc.RawAudioFrameOpMode

data class RecordAudioParams(
    var sampleRate: AudioSampleRate = AudioSampleRate.SAMPLE_RATE_16000,
    var channel: AudioChannel = AudioChannel.MONO,
    var mode: RawAudioFrameOpMode = RawAudioFrameOpMode.READ_ONLY,
    var samplesPerCall: Int = 1024
)
