/*
 * Player callbacks with empty defaults, so implementers override only the ones they need.
 */
package com.lanlatix.frame.effect.video.controller

interface VideoPlayListener {
    fun onPlayStateChanged(state: WeVideoPlayState) {}
    fun onError(error: String) {}
    fun onFirstFrame() {}
    fun onBufferingChanged(buffering: Boolean) {}
}
