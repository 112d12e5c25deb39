/*
 * Tells one AccountVerifyListener that a code has been sent.
 */
package com.lanlatix.alrivio.account.login.manager

import com.lanlatix.alrivio.module.account.AccountVerifyListener

private object NotifyLogin : (AccountVerifyListener) -> Unit {
    override fun invoke(listener: AccountVerifyListener) {
        listener.onCodeSent()
    }
}
