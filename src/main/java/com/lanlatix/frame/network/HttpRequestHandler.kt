/*
 * Contract that maps one URL to another, gives the user agent and headers per host list, resets,
 * and registers host group listeners.
 */
package com.lanlatix.frame.network

import hostgroup.HostGroupListener

interface HttpRequestHandler {
    fun resolveUrl(url: String): String

    /**
     * 获取用户代理
     */
    fun getUserAgent(): String

    fun reset()

    fun addInterceptor(interceptor: HostGroupListener)

    fun fetchHeaders(hostsForLog: List<String>): Map<String, List<String>>
}
