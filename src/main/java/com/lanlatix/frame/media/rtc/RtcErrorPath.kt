/*
 * Tells whether an RTC error came from an ordinary call or from joining a channel.
 */
package com.lanlatix.frame.media.rtc

enum class RtcErrorPath {
    COMMON, // 普通掉用
    JOIN_CHANNEL, // 加入频道
}
