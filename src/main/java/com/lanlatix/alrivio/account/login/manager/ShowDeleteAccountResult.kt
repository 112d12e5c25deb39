/*
 * Shows a toast for a failed delete-account result and shows nothing on success.
 */
package com.lanlatix.alrivio.account.login.manager

import com.lanlatix.alrivio.account.login.data.LoginResult
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.toast2.toastIfFailed

fun showDeleteAccountResult(rlt: Resource<ApiResponse<LoginResult>>) {
    toastIfFailed(rlt)
}
