/*
 * Gives empty, overridable handlers for every event YoutubeBridge forwards, so a subclass
 * overrides only the events it needs and inherits no-ops for the rest.
 */
package com.lanlatix.alrivio.youtube.view

open class DefaultBridgeCallback : BridgeCallback {

    open fun onReady() {
    }

    /**
     * param currentTime 当前播放时间
     */
    open fun onCurrentTime(currentTime: Float) {

    }

    /**
     * param loadedFraction 预加载的百分比
     */
    open fun onLoadedFraction(loadedFraction: Float) {

    }

    /**
     * param second 视频的总时长
     */
    open fun onVideoDuration(second: Float) {

    }

    open fun onStateChange(state: YoutubeBridge.STATE) {

    }

    open fun onError(error: String?) {

    }
}
