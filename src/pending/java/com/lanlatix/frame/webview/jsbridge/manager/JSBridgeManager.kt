/*
 * Implements IJSBridgeManager by passing URL interception checks, allow checks and host updates to
 * a JSBridgeConfig, with a lazily built shared instance.
 */
package com.lanlatix.frame.webview.jsbridge.manager

import com.lanlatix.frame.web.bridge.api.IJSBridgeManager
import com.lanlatix.frame.web.bridge.config.JSBridgeConfig

/**
 * Web 配置管理实现类
 * 1.URL 拦截
 * 2.支持的 Host 白名单
 *
 */
class JSBridgeManager(
    private val config: JSBridgeConfig
) : IJSBridgeManager {
    override fun isInterceptUrl(url: String): Boolean {
        return config.isInterceptUrl(url)
    }

    override fun isAllowedUrl(url: String): Boolean {
        return config.isAllowedUrl(url)
    }

    fun updateHosts(hosts: List<String>) {
        config.updateHosts(hosts)
    }

    companion object {
        /**
         * 实例提供者，必须在访问instance之前设置
         */
        var instanceProvider: (() -> JSBridgeManager)? = null

        /**
         * Throws NullPointerException if instanceProvider is unset on first read; once built,
         * provider changes are ignored, and updateHosts is not reachable through this type.
         */
        val instance: IJSBridgeManager by lazy {
            instanceProvider!!.invoke()
        }
    }
}
