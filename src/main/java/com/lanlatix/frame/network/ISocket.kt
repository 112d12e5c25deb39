package com.lanlatix.frame.network

/**
 * socket 链接接口
 */
interface ISocket : RequestSender {
    /**
     * Where the connection is now; the cause of a change is given separately by
     * ConnectStateReason.
     */
    enum class ConnectState {
        DISCONNECTING, // 正在断开连接
        DISCONNECT,    // 已经断开连接
        CONNECTING,    // 正在连接
        CONNECTED,     // 已连接，正常通讯中
    }

    /**
     * Each value carries a fixed integer in reason, independent of its ordinal, so reordering the
     * entries does not change the numbers.
     */
    enum class ConnectStateReason(val reason: Int) {
        INITIATIVE(0),        // 主动连接
        ERROR_RECONNECT(1),   // 错误重连
        CLOSING(2),           // 正在关闭
        CLOSE(3),             // 已经关闭
    }

    /**
     * 1000 is the normal-closure status code used for WebSocket close frames.
     */
    enum class CloseCode(val code: Int) {
        NORMAL(1000), // 正常关闭
    }

    /**
     * 设置消息监听
     */
    fun setMessageListener(listener: ConnectStateListener)

    /**
     * 设置连接监听
     */
    fun setConnectListener(listener: LeaveChannelStats)

    /**
     * 添加监听
     */
    fun <T> addListener(listener: UriSubscriber<T>)

    /**
     * 根据类型获取监听器
     * @param type 监听器类型
     * @return 监听器
     */
    fun <T> getListenerOfType(type: Class<T>): T?

    /**
     * 移除监听
     */
    fun <T> removeListener(listener: UriSubscriber<T>)

    /**
     * 设置状态监听
     */
    fun setStateListener(listener: LeaveChannelStats)

    /**
     * 连接
     */
    fun connect()

    /**
     * 断开连接
     */
    fun close(closeCode: CloseCode)

    /**
     * 发包
     */
    fun sendMessage(msg: ConnectStateListener)
}
