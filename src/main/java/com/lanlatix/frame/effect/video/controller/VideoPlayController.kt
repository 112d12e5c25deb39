/*
 * Contract a video view uses to drive a player implementation: lifecycle hooks from the hosting
 * view, playback control, state queries and configuration setters.
 */
package com.lanlatix.frame.effect.video.controller

interface VideoPlayController {
    // 生命周期方法
    fun onAttachedToWindow()
    /**
     * Called when the hosting view leaves the window; an implementation may release or only pause,
     * depending on the release mode.
     */
    fun onDetachedFromWindow()
    fun release()

    // 播放控制方法
    fun play()
    fun pause()
    fun stopPlay()

    // 状态查询方法
    fun getPlaybackState(): WeVideoPlayState?
    fun isPlaying(): Boolean

    // 配置方法
    fun setListener(listener: VideoPlayListener?)
    fun setUri(uri: String)
    fun setFilePath(filePath: String)
    fun setAutoPlay(value: Boolean)
    fun setLoopCount(value: Int)
    fun setVolume(value: Float)
    fun setReleaseMode(value: VideoReleaseMode)
    fun setScalingMode(value: VideoScalingMode)
    fun setShowControllerBar(show: Boolean, isAnim: Boolean)

    fun setResizeMode(value: VideoViewResizeMode)

}
