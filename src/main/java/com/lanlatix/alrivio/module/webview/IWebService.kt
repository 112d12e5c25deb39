package com.lanlatix.alrivio.module.webview

import com.lanlatix.frame.aab.ModuleService

/**
 * The web container's service (WebServiceImpl): the url loaded last, the open web views, the
 * offline H5 urls, the web cache and the global web config that clears it.
 */
interface IWebService : ModuleService<IWebService> {
    /**
     * 设置给bswebView 设置的h5 的链接: the url a web view loaded last (crash reports carry it)
     */
    val webUrl: String

    fun updateWebUrl(url: String)

    fun onWebViewOpen()

    fun onWebViewClose()

    /**
     * 缓存大小
     */
    suspend fun getCacheSize(): Long

    /** True while the full screen BS game page (BSWebViewActivity) is open. */
    val isHighRefreshRateFragment: Boolean

    fun getOfflineH5Urls(): Set<String>

    fun addOfflineH5Url(url: String)

    /**
     * 清除h5页面缓存
     */
    fun clearCache()

    /** Listens for the global web config, which may ask for the web cache to be cleared. */
    fun initWebConfig()
}
