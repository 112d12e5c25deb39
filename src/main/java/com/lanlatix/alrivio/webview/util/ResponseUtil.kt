package com.lanlatix.alrivio.webview.util

import com.lanlatix.alrivio.file.FilePath
import java.io.File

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

    /**
     * The first page of the offline H5 game of [decorType] once unpacked: OfflineH5ViewModel keeps each game in
     * the "game-<decor type>" folder WebViewFragment names, under the offline H5 directory.
     */
    fun resourcePath(decorType: Int): String =
        FilePath.cyneRix + File.separator + "game-" + decorType + File.separator + "index.html"
}
