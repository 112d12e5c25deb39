package com.lanlatix.alrivio.youtube.view

/**
 * The official player page's origin (the base URL it is loaded under) and the IFrame API's
 * playerVars, a JS object literal spliced into the page.
 */
class EmbedConfig(private val baseUrl: String, private val playerVars: String) {

    fun baseUrl(): String = baseUrl

    fun playerVars(): String = playerVars

    companion object {
        /** No YouTube controls (the app draws its own), inline play, no related videos or annotations. */
        fun defaultConfig(): EmbedConfig = EmbedConfig(
            "https://www.youtube.com",
            "{ 'autoplay': 0, 'controls': 0, 'playsinline': 1, 'rel': 0, 'fs': 0, 'disablekb': 1, 'iv_load_policy': 3, 'enablejsapi': 1 }"
        )
    }
}
