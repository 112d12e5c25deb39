package com.lanlatix.frame.network

import app.AppHolder
import config.NetAntiBanSettings
import com.google.gson.Gson
import event.WebSocketEvent
import okhttp3.Interceptor
import com.lanlatix.frame.base.AppError
import java.io.File

/**
 * The app's side of the network: who the user is, where the servers are, how server codes become
 * errors, and where web socket events are reported. Also [NetAntiBanSettings]: the anti-ban
 * config is fetched from the remote host config URL first, then from the host endpoint.
 */
interface NetworkConfig : NetAntiBanSettings {
    // 基础信息
    fun getToken(): String
    fun getAppChannel(): String
    fun getAppId(): String
    fun getAppKey(): String
    fun getLocale(): String
    fun getLanguage(): String
    fun getVersionCode(): String
    fun getPackageName(): String
    fun getDeviceChannel(): String
    fun isLoggedIn(): Boolean
    fun getUserRegion(): String
    fun getCurrentActivityName(): String

    // 网络配置
    fun getDefaultUrl(): String
    fun getBaseUrl(): String
    fun getWebSocketUrl(): String
    fun getHostEndpointUrl(): String
    fun getRemoteHostConfigUrl(): String
    fun getGson(): Gson
    fun getApiHosts(): List<String>
    fun getWebSocketHosts(): List<String>

    // 拦截器
    fun getInterceptors(): List<Interceptor>
    fun getNetworkInterceptors(): List<Interceptor>

    // 错误码处理
    fun handleServerCode(code: Int, msg: String?, data: Any?)
    fun createError(code: Int, msg: String, data: Any?, httpCode: Int): AppError

    fun onAppStart()
    fun onAppStop()

    // 异常上报
    fun reportWebSocketEvent(event: WebSocketEvent)

    /** The HTTP cache of the API and DNS clients: 20 MB under the app's cache dir. */
    fun getHttpCacheDir(): String = File(AppHolder.context.cacheDir, "http").path
    fun getHttpCacheSize(): Long = 20L * 1024 * 1024

    /** The web client's cache: 50 MB under the app's cache dir. */
    fun getWebCacheDir(): String = File(AppHolder.context.cacheDir, "web").path
    fun getWebCacheSize(): Long = 50L * 1024 * 1024

    override val githubUrl: String get() = getRemoteHostConfigUrl()
    override val httpUrl: String get() = getHostEndpointUrl()
}

typealias NetworkProvider = NetworkConfig
