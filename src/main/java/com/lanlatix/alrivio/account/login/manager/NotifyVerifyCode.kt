/*
 * Passes a stored verification code to one listener's onVerifyCodeInput.
 */
package com.lanlatix.alrivio.account.login.manager

import com.lanlatix.alrivio.module.account.AccountVerifyListener

/**
 * The code is captured when the object is built, so each instance always delivers the same value.
 */
private class NotifyVerifyCode(private val verifyCode: String) : (AccountVerifyListener) -> Unit {
    override fun invoke(listener: AccountVerifyListener) {
        listener.onVerifyCodeInput(verifyCode)
    }
}
