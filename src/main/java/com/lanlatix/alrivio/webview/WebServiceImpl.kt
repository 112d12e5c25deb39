/*
 * Keeps the web module's shared state: a stored set of offline H5 URLs, the current web URL, a
 * count of open WebViews, and a cache-clearing rule driven by the global web config. initWebConfig
 * registers this object for GLOBAL_WEB_CONFIG and parses the cached copy at once, and later loads
 * arrive through onConfigLoaded. Both paths go through parseConfigJson, which compares the
 * config's clearCacheVersion with the stored web version and posts clearCacheByConfig to the main
 * thread when the config's version is newer. Clearing is skipped while webViewOpenCount is above
 * zero, so onWebViewOpen and onWebViewClose must be called in pairs.
 */
package com.lanlatix.alrivio.webview

import android.util.Log

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJsonString
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.webview.stat.WebViewStatEvent
import com.lanlatix.alrivio.config.GlobalConfigCallback
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.webview.IWebService
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import com.google.gson.reflect.TypeToken

import java.io.File

import kotlinx.coroutines.withContext

import app.log.Logger

import com.lanlatix.frame.base.createLazy

import app.web.WebConfig

class WebServiceImpl : IWebService, GlobalConfigCallback {
    /**
     * Built from the stored JSON on first access; a parse exception or a null result gives an
     * empty set, so callers never see null.
     */
    private val offlineH5UrlSetLazy = createLazy {
        // Game H5 离线的url集合
        val json = WebLocalService.offlineH5UrlsJson
        val set = try {
            getGson().fromJson<MutableSet<String>>(json, object : TypeToken<MutableSet<String>>() {}.type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        set ?: hashSetOf()
    }

    /**
     * Returns the same mutable instance every time; addOfflineH5Url changes it in place and then
     * writes it back to storage.
     */
    val offlineH5UrlSet: MutableSet<String>
        get() = offlineH5UrlSetLazy.value

    override var webUrl: String = ""
        private set

    /**
     * Returns early on an unparsable or null config, an empty stored version, an empty clear
     * version, or either version not splitting into exactly three dot-separated parts.
     */
    fun parseConfigJson(json: String?) {
        val webConfig = try {
            getGson().fromJson<WebConfig>(json, object : TypeToken<WebConfig>() {}.type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        if (webConfig == null) {
            return
        }
        val localWebVersion = WebLocalService.webVersion
        if (localWebVersion.isEmpty()) {
            return
        }
        val localWebArray = localWebVersion.split(".")
        if (localWebArray.size != 3) {
            Logger.e("tag_web_view", "clearCacheByConfig, local web version split != 3")
            return
        }
        val clearCacheWebVersion = webConfig.clearCacheVersion
        if (clearCacheWebVersion.isEmpty()) {
            Logger.i("tag_web_view", "clearCacheByConfig, clear cache web version is empty")
            return
        }
        val clearCacheWebArray = clearCacheWebVersion.split(".")
        if (clearCacheWebArray.size != 3) {
            Logger.e("tag_web_view", "clearCacheByConfig, clear cache web version split != 3")
            return
        }

        Logger.i("tag_web_view", "clearCacheByConfig, localWebVersion:$localWebVersion, clearCacheWebVersion:$clearCacheWebVersion")
        val clearV1 = TextUtil.safeToInt(clearCacheWebArray[0])
        val clearV2 = TextUtil.safeToInt(clearCacheWebArray[1])
        val clearV3 = TextUtil.safeToInt(clearCacheWebArray[2])
        val localV1 = TextUtil.safeToInt(localWebArray[0])
        val localV2 = TextUtil.safeToInt(localWebArray[1])
        val localV3 = TextUtil.safeToInt(localWebArray[2])

        // Compares major, then minor, then patch: clear 2.1.0 against local 2.0.9 triggers
        // clearing because 2 equals 2 and 1 is above 0, while equal versions never trigger it.
        if (clearV1 > localV1 || (clearV1 == localV1 && clearV2 > localV2) || (clearV1 == localV1 && clearV2 == localV2 && clearV3 > localV3)) {
            runOnMainThread {
                clearCacheByConfig(this@WebServiceImpl, localWebVersion, clearCacheWebVersion)
            }
        }
    }

    /**
     * Raised by onWebViewOpen and lowered by onWebViewClose; any value above zero makes
     * clearCacheByConfig skip clearing.
     */
    var webViewOpenCount = 0

    fun hasOpenWebView(): Boolean {
        return webViewOpenCount > 0
    }

    override fun onWebViewOpen() {
        webViewOpenCount++
    }

    override fun onWebViewClose() {
        webViewOpenCount--
    }

    /** Only the web path is counted, so offline H5 files are not included. */
    override suspend fun getCacheSize(): Long = withContext(Dispatcher.ioDispatcher()) {
        FileUtils.getSize(File(FilePath.webPath))
    }

    override val isHighRefreshRateFragment: Boolean
        get() = BSWebViewActivity.isActive()

    override fun getService(): IWebService = this

    override fun getOfflineH5Urls(): Set<String> = offlineH5UrlSet

    /**
     * Writes the whole set back after each add; if serialization returns null, an empty string is
     * stored.
     */
    override fun addOfflineH5Url(url: String) {
        offlineH5UrlSet.add(url)
        WebLocalService.offlineH5UrlsJson = toJsonString(offlineH5UrlSet) ?: ""
    }

    /**
     * The WebView cache is cleared on the main thread and the directories are deleted on the IO
     * executor, and the two steps are not ordered against each other.
     */
    override fun clearCache() {
        runOnMainThread {
            clearWebViewCache()
        }
        Dispatcher.ioExecutor().execute {
            deleteCacheDirectory()
        }
    }

    override fun updateWebUrl(url: String) {
        this.webUrl = url
    }

    /**
     * Only the first config entry is used; an empty list passes null, which fails to parse and
     * makes parseConfigJson return early.
     */
    override fun onConfigLoaded(configType: GlobalConfigType, config: List<String>) {
        if (configType != GlobalConfigType.GLOBAL_WEB_CONFIG) return
        parseConfigJson(config.getOrNull(0))
    }

    override fun initWebConfig() {
        getGlobalConfigManager().addConfigCallback(GlobalConfigType.GLOBAL_WEB_CONFIG, this)
        // Parsing the cached copy here applies a config that was loaded before this callback was
        // registered.
        parseConfigJson(getGlobalConfigManager().getCachedConfigs(GlobalConfigType.GLOBAL_WEB_CONFIG)?.getOrNull(0))
    }

    companion object {
        private fun clearWebViewCache() {
            // Without a top activity the WebView cache is not cleared, but the directory is still
            // deleted. A WebView must be created on the main thread; clearCache acts on the
            // app-wide WebView cache, not only on this throwaway instance.
            val activity = AppUtil.getTopActivity() ?: return
            WeNextWebView(activity).clearCache(true)
        }

        private fun deleteCacheDirectory() {
            FileUtils.delete(FilePath.webPath)
            FileUtils.delete(FilePath.cyneRix)
        }

        private fun clearCacheByConfig(
            webService: WebServiceImpl,
            localWebVersion: String,
            clearCacheWebVersion: String
        ) {
            if (webService.hasOpenWebView()) {
                Logger.i("tag_web_view", "clearCacheByConfig, clear cache in web")
                return
            }
            Logger.i("tag_web_view", "clearCacheByConfig, clear cache")
            // With the stored version emptied, later parseConfigJson calls return early until a
            // version is stored again, so one config cannot trigger repeated clearing.
            WebLocalService.webVersion = ""
            webService.clearCache()
            val stat = WebViewStatEvent(WebViewStatEvent.Action.CLEAR_CACHE)
            stat.localWebVersion.set(localWebVersion)
            stat.clearCacheWebVersion.set(clearCacheWebVersion)
            stat.send()
        }
    }
}
