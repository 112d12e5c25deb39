package com.lanlatix.frame.media.rtc

/**
 * 该枚举类定义了使用音频数据回调的操作权限，如只读，读写。
 */
enum class RawAudioFrameOpMode(val mode: Int) {

    /**
     * 音频帧仅用作读取
     */
    READ_ONLY(0),

    /**
     * 音频帧仅用作写入
     */
    WRITE_ONLY(1),

    /**
     * 音频帧可读写
     */
    READ_WRITE(2)

}
