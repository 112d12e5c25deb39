/*
 * Control surface for a player: playback, volume, mute, seeking, loading videos, and a listener.
 */
package com.lanlatix.alrivio.youtube.view

interface YoutubePlayerControl {

    fun play()

    fun pause()

    fun setVolume(volume: Int)

    fun loadVideo(videoId: String, startSeconds: Int, autoPlay: Boolean)

    fun stopPlayback()

    fun setMute(mute: Boolean)

    fun seekTo(time: Int)

    fun setPlayerListener(listener: PlayerListener?)
}
