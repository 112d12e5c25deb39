/*
 * Numbered RTC failure kinds: 0 is undefined, and 1 to 4 cover joining, speaker, microphone and
 * screen capture.
 */
package com.lanlatix.frame.media.rtc

enum class WeNextRtcError(val code: Int) {

    /**
     * 未定义
     */
    ERR_UNDO(0),

    /**
     * 加入音频房间失败
     */
    ERR_JOIN_CHANNEL(1),

    /**
     * 设置扬声器失败
     */
    ERR_SPEAKER(2),

    /**
     * 设置麦克风状态失败
     */
    ERR_MIC(3),

    /**
     * 开启屏幕共享失败
     */
    ERR_CAPTURE_SCREEN(4)

}
