package media.rtc

/**
 * Music (audio mixing) calls of an engine; the names are MediaService's, the Agora call each maps
 * to is noted.
 */
interface RtcCore {
    /** startAudioMixing: loopback plays only locally, replace publishes it in place of the mic. */
    fun playMusic(filePath: String, loopback: Boolean, replace: Boolean, cycle: Int): Int

    /** stopAudioMixing */
    fun stopMusic(): Int

    /** pauseAudioMixing */
    fun pauseMusic(): Int

    /** resumeAudioMixing */
    fun resumeMusic(): Int

    /** setAudioMixingPosition */
    fun setMusicPosition(posMs: Int): Int

    /** adjustAudioMixingVolume: local and published volume together */
    fun setMusicVolume(volume: Int): Int

    /** 设置采集音量: adjustAudioMixingPublishVolume */
    fun setCaptureVolume(volume: Int): Int

    /** 设置播放音量: adjustAudioMixingPlayoutVolume */
    fun setPlaybackRoute(volume: Int): Int

    fun setMusicTempo(tempo: Int): Int

    /** setAudioMixingPitch */
    fun setMusicPitch(pitch: Int): Int

    /** getAudioMixingDuration */
    fun getMusicDuration(): Int

    /** getAudioMixingCurrentPosition */
    fun getMusicCurrentPosition(): Int

    /** getAudioMixingPublishVolume */
    fun getMusicVolume(): Int
}
