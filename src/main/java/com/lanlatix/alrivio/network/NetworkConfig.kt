/*
 * Supplies the shared network layer with the app-specific values it asks for through
 * NetworkProvider: identity and locale strings, token and user data, endpoint URLs and host lists,
 * a Gson instance, and the mapping from server result codes to AppError subclasses. Most getters
 * read live state from the account, profile, locale and package helpers on every call, so the only
 * cached object is the lazily built stat service. URLs and host lists depend on
 * AppEnv.isRelease(): release builds take them from HostConfig, other builds from DebugPrefs. A
 * server code can go through two hooks: handleServerCode runs account side effects, while
 * createError builds the error value that is handed back.
 */
package com.lanlatix.alrivio.network

import app.channel.ChannelHelper as AppChannel
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.locale.language.getLanguageManager as languageManager
import com.lanlatix.frame.network.NetworkProvider
import com.lanlatix.frame.network.data.NetworkSocketDisconnectError
import com.lanlatix.frame.network.data.NetworkSocketMsgError
import com.lanlatix.frame.network.data.NetworkSocketMsgSendFailedError
import com.lanlatix.frame.network.data.NetworkSocketMsgSendTimeoutError
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.AppInfo as PackageUtil
import com.lanlatix.frame.util.extractHost
import com.lanlatix.frame.util.getNetworkType as networkType
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.error.CommonFunctionBlockError
import com.lanlatix.alrivio.error.CommonHasSensitiveWordError
import com.lanlatix.alrivio.error.CommonIllegalPictureError
import com.lanlatix.alrivio.error.CommonOperationLimitError
import com.lanlatix.alrivio.error.InvisibleForbiddenError
import com.lanlatix.alrivio.error.TokenExpireError
import com.lanlatix.alrivio.error.UserBannedError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.setting.data.FunctionLimitForSensitiveWordError
import com.google.gson.Gson
import app.AppHolder as AppEnv
import com.lanlatix.frame.base.AppError
import devicechannel.DeviceChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import event.WebSocketEvent
import stat.StatHttpService

/** App's name for the app's network config. */
typealias NetworkConfigProvider = NetworkConfig

class NetworkConfig : NetworkProvider {

    /**
     * Built only on the first reportWebSocketEvent call, from the app's network service, and then
     * reused for every later report.
     */
    private val statHttpService: StatHttpService by lazy {
        App.instance.networkService.create(StatHttpService::class.java)
    }

    /**
     * Returned unchanged by getDefaultUrl; no build flag or HostConfig value changes it.
     */
    private val defaultUrl = "http://203.0.113.10/"

    override fun getAppChannel(): String {
        return AppChannel.getChannelName()
    }

    override fun getAppId(): String {
        return App.instance().appConfig().getAppId()
    }

    override fun getAppKey(): String {
        return App.instance().appConfig().getAppKey()
    }

    override fun getLocale(): String {
        return languageManager().getLocale().toString()
    }

    override fun getLanguage(): String {
        return languageManager().getLanguageCode()
    }

    override fun getVersionCode(): String {
        return PackageUtil.getVersionCode().toString()
    }

    override fun getPackageName(): String {
        return PackageUtil.getPackageName()
    }

    override fun getDeviceChannel(): String {
        return DeviceChannel.getChannel()
    }

    override fun isLoggedIn(): Boolean {
        return AccountModule.isLoggedIn()
    }

    /**
     * Getter with no backing field, so every read asks ProfileModule again and follows login and
     * logout.
     */
    override val uid: Long get() = ProfileModule.getMyUid()

    /**
     * Empty string when no user info is loaded.
     */
    override val countryCode: String get() = ProfileModule.getMyUserInfo()?.country ?: ""

    override fun getToken(): String {
        return AccountModule.getToken()
    }

    override fun getUserRegion(): String {
        return ProfileModule.getMyUserInfo()?.region ?: ""
    }

    override fun getCurrentActivityName(): String {
        // Fully qualified class name of the top activity, or empty string when there is none.
        return AppUtil.getTopActivity()?.componentName?.className ?: ""
    }

    override fun getDefaultUrl(): String {
        return defaultUrl
    }

    override fun getBaseUrl(): String {
        if (AppEnv.isRelease()) {
            return "https://${HostConfig.getHost()}/api/"
        }
        // Non-release builds use the full URL stored in DebugPrefs as is, with no /api/ suffix
        // added here.
        return DebugPrefs.httpUrl
    }

