/*
 * Dispatches each request by the configured loader type. OKHTTP always uses the OkHttp loader;
 * NORMAL uses it only once WebResourceErrorTracker reports the URL over its error threshold, and
 * otherwise returns null.
 */
package com.lanlatix.alrivio.webview.loader

import android.webkit.WebResourceResponse
import app.log.Logger

class WebResourceLoader : ResourceLoader {

    /**
     * Captures loaderConfig at first use; later configs change the loader type read below but not
     * this loader's report domains.
     */
    private val okHttpResourceLoader by lazy {
        OkHttpResourceLoader(loaderConfig)
    }

    override fun load(request: ResourceRequest): WebResourceResponse? {
        val url = request.url
        val isOverDomainErrorThreshold = WebResourceErrorTracker.isOverErrorThreshold(url)

        val loaderType = loaderConfig.loaderType
        when (loaderType) {
            LoaderType.OKHTTP -> return okHttpResourceLoader.load(request)
            LoaderType.NORMAL -> {
                if (isOverDomainErrorThreshold) {
                    Logger.w(
                        "tag_web_view_res_load",
                        "normal load, domain error threshold reached, use OkHttp fallback, url:$url"
                    )
                    return okHttpResourceLoader.load(request)
                }
            }
        }

        return null
    }

    companion object {
        var loaderConfig: LoaderConfig = DefaultLoaderConfig()
    }
}
