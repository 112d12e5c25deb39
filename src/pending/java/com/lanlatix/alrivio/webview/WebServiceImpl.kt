package com.lanlatix.alrivio.webview

import android.util.Log

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJsonString
import com.lanlatix.frame.storage.file.FilePath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.deleteFile
import com.lanlatix.frame.util.getFileSize
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.frame.util.safeToInt
import com.lanlatix.frame.webview.stat.WebViewStatEvent
import com.lanlatix.alrivio.config.GlobalConfigListener
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import com.google.gson.reflect.TypeToken

import java.io.File

import kotlinx.coroutines.withContext

import app.log.Logger

import com.lanlatix.frame.base.createLazy

import app.web.WebConfig

class WebServiceImpl : IWebService, GlobalConfigListener {
    private val offlineH5UrlSetLazy = createLazy {
        hashSetOf<String>()
    }

    val offlineH5UrlSet: MutableSet<String>
        get() = offlineH5UrlSetLazy.value

    override var webUrl: String = ""
        private set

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
        val localWebVersion = WebLocalService.localWebVersion
        // With no stored local version there is nothing to compare, so no clearing happens.
        if (localWebVersion.isEmpty()) {
            return
        }
        val localWebArray = localWebVersion.split(".")
        if (localWebArray.size != 3) {
            Logger.e("tag_web_view", "clearCacheByConfig, local web version split != 3")
            return
        }
        val clearCacheWebVersion = webConfig.clearCacheWebVersion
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
        val clearV1 = safeToInt(clearCacheWebArray[0], 0)
        val clearV2 = safeToInt(clearCacheWebArray[1], 0)
        val clearV3 = safeToInt(clearCacheWebArray[2], 0)
        val localV1 = safeToInt(localWebArray[0], 0)
        val localV2 = safeToInt(localWebArray[1], 0)
        val localV3 = safeToInt(localWebArray[2], 0)

        // Compares major, minor and patch in order; clear 2.1.0 against local 2.0.9 clears, and
        // equal versions do not. Non-numeric parts count as 0.
        if (clearV1 > localV1 || (clearV1 == localV1 && clearV2 > localV2) || (clearV1 == localV1 && clearV2 == localV2 && clearV3 > localV3)) {
            // The open-count check and WebView cache clearing run on the main thread.
            runOnMainThread {
                clearCacheByConfig(this@WebServiceImpl, localWebVersion, clearCacheWebVersion)
            }
        }
    }

    /**
     * Open and close calls are expected in pairs; any value above 0 counts as an open web view.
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

    override suspend fun getCacheSize(): Long = withContext(Dispatcher.ioDispatcher()) {
        FilePath.getWebViewCachePath()?.let {
            getFileSize(File(it))
        } ?: 0L
    }

    override val isHighRefreshRateFragment: Boolean
        get() = BSWebViewActivity.isHighRefreshRate()

    override fun getService(): IWebService = this

    override fun getOfflineH5Urls(): Set<String> = offlineH5UrlSet

    override fun addOfflineH5Url(url: String) {
        offlineH5UrlSet.add(url)
        // The whole set is written again as JSON on every add; a null serialization is stored as
        // an empty string.
        WebLocalService.offlineH5Urls = toJsonString(offlineH5UrlSet) ?: ""
    }

    override fun clearCache() {
        runOnMainThread {
            clearWebViewCache()
        }
        // The cache directory is deleted on the IO executor with no ordering against the WebView
        // clear.
        Dispatcher.ioExecutor().execute {
            deleteCacheDirectory()
        }
    }

    override fun updateWebUrl(url: String) {
        this.webUrl = url
    }

    override fun onConfigFetch(configType: GlobalConfigType, config: List<String>) {
        if (configType != GlobalConfigType.GLOBAL_WEB_CONFIG) return
        // Only the first config entry is read; an empty list passes null, which yields no config.
        parseConfigJson(config.getOrNull(0))
    }

    override fun initWebConfig() {
        getGlobalConfigManager().addConfigListener(GlobalConfigType.GLOBAL_WEB_CONFIG, this)
        // Parses the config already held and registers for later fetches, so the same config may
        // be parsed twice.
        parseConfigJson(getGlobalConfigManager().getConfig(GlobalConfigType.GLOBAL_WEB_CONFIG)?.getOrNull(0))
    }

    companion object {
        private fun clearWebViewCache() {
            // Without a top activity the WebView cache is not cleared, but the directory is still
            // deleted.
            val activity = AppUtil.getTopActivity() ?: return
            WeNextWebView(activity).clearCache(true)
        }

        private fun deleteCacheDirectory() {
            deleteFile(FilePath.getWebViewCachePath())
        }

        private fun clearCacheByConfig(
            webService: WebServiceImpl,
            localWebVersion: String,
            clearCacheWebVersion: String
        ) {
            // While any web view is open, clearing is skipped and the stored version is kept, so a
            // later config check can retry.
            if (webService.hasOpenWebView()) {
                Logger.i("tag_web_view", "clearCacheByConfig, clear cache in web")
                return
            }
            Logger.i("tag_web_view", "clearCacheByConfig, clear cache")
            // Emptying the stored version stops later configs from clearing again until a new
            // version is stored.
            WebLocalService.localWebVersion = ""
            webService.clearCache()
            val stat = WebViewStatEvent(WebViewStatEvent.Action.CLEAR_CACHE)
            stat.localWebVersion.set(localWebVersion)
            stat.clearCacheWebVersion.set(clearCacheWebVersion)
            stat.send()
        }
    }
}
