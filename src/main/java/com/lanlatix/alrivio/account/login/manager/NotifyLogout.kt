/*
 * Tells one AccountVerifyListener that verification failed.
 */
package com.lanlatix.alrivio.account.login.manager

import com.lanlatix.alrivio.module.account.AccountVerifyListener

private object NotifyLogout : (AccountVerifyListener) -> Unit {
    override fun invoke(listener: AccountVerifyListener) {
        listener.onVerifyFailed()
    }
}
