package com.lanlatix.alrivio.webview.jsbridge.manager

/**
 * WebWhiteListManager implements this (as the config JSBridgeManager delegates every call to).
 */
interface JSBridgeFilter {
    /**
     * 判断url是否有效
     */
    fun isTrustedUrl(url: String): Boolean

    /**
     * 设置信任的host
     */
    fun setTrustedHosts(hosts: List<String>)

    /**
     * 是否阻止url
     */
    fun isBlockedUrl(url: String): Boolean
}
