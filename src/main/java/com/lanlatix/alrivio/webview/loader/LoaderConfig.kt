/*
 * Selects the loader type and the domains used for reporting and tracking.
 */
package com.lanlatix.alrivio.webview.loader

interface LoaderConfig {
    val loaderType: LoaderType

    val domains: Set<String>
}
