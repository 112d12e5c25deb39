/*
 * Registers the game handlers on a JsBridge, so the page can report game loading, start, end,
 * operations, data and recovery failure, and can ask for currency, key/value storage, deeplinks,
 * logs and stats. Most handlers share the one listener. The deeplink and operation handlers also
 * get the web view. onGameInit runs only after onGetGameView succeeds.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.webview.bridge.KvStorageSetHandler
import com.lanlatix.alrivio.webview.WebViewWrapper
import com.lanlatix.alrivio.webview.jsnativemethod.KVStorageGetJSNativeMethod
import app.game.bridge.GameNativeListener
import webbridge.JsBridge

/**
 * When onGameInit is null, a successful onGetGameView resolves the page and does nothing more.
 */
fun JsBridge.addGameJsMethods(
    webView: WebViewWrapper,
    listener: GameNativeListener,
    onGameInit: (() -> Unit)? = null
) {
    // 游戏加载
    registerMethod(GameStartLoadingJsMethod(listener))
    // 获取游戏view
    registerMethod(GetGameViewJsMethod(listener) { onGameInit?.invoke() })
    // 游戏开始
    registerMethod(GameStartJsMethod(listener))
    registerMethod(InitNodeViewMethod(listener))
    // 游戏结束
    registerMethod(GameEndJsMethod(listener))
    // 游戏操作
    registerMethod(GameOpJsMethod(listener, webView))
    // 获取用户资产
    registerMethod(OnGetCurrencyJsMethod())
    // 关闭dialog提示
    registerMethod(DismissDialogJsMethod(listener))
    // 打开deeplink
    registerMethod(DeeplinkJsMethod(webView))
    // 记录log
    registerMethod(LogMethod())
    registerMethod(StatMethod())
    // 游戏恢复失败
    registerMethod(GameRecoverFailJsMethod(listener))
    // 本地Key/Value读取
    registerMethod(KVStorageGetJSNativeMethod())
    // 本地Key/Value存储
    registerMethod(KvStorageSetHandler())
    // 游戏数据
    registerMethod(GameDataJsMethod(listener))
}
