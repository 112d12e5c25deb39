package com.lanlatix.frame.network

import antiban.NetAntiBanSettings
import com.google.gson.Gson
import okhttp3.Interceptor
import com.lanlatix.frame.base.DownloadError
import webview.WebViewHost

/**
 * Also extends NetAntiBanSettings and ConnectionListener, so an implementation must supply their
 * members too. getApiHost comes from one of them and is redeclared here.
 */
interface NetworkConfig : NetAntiBanSettings, ConnectionListener {
    // 基础信息
    fun getToken(): String
    fun getSecret(): String
    fun getVersionName(): String
    fun getAppVersion(): String
    fun getChannel(): String
    fun getUserId(): String
    fun getDeviceId(): String
    fun getEnvironment(): String

    // 网络配置
    fun getBaseUrl(): String
    fun getAppId(): String
    fun getGson(): Gson
    fun isDebug(): Boolean
    fun getTimeout(): Long
    fun getAppKey(): String
    fun getCountry(): String
    override fun getApiHost(): String
    fun getPackageName(): String
    fun getHosts(): List<String>
    /**
     * Unlike the other list and map getters, this one may return null, so callers must handle
     * null.
     */
    fun getExtraHeaders(): Map<String, String>?
    fun getLanguageCode(): String
    fun getRetryInterval(): Long
    fun getTrustedHosts(): List<String>
    fun getSkipHosts(): List<String>

    // 拦截器
    fun getInterceptors(): List<Interceptor>
    fun getAdditionalInterceptors(): List<Interceptor>

    // Cookie 设置
    fun setCookieJar(cookieJar: WebViewHost)

    // 异常上报
    fun logEvent(code: Int, msg: String?, data: Any?)

    // 错误码处理
    fun getErrorByServerCode(
        code: Int,
        message: String,
        status: Any?,
        counter: Int,
    ): DownloadError
}