    override fun getWebSocketUrl(): String {
        if (AppEnv.isRelease()) {
            return "wss://${HostConfig.getHost()}/api/websocket"
        }
        return DebugPrefs.socketUrl
    }

    override fun getHostEndpointUrl(): String {
        return "https://203.0.113.20:8080/api/config/getHostEndpointConfig"
    }

    override fun getRemoteHostConfigUrl(): String {
        return "https://raw.githubusercontent.com/example-org/config/main/app/host.json"
    }

    override fun getGson(): Gson {
        return gson()
    }

    override fun getApiHosts(): List<String> {
        // In non-release builds this is a one-element list holding the host taken from the debug
        // HTTP URL, so it matches what getBaseUrl points at.
        return if (AppEnv.isRelease()) {
            HostConfig.getApiHosts()
        } else {
            listOf(DebugPrefs.httpUrl.extractHost())
        }
    }

    override fun getWebSocketHosts(): List<String> {
        return if (AppEnv.isRelease()) {
            HostConfig.getWebSocketHosts()
        } else {
            // Non-release builds report no WebSocket hosts even though getWebSocketUrl still
            // returns the DebugPrefs socket URL.
            emptyList()
        }
    }

    /**
     * No extra application or network interceptors are added to the HTTP client.
     */
    override fun getInterceptors(): List<Interceptor> {
        return emptyList()
    }

    override fun getNetworkInterceptors(): List<Interceptor> {
        return emptyList()
    }

    override fun handleServerCode(code: Int, msg: String?, data: Any?) {
        // Only token expiry and banning cause account side effects; every other code is ignored
        // here and only becomes an error value through createError.
        when (code) {
            ServerCode.TOKEN_EXPIRE.code -> {
                AccountModule.onTokenExpired()
            }
            ServerCode.USER_BANNED.code -> {
                AccountModule.onUserBanned(null)
            }
        }
    }

    override fun createError(code: Int, msg: String, data: Any?, httpCode: Int): AppError {
        // Branches are checked top to bottom, so the raw socket codes 1000 to 1003 are matched
        // before any ServerCode constant; a code of 1000 always yields the send-timeout error.
        return when (code) {
            // 系统级别错误
            1000 -> {
                NetworkSocketMsgSendTimeoutError()
            }
            1001 -> {
                NetworkSocketMsgError()
            }
            1002 -> {
                NetworkSocketMsgSendFailedError()
            }
            1003 -> {
                NetworkSocketDisconnectError()
            }
            // 业务级别错误
            ServerCode.HAS_SENSITIVE_WORD.code -> {
                CommonHasSensitiveWordError()
            }
            ServerCode.ILLEGAL_PICTURE.code -> {
                CommonIllegalPictureError()
            }
            ServerCode.OPERATION_LIMIT.code -> {
                CommonOperationLimitError()
            }
            // The general limit code and the per-device limit code both map to the same error
            // type, so callers cannot tell them apart.
            ServerCode.DEVICE_OPERATION_LIMIT.code -> {
                CommonOperationLimitError()
            }
            ServerCode.TOKEN_EXPIRE.code -> {
                TokenExpireError()
            }
            // Only the banned and function-block errors keep the server payload; the other mapped
            // types drop msg, data and httpCode.
            ServerCode.USER_BANNED.code -> {
                UserBannedError(msg, data)
            }
            ServerCode.FUNCTION_BLOCK.code -> {
                CommonFunctionBlockError(data)
            }
            ServerCode.INVISIABLE_FORBIDDEN.code -> {
                InvisibleForbiddenError()
            }
            ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code -> {
                FunctionLimitForSensitiveWordError()
            }

            else -> {
                // Any unmapped code keeps the server message, code, payload and HTTP status in a
                // plain AppError.
                AppError(msg, code, data = data, httpCode = httpCode)
            }
        }
    }

    override fun onAppStart() {
        App.instance().stayForegroundMonitor().onAppStart()
    }

    override fun onAppStop() {
        App.instance().stayForegroundMonitor().onAppStop()
    }

    override fun reportWebSocketEvent(event: WebSocketEvent) {
        // Uid, channel and network type are set on the calling thread before the upload starts, so
        // the event carries the state at the moment it was reported.
        event.setUid(ProfileModule.getMyUid())
        event.setChannel(AppChannel.getChannelName())
        event.setNetworkType(networkType())
        // A new scope on the IO dispatcher is created for each event and never stored, so the
        // upload is fire-and-forget: nothing waits for it or cancels it.
        CoroutineScope(Dispatcher.io()).launch {
            statHttpService.report(event)
        }
    }
}
