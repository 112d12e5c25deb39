package com.lanlatix.frame.media.rtc

/**
 *  频道的连接状态
 */
enum class ConnectionState {

    /**
     * 未连接状态
     */
    DISCONNECTED,

    /**
     * 连接中状态
     */
    CONNECTING,

    /**
     * 已连接
     */
    CONNECTED,

    /**
     * 重新连接中
     */
    RECONNECTING,

    /**
     * 连接失败
     */
    FAILED

}
