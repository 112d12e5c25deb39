/*
 * Listener for player readiness, playback time, buffered fraction, duration, state and errors.
 */
package com.lanlatix.alrivio.youtube.view

interface PlayerListener {

    fun onPlayerReady()

    fun onCurrentTime(time: Float)

    fun onLoadedFraction(fraction: Float)

    fun onVideoDuration(duration: Float)

    fun onStateChange(state: YoutubeBridge.STATE)

    fun onError(error: String?)
}
