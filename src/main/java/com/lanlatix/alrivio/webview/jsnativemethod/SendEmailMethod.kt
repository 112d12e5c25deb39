/*
 * Handles sendEmail by showing the dialog fragment registered at /email/send on the current
 * activity. The sender, credentials, subject, description and optional file path are passed as
 * Bundle arguments. Success is reported even when the router returns no fragment.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import jscallback.JsCallback

/**
 * 发送邮件给指定邮箱
 */
class SendEmailMethod : WebBridgeHandler<SendEmailReq, Any> {
    /**
     * 方法名
     */
    override val methodName = "sendEmail"

    override fun handle(data: SendEmailReq, callback: JsCallback<Any>?) {
        // Without a current FragmentActivity, the call returns at once and the page gets no reply.
        val currentActivity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        (Router.getFragment("/email/send") as BaseDialogFragment?)?.run {
            arguments = Bundle().apply {
                putString("extra_sender_email", data.senderEmail)
                putString("extra_sender_password", data.senderPassword)
                putString("extra_subject", data.subject)
                putString("extra_description", data.description)
                putString("extra_file_path", data.filePath)
            }
            show(currentActivity.supportFragmentManager)
        }
        callback?.onSuccess(Any())
    }
}
