package com.lanlatix.alrivio.webview.jsnativemethod

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.frame.util.AppUtil
import jscallback.JsCallback

/**
 * JS "openAppSettings": opens the system settings page of this app (permissions, notifications),
 * e.g. after the user denied a permission the page needs. CLIENT_ERROR when no activity can open it.
 */
class OpenAppSettingsMethod : WebBridgeHandler<Any, Any> {
    override val methodName: String = "openAppSettings"

    override fun handle(data: Any, callback: JsCallback<Any>?) {
        val activity = AppUtil.currentActivity()
        if (activity == null) {
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
            callback?.onSuccess(Any())
        } catch (e: RuntimeException) {
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
        }
    }
}
