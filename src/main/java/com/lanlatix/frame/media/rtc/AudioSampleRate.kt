/*
 * Lists the supported audio sample rates, each carrying its rate in hertz, from 8000 up to 48000.
 */
package com.lanlatix.frame.media.rtc

enum class AudioSampleRate(val sampleRate: Int) {

    /**
     * 8 kHz
     */
    SAMPLE_RATE_8000(8000),
    /**
     * 16 kHZ
     */
    SAMPLE_RATE_16000(16000),

    /**
     * 32 kHZ
     */
    SAMPLE_RATE_32000(32000),

    /**
     * 44.1 kHZ
     */
    SAMPLE_RATE_44100(44100),

    /**
     * 48 kHZ
     */
    SAMPLE_RATE_48000(48000);

    companion object

}
