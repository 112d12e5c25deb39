/*
 * Shows a wheel date picker over the top activity and pushes each picked date back to the page as
 * a native message. The JS callback only confirms that the dialog was requested. The date itself
 * travels through the host's web view callback.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import app.webview.bridge.WebBridgeHandler
import bridge.message.NativeMessage
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.rank.ranklist.fragment.WheelDatePickerDialogFragment
import com.lanlatix.alrivio.webview.WebViewWrapper as WebViewHost
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import jscallback.JsCallback

class ShowWheelDatePickerJSNativeMethod(private val webView: WebViewHost) : WebBridgeHandler<DatePickerReq, DatePickerRes> {

    override val methodName: String
        get() = "showWheelDatePickerDialog"

    override fun handle(data: DatePickerReq, callback: JsCallback<DatePickerRes>?) {
        val activity = AppUtil.topActivity() as? FragmentActivity
        if (activity == null) {
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        // Success is sent before the dialog appears, so it does not mean that a date was picked.
        callback?.onSuccess(DatePickerRes(true))
        // data.time sets the dialog's starting date.
        val dialog = WheelDatePickerDialogFragment.newInstance(data.time)
        dialog.selectBirthdayCallback = object : WheelDatePickerDialogFragment.SelectBirthdayCallback {
            override fun onBirthdaySelected(timeMillis: Long, yymmddStr: String) {
                // The date is formatted from timeMillis, not from yymmddStr; if getWebViewCallback
                // returns null, the pick is dropped without an error.
                webView.getWebViewCallback()?.notifyNativeMessage(
                    NativeMessage(
                        NativeMessageType.MSG_ROOM_SUPPORT_RANK_SELECT_DATE.msgType,
                        DatePickerMessage(TimeUtils.formatDate(timeMillis))
                    )
                )
            }
        }
        // Shown on the top activity's fragment manager under the dialog's SIMPLE_NAME tag.
        dialog.show(activity.supportFragmentManager, WheelDatePickerDialogFragment.SIMPLE_NAME)
    }
}
