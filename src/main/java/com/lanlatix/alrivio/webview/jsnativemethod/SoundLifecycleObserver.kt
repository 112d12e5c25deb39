/*
 * Stops a downloaded sound, by the file path it was played with, when the host lifecycle is
 * destroyed, then unregisters itself from the lifecycle owner it gets through the method's
 * webView.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.App

class SoundLifecycleObserver(
    private val soundName: String,
    private val method: PlaySoundJSNativeMethod
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        App.instance.soundPlayer.stop(soundName)
        method.webView.getWebViewCallback()?.lifeCycleOwner?.lifecycle?.removeObserver(this)
    }
}
