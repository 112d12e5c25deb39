package webcallback

import com.lanlatix.alrivio.webview.constant.NavigationBarMode
import com.lanlatix.alrivio.zalvovo.data.GameToNativeInfoData

/**
 * Host of a WebViewFragment (the full-screen activity or the half-screen dialog). The page's
 * window requests reach it through the fragment; a host without a title or navigation bar keeps
 * the defaults.
 */
interface WebFragmentCallback {
    fun closeWebView()

    fun recreateWebView()

    fun url(): String? = null

    fun setTitle(title: String?) {}

    fun hideNavigationBar() {}

    fun setImmersionMode() {}

    fun setNavigationBarMode(mode: NavigationBarMode) {}

    fun onGameData(data: GameToNativeInfoData) {}
}
