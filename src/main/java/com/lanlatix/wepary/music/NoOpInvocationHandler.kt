/*
 * Invocation handler that does nothing, so a proxy can stub interface callbacks a class skips.
 */
package com.lanlatix.wepary.music

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Ignores every proxied call.
object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {

    }
}
