/*
 * Proxy handler that ignores every call and returns Unit, backing noOpTextWatcher.
 */
package com.lanlatix.alrivio.account.login.phone

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) = Unit
}
