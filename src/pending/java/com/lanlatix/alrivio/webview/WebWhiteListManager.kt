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
import whitelist.WhiteListChecker

class WebWhiteListManager : WhiteListChecker, GlobalConfigCallback {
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
    override fun isWhiteUrl(url: String): Boolean {
        val host = url.extractHost()
        val path = url.extractPath()

        return whiteUrlSet.any { it == path || it == host } || WebModule.offlineUrls.contains(url)
    }

    /**
     * Empty strings are dropped, and prefs are written only when the set changed. Nothing is ever
     * removed, so entries persist across restarts even after the config drops them.
     */
    override fun addWhiteList(whiteList: List<String>) {
        Log.i("tag_web_view_white_host", "addWhiteList:$whiteList")
        if (whiteUrlSet.addAll(whiteList.filter { it.isNotEmpty() })) {
            val whiteListSet = whiteUrlSet.toJson2() ?: ""
            JSBridgePrefs.whiteHostSet = whiteListSet
        }
    }

    override fun isTrustedHost(url: String): Boolean {
        return trustedHostSet.contains(url.extractHost())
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
