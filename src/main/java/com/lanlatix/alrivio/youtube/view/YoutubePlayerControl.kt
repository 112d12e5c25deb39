package com.lanlatix.alrivio.youtube.view

interface YoutubePlayerControl {

    fun play()

    fun pause()

    fun setVolume(volume: Int)

    fun loadVideo2(url: String, inclineToDesktop: Int, customKey: Boolean)

    /**
     * seekTo takes an Int time, while onCurrentTime reports a Float.
     */
    fun seekTo(time: Int)

    fun setPlayerListener(listener: PlayerListener?)
}
