/*
 * Default configuration that selects the OkHttp loader and reports no domains.
 */
package com.lanlatix.alrivio.webview.loader

class DefaultLoaderConfig : LoaderConfig {
    override val loaderType = LoaderType.OKHTTP
    override val domains = emptySet<String>()
    val maxBodySize = 20 * 1024L
    val timeoutMillis = 60 * 1000L
}
