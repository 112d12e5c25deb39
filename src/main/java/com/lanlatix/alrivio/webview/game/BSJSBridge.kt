/*
 * Exposes native methods to a game page under the JavaScript name "NativeBridge" and answers the
 * page by evaluating script in the same WebView. getConfig reads the page's callback name, then
 * fetches the config on the host's lifecycle scope and, on success, calls that callback with the
 * config as JSON. gameRecharge and destroy switch to the main thread, then open the wallet route
 * or close the web view. Every call to the host goes through getWebViewCallback(), so the work is
 * skipped when it returns null.
 */
package com.lanlatix.alrivio.webview.game

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import bridge.message.NativeMessage
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.webview.WebViewWrapper as WebViewHost
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import app.gameconfig.GameBsConfigApi
import kotlinx.coroutines.launch
import webbridge.JsBridge

class BSJSBridge(private val webView: WebViewHost) : JsBridge {

    /**
     * Lazy, so the service is only created the first time getConfig fetches.
     */
    private val bsHttpService: GameBsConfigApi by lazy { App.instance().networkService.create(GameBsConfigApi::class.java) }

    private fun evaluateScript(content: String) {
        webView.evaluateJavascript(content, null)
    }

    override val interfaceName: String
        get() = "NativeBridge"

    override fun <T, R> registerMethod(method: WebBridgeHandler<T, R>) {
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        // Builds a call such as type "onMsg" with data {"a":1} into onMsg({"a":1}).
        evaluateScript("${message.type}(${message.data.toJson()})")
    }

    @JavascriptInterface
    fun gameLoaded(params: String) {
    }

    @JavascriptInterface
    fun getConfig(params: String) {
        // If parsing throws or gives null, the error is logged and no callback is made.
        val bsParams = try {
            getGson().fromJson<BSParams>(params, object : TypeToken<BSParams>() {}.type)
        } catch (e: Exception) {
            AppHolder.getLogger().error("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: return

        // The coroutine is tied to the host's lifecycle, so it is cancelled when that lifecycle is
        // destroyed.
        webView.getWebViewCallback()?.lifeCycleOwner?.lifecycleScope?.launch {
            // On success the JSON is wrapped in single quotes, so the page receives it as a
            // string. A failure runs no script.
            when (val result = getBSConfig()) {
                is Resource.Success -> evaluateScript("${bsParams.jsCallback}('${result.data.toJson()}')")
                is Resource.Failure -> {}
            }
        }
    }

    @JavascriptInterface
    fun gameRecharge(params: String) {
        // JavascriptInterface methods are called off the main thread, so navigation is posted to
        // the main thread.
        runOnMainThread {
            openWallet()
        }
    }

    @JavascriptInterface
    fun destroy(params: String) {
        runOnMainThread {
            closeGame()
        }
    }

    private fun closeGame() {
        webView.getWebViewCallback()?.closeWebView()
    }

    private fun openWallet() {
        val activity = webView.getWebViewCallback()?.activity ?: return
        Router.build(activity, "/wallet").start()
    }

    /**
     * 获取BS配置，数据为空时返回失败
     */
    private suspend fun getBSConfig(): Resource<BSConfig> {
        // The response wraps the config, so the config itself is at result.data.data.
        return when (val result = bsHttpService.fetchBsConfig()) {
            is Resource.Success -> {
                val data = result.data.data
                // A null config becomes a Failure, so a Success always carries a config.
                if (data == null) Resource.Failure(CommonDataNullError()) else Resource.Success(data)
            }
            is Resource.Failure -> result
        }
    }
}
