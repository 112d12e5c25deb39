package cocosbridge

import com.lanlatix.alrivio.webview.WebViewWrapper
import webbridge.CombinedJsBridge

/**
 * The bridge of an offline Cocos H5 game page, under its own interface name ("cocos_bridge"), so
 * the game's methods and the app's JS methods are registered apart from the page's "we_bridge".
 * The game calls in through the same entry points as any page (postMessageToNative,
 * callNativeMethod).
 */
internal class CocosJsBridge(webView: WebViewWrapper, interfaceName: String) :
    CombinedJsBridge(webView, interfaceName)
