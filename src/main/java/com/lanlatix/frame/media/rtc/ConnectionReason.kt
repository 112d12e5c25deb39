package com.lanlatix.frame.media.rtc

/**
 * 频道内连接状态改变的原因
 */
enum class ConnectionReason {

    /**
     * 正在连接到服务器
     */
    CONNECTING,

    /**
     * 已经成功加入频道
     */
    JOIN_SUCCESS,
    /**
     * 网络连接中断
     */
    INTERRUPTED,
    /**
     * 此客户端的网络连接已被服务器禁止
     */
    BANNED_BY_SERVER,

    /**
     * 加入频道失败
     */
    JOIN_FAILED,

    /**
     *此客户端已经成功离开了频道
     */
    LEAVE_CHANNEL,

    /**
     * App ID 无效
     */
    INVALID_APP_ID,

    /**
     * Channel name 无效
     */
    INVALID_CHANNEL_NAME,

    /**
     * Token 无效
     */
    INVALID_TOKEN,

    /**
     * Token 过期
     */
    TOKEN_EXPIRED,

    /**
     * 加入频道被服务器拒绝
     */
    REJECTED_BY_SERVER,

    /**
     * 设置代理服务器
     */
    SETTING_PROXY_SERVER,

    /**
     * 更新了新的Token
     */
    RENEW_TOKEN,

    /**
     * 客户端 IP 地址变更
     */
    CLIENT_IP_ADDRESS_CHANGED,

    /**
     * SDK 和服务器之间的 keep alive 超时。
     */
    KEEP_ALIVE_TIMEOUT,

    /**
     * 相同 User ID 的其他用户加入频道
     */
    SAME_UID_LOGIN,

    /**
     * 广播流数达到上限
     */
    TOO_MANY_BROADCASTERS


}
