/*
 * Handles the "roomSupportAddUserDialog" bridge call by opening the add-user search dialog on the
 * current FragmentActivity, passing the uids already added. When the dialog invokes its callback,
 * the page is sent a MSG_ROOM_SUPPORT_ADD_USER native message.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.search.SearchModule
import com.lanlatix.alrivio.webview.WebViewWrapper
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import jscallback.JsCallback
import app.webview.bridge.WebBridgeHandler
import bridge.message.NativeMessage

class RoomSupportAddUserDialogJSNativeMethod(private val webView: WebViewWrapper) : WebBridgeHandler<RoomSupportAddUserReq, RoomSupportAddUserRes> {
    override val methodName: String = "roomSupportAddUserDialog"
    override fun handle(data: RoomSupportAddUserReq, callback: JsCallback<RoomSupportAddUserRes>?) {
        val fragmentActivity = AppUtil.currentActivity() as? FragmentActivity
        if (fragmentActivity == null) {
            // Without a FragmentActivity there is no fragment manager to show the dialog, so the
            // page gets a client error.
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        // Success is sent before the dialog appears, so it only means the dialog was requested,
        // not that a user was added.
        callback?.onSuccess(RoomSupportAddUserRes(success = true))
        SearchModule.showAddUserDialog(
            fragmentActivity.supportFragmentManager,
            "searchUsersDialog",
            data.uidAlreadyAdded
        ) {
            // The message has a null payload, so it carries no user data and only signals that the
            // dialog's callback ran.
            webView.getWebViewCallback()?.notifyNativeMessage(
                NativeMessage(
                    NativeMessageType.MSG_ROOM_SUPPORT_ADD_USER.msgType,
                    null
                )
            )
        }
    }
}
