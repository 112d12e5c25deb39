/*
 * Shows a reply request's result as a toast by forwarding it to toastResult.
 */
package com.lanlatix.alrivio.anchor.manager

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.toast2.toastResult

private fun ToastReplyResult(replyRlt: Resource<ApiResponse<Any>>) {
    toastResult(replyRlt)
}
