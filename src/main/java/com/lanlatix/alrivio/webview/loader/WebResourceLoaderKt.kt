/*
 * Shared lazy loader; setup installs the config and gives its domains to the error tracker.
 */
@file:JvmName("WebResourceLoaderKt")

package com.lanlatix.alrivio.webview.loader

val webResourceLoader: ResourceLoader by lazy {
    WebResourceLoader()
}

fun initWebResourceLoader(config: LoaderConfig) {
    WebResourceLoader.loaderConfig = config
    WebResourceErrorTracker.updateDomains(config.domains)
}
