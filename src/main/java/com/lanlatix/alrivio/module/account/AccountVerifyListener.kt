/*
 * Adds three verification-code callbacks to BaseView, each with an empty default body, so
 * overriding any of them is optional.
 */
package com.lanlatix.alrivio.module.account

import com.lanlatix.frame.frame.BaseView

interface AccountVerifyListener : BaseView {
    /** 发送验证码 */
    fun onCodeSent() {}
    /** 校验验证码 */
    fun onVerifyCodeInput(verifyCode: String) {}
    /** 校验失败 */
    fun onVerifyFailed() {}
}
