/*
 * Handles the "playSound" bridge call from a web page by playing a sound in one of two ways. A
 * name starting with "http" is downloaded in the host's lifecycle scope and the cached file is
 * played by path; any other name is played directly. Downloaded sounds also get a
 * SoundLifecycleObserver registered on the host lifecycle. The sound type comes from matching
 * data.soundType against SoundType entries, falling back to SOUND when nothing matches.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.ext.onSuccess
import com.lanlatix.alrivio.webview.WebViewWrapper
import jscallback.JsCallback
import app.webview.bridge.WebBridgeHandler
import kotlinx.coroutines.launch

class PlaySoundJSNativeMethod(val webView: WebViewWrapper) : WebBridgeHandler<PlaySoundReq, Any> {
    override val methodName: String = "playSound"
    override fun handle(data: PlaySoundReq, callback: JsCallback<Any>?) {
        // An inactive host returns here without invoking the callback, so the page gets no reply
        // at all.
        if (webView.getWebViewCallback()?.isHostActive() != true) {
            return
        }
        // soundName is a local sound's name or the http url of one to download.
        val soundUrl = data.soundName
        // A null or empty name also ends the call without any callback.
        if (soundUrl.isNullOrEmpty()) {
            return
        }
        if (soundUrl.startsWith("http")) {
            // Remote sounds are downloaded first and stopped once the host lifecycle is destroyed
            webView.getWebViewCallback()?.lifeCycleOwner?.lifecycleScope?.launch {
                // This suspends until the download finishes, so the host may have become inactive
                // by the time the result arrives.
                val cache = getDownloadManager().downloadResource(soundUrl)
                cache.onSuccess { file ->
                    if (webView.getWebViewCallback()?.isHostActive() != true) {
                        return@onSuccess
                    }
                    // A null path from the cached file means nothing is played and no observer is
                    // added.
                    val path = file.use() ?: return@onSuccess
                    webView.onUrlChanged(soundUrl)
                    App.instance.soundPlayer.playWithOptions(
                        path,
                        SoundType.entries.firstOrNull { it.type == data.soundType } ?: SoundType.SOUND,
                        SoundPriority.NORMAL,
                        loop = data.loop,
                        isFilePath = true
                    )
                    // The observer is attached only after playback has started, keyed by the file
                    // path it was played with.
                    webView.getWebViewCallback()?.lifeCycleOwner?.lifecycle?.addObserver(
                        SoundLifecycleObserver(
                            path,
                            this@PlaySoundJSNativeMethod
                        )
                    )
                }
            }
            // Success is reported as soon as the download is launched, before it finishes or
            // plays, so a later failure is not reported to the page.
            callback?.onSuccess(Any())
        } else {
            webView.onUrlChanged(soundUrl)
            App.instance.soundPlayer.playWithOptions(
                soundUrl,
                SoundType.entries.firstOrNull { it.type == data.soundType } ?: SoundType.SOUND,
                SoundPriority.NORMAL,
                loop = data.loop
            )
            callback?.onSuccess(Any())
        }
    }
}
