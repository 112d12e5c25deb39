/*
 * Three playback states for video: stopped, playing, or still loading.
 */
package com.lanlatix.frame.media.rtc

enum class VideoStatus{

    /**
     * 停止
     */
    Stopped,

    /**
     * 播放
     */
    Playing,

    /**
     * 加载中
     */
    Loading

}
