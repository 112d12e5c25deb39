/*
 * Declares music playback control with no per-track handle after playMusic: pause, resume, seek,
 * stop, volume, position, duration, play-state queries and listener registration.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.MediaMusicPlayState

interface MusicPlayer {

    fun addMusicListener(listener: MediaStateListener)

    fun resumeMusic()

    fun stopMusic()

    fun pauseMusic()

    fun seekMusic(position: Int)

    /**
     * Defaults play once, unpublished, at volume 1.
     */
    fun playMusic(
        filePath: String,
        loop: Boolean = false,
        publish: Boolean = false,
        volume: Int = 1
    )

    fun setMusicVolume(volume: Int)

    fun setPlaybackVolume(volume: Int)

    fun getMusicVolume(): Int

    fun getMusicDuration(): Int

    fun getMusicPosition(): Int

    fun setPlayMode(mode: Int)

    fun getPlayState(): MediaMusicPlayState
}
