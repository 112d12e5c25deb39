package com.lanlatix.alrivio.webview

import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.util.extractHost
import com.lanlatix.frame.util.extractPath
import com.lanlatix.alrivio.config.GlobalConfigCallback
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.webview.WebModule
import com.lanlatix.alrivio.network.NetworkHosts
import com.google.gson.reflect.TypeToken
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import app.AppHolder
import com.lanlatix.alrivio.webview.jsbridge.manager.JSBridgeFilter

class WebWhiteListManager : JSBridgeFilter, GlobalConfigCallback {
    // 白名单
    private val whiteUrlSet = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    // 可信域名
    private val trustedHostSet = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    init {
        val whiteStr = JSBridgePrefs.whiteHostSet
        // Missing or malformed stored JSON is logged and the list starts empty.
        val whiteSet: Set<String>? = try {
            getGson().fromJson(whiteStr, StringSetToken().type)
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        whiteUrlSet.addAll(whiteSet ?: emptySet())

        // 设置h5的白名单地址
        val configType = GlobalConfigType.GLOBAL_JS_HOST_WHITELIST
        // The callback is registered before the cache is read, so later config updates are added
        // too. Only the first config entry is parsed.
        globalConfigManager.addConfigCallback(configType, this)
        addWhiteListJson(globalConfigManager.getCachedConfigs(configType)?.getOrNull(0))

        // 其他默认白名单
        addWhiteList(NetworkHosts.apiHosts)
        addWhiteList(NetworkHosts.cdnHosts)
        addWhiteList(listOf("203.0.113.10"))
        addWhiteList(NetworkHosts.trustedDomains)
    }

    override fun onConfigLoaded(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_JS_HOST_WHITELIST) {
            addWhiteListJson(config.getOrNull(0))
        }
    }

    /**
     * Entries match only the exact host or exact path. For example, "a.example.com" does not match
     * "b.a.example.com". Offline urls must match the whole string.
     */
    fun isWhiteUrl(url: String): Boolean {
        val host = url.extractHost()
        val path = url.extractPath()

        return whiteUrlSet.any { it == path || it == host } || isOfflineUrl(url)
    }

    /** The app's own offline pages (game packages) are registered by their file url and loaded with a query added. */
    private fun isOfflineUrl(url: String): Boolean = WebModule.getOfflineH5Urls().contains(url.substringBefore('?'))

    /**
     * Empty strings are dropped, and prefs are written only when the set changed. Nothing is ever
     * removed, so entries persist across restarts even after the config drops them.
     */
    fun addWhiteList(whiteList: List<String>) {
        Log.i("tag_web_view_white_host", "addWhiteList:$whiteList")
        if (whiteUrlSet.addAll(whiteList.filter { it.isNotEmpty() })) {
            val whiteListSet = whiteUrlSet.toJson2() ?: ""
            JSBridgePrefs.whiteHostSet = whiteListSet
        }
    }

    fun isTrustedHost(url: String): Boolean {
        return trustedHostSet.contains(url.extractHost())
    }

    /**
     * Trusted: on the white list, or on a trusted host (the OSS hosts the web loader may fetch).
     */
    override fun isTrustedUrl(url: String): Boolean = isWhiteUrl(url) || isTrustedHost(url)

    /**
     * Replaces the trusted hosts.
     */
    override fun setTrustedHosts(hosts: List<String>) {
        trustedHostSet.retainAll(hosts.toSet())
        trustedHostSet.addAll(hosts)
    }

    /**
     * A page not loaded over http(s) (data:, javascript:, content:, ...) gets no bridge, whatever
     * page it came from, except the app's own offline pages. An empty url (not loaded yet) is not blocked.
     */
    override fun isBlockedUrl(url: String): Boolean {
        if (url.isEmpty() || isOfflineUrl(url)) return false
        val scheme = runCatching { android.net.Uri.parse(url).scheme }.getOrNull()?.lowercase()
        return scheme != "http" && scheme != "https"
    }

    /**
     * The input must be a JSON array of strings. Null or malformed input adds nothing.
     */
    fun addWhiteListJson(whiteListJson: String?) {
        val whiteList: List<String>? = try {
            getGson().fromJson(whiteListJson, StringListToken().type)
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        whiteList?.let { addWhiteList(it) }
    }

    private class StringSetToken : TypeToken<Set<String>?>()
    private class StringListToken : TypeToken<List<String>?>()
}
