/*
 * Returns the current account uid as a string, read again on every call.
 */
package com.lanlatix.alrivio.operation.datasource.local

import com.lanlatix.alrivio.module.account.AccountModule

private object CurrentUserIdProvider : () -> String {
    override fun invoke(): String = "${AccountModule.getUid()}"
}
