/*
 * Exposes a WebView JavaScript interface named "YoutubeInterface" that page script calls with
 * player events. Each @JavascriptInterface method forwards its value to the optional
 * DefaultBridgeCallback, and onError and onReady also log. State strings are turned into STATE
 * values before dispatch. Android runs these methods on a WebView background thread, so callbacks
 * are not on the main thread.
 */
package com.lanlatix.alrivio.youtube.view

import android.webkit.JavascriptInterface
import app.log.Logger
import bridge.message.NativeMessage
import webbridge.JsBridge
import app.webview.bridge.WebBridgeHandler

class YoutubeBridge(callback: DefaultBridgeCallback?) :
    CallbackHolder<DefaultBridgeCallback>(callback), JsBridge {

    /**
     * Script must call methods on the object under this exact name.
     */
    override val interfaceName: String
        get() = "YoutubeInterface"

    enum class STATE {
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED
    }

    @JavascriptInterface
    fun onCurrentTime(time: Float) {
        callback?.onCurrentTime(time)
    }

    @JavascriptInterface
    fun onError(error: String) {
        Logger.e("tag_youtube_bridge", "onError($error)")
        // Forwarded even when the callback is null-safe skipped, logging always happens first.
        callback?.onError(error)
    }

    @JavascriptInterface
    fun onLoadedFraction(fraction: Float) {
        callback?.onLoadedFraction(fraction)
    }

    @JavascriptInterface
    fun onReady() {
        Logger.info("tag_youtube_bridge", "onReady")
        callback?.onReady()

    }

    @JavascriptInterface
    fun onStateChange(state: String) {
        Logger.info("tag_youtube_bridge", "onStateChange($state)")
        // Matching ignores case, so "playing" dispatches PLAYING; a string matching no STATE name
        // is dropped without any callback.
        if (STATE.UNSTARTED.name.equals(state, true)) {
            dispatchState(STATE.UNSTARTED)
        } else if (STATE.ENDED.name.equals(state, true)) {
            dispatchState(STATE.ENDED)
        } else if (STATE.PLAYING.name.equals(state, true)) {
            dispatchState(STATE.PLAYING)
        } else if (STATE.PAUSED.name.equals(state, true)) {
            dispatchState(STATE.PAUSED)
        } else if (STATE.BUFFERING.name.equals(state, true)) {
            dispatchState(STATE.BUFFERING)
        } else if (STATE.CUED.name.equals(state, true)) {
            dispatchState(STATE.CUED)
        }
    }

    @JavascriptInterface
    fun onVideoDuration(duration: Float) {
        callback?.onVideoDuration(duration)
    }

    /**
     * Public, so native code can also push a state through the same callback path.
     */
    fun dispatchState(state: STATE) {
        callback?.onStateChange(state)
    }

    override fun <T, R> registerMethod(method: WebBridgeHandler<T, R>) {

    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {

    }
}
