package com.lanlatix.alrivio.webview.util

/**
 * Web page answers as the web views show them.
 */
object ResponseUtil {
    /**
     * A page that is no http(s) page (a blank, data or script URL, or none) has no title of its
     * own: the web view would report its raw URL as the title, so none is shown.
     */
    fun shouldHideTitle(url: String?): Boolean {
        val scheme = url?.substringBefore(':', "")?.lowercase()
        return scheme != "http" && scheme != "https"
    }
}
