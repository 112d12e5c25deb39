package com.lanlatix.alrivio.module.webview

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.webview.BSWebViewActivity
import com.lanlatix.alrivio.webview.WeNextWebView
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.LazyFactory
import kotlinx.coroutines.withContext
import java.io.File

object WebModule {

    /**
     * 设置给bswebView 设置的h5 的链接
     */
    private var h5Url: String = ""

    fun getH5Url(): String = h5Url

    fun setH5Url(url: String) {
        h5Url = url
    }

    fun clearWebCache() {
        AppUtil.getTopActivity()?.apply {
            // A WebView must be created on the main thread; with no top activity nothing is
            // cleared.
            val webView = WeNextWebView(this@apply)
            // clearCache acts on the app-wide WebView cache, not only on this throwaway instance.
            webView.clearCache(true)
        }
    }

    fun clearFileCache() {
        FileUtils.delete(FilePath.webPath)
        FileUtils.delete(FilePath.cyneRix)
    }

    /**
     * 清除h5页面缓存
     */
    fun clearAllCache() {
        runOnMainThread { clearWebCache() }

        // File deletion runs on a background executor, in no set order with the WebView clear.
        Dispatcher.background.execute { clearFileCache() }
    }

    /**
     * 缓存大小
     */
    suspend fun getCacheSize(): Long {
        return withContext(Dispatcher.background) {
            val webCachePath = FilePath.webPath
            // Only the web path is counted, so offline H5 files are not included; a null path
            // gives 0.
            if (webCachePath != null) FileUtils.getSize(File(webCachePath)) else 0L
        }
    }

    fun hasBSWebView(): Boolean {
        return BSWebViewActivity.isActive()
    }

    private val offlineH5UrlSet by LazyFactory.create {
        // Game H5 离线的url集合
        val json = WebLocalService.offlineH5UrlsJson
        val set = try {
            getGson().fromJson<MutableSet<String>>(json, object : TypeToken<MutableSet<String>>() {}.type)
        } catch (e: Exception) {
            AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        // Invalid JSON or a null parse result gives an empty set.
        set ?: mutableSetOf()
    }

    val offlineUrls: Set<String> get() = offlineH5UrlSet

    fun addOfflineH5Url(url: String) {
        offlineH5UrlSet.add(url)
        // The whole set is rewritten on each add; a failed serialization stores an empty string.
        WebLocalService.offlineH5UrlsJson = offlineH5UrlSet.toJson2() ?: ""
    }

}
