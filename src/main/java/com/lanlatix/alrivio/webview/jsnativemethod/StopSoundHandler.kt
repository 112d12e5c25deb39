/*
 * Stops a sound for the stopSound bridge call through the app's soundPlayer, and replies success
 * in every branch.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.storage.file.toFilePath as toLocalPath
import com.lanlatix.alrivio.App
import jscallback.JsCallback

class StopSoundHandler : WebBridgeHandler<StopSoundReq, Any> {
    override val methodName: String
        get() = "stopSound"

    override fun handle(data: StopSoundReq, callback: JsCallback<Any>?) {

        val soundName = data.soundName
        // A null or empty name stops nothing and is answered at once.
        if (soundName.isNullOrEmpty()) {
            callback?.success(Any())
            return
        }

        // Names that start with http are turned into a local file path through toFilePath before
        // stopping. Any other name is passed to the player as given.
        if (soundName.startsWith("http")) {
            val path = soundName.toLocalPath()
            App.instance.soundPlayer.stop(path)
            callback?.success(Any())
        } else {
            App.instance.soundPlayer.stop(soundName)
            callback?.success(Any())
        }
    }
}
