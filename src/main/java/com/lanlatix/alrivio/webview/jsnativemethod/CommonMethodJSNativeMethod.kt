/*
 * Handles the commonMethod bridge call by dispatching on the method string in a CommonMethodReq.
 * Requests whose minVersionCode is above the app's version code are dropped. GO_PROFILE opens the
 * user profile screen for the uid given in params.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.webview.WebViewWrapper
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import jscallback.JsCallback
import app.webview.bridge.WebBridgeHandler

class CommonMethodJSNativeMethod(private val webView: WebViewWrapper) : WebBridgeHandler<CommonMethodReq, Any?> {
    override val methodName: String = "commonMethod"

    override fun handle(data: CommonMethodReq, callback: JsCallback<Any?>?) {
        // A dropped request returns before any callback, so the page gets neither success nor
        // error.
        if (data.minVersionCode > AppInfo.getVersionCode()) return
        when (data.method) {
            CommonMethod.GO_PROFILE.methodName -> {
                val activity = webView.getWebViewCallback()?.activity
                // With no activity the profile is not opened, yet success is still reported.
                if (activity != null) {
                    // A missing or non-numeric uid ends the call early with an error, and an
                    // unrecognised method still reports success.
                    val uid = data.params["uid"]?.toLongOrNull() ?: run {
                        callback?.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
                        return
                    }
                    Router.build(activity, "/userProfile")
                        .withLong("extra_uid", uid)
                        .start()
                }
            }
        }
        callback?.onSuccess(Any())
    }
}
