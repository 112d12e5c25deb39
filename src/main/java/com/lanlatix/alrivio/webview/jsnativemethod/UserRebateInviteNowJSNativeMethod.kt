/*
 * Handles userRebateInviteNow by sharing the request's invitation code through ShareModule from
 * the hosting activity.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.webview.WebViewWrapper
import jscallback.JsCallback
import app.webview.bridge.WebBridgeHandler

class UserRebateInviteNowJSNativeMethod(val webView: WebViewWrapper) : WebBridgeHandler<UserRebateInviteReq, Any?> {
    override val methodName: String = "userRebateInviteNow"
    override fun handle(data: UserRebateInviteReq, callback: JsCallback<Any?>?) {
        // Without a FragmentActivity host the call returns before sharing and never answers the
        // callback.
        val activity = webView.getWebViewCallback()?.activity as? FragmentActivity ?: return
        ShareModule.instance.shareInvitation(activity, data.invitationCode)
        // Success is sent as soon as shareInvitation returns.
        callback?.onSuccess(Any())
    }
}
