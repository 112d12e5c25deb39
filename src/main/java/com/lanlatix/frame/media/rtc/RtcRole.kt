package com.lanlatix.frame.media.rtc

/**
 * 角色
 */
enum class RtcRole(val role: Int) {

    /**
     * 主播角色
     */
    BROADCASTER(1),

    /**
     * 听众角色
     */
    AUDIENCE(2)

}
