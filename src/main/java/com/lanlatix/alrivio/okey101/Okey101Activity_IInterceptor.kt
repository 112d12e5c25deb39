/*
 * Gives the router one fixed array, built once per provider, holding a single
 * OkeyEnterGameUriInterceptor.
 */
package com.lanlatix.alrivio.okey101

import interceptor.Interceptor
import com.lanlatix.frame.router.InterceptorProvider

class Okey101Activity_IInterceptor: InterceptorProvider {
    private val interceptors: Array<Interceptor> = arrayOf(
                OkeyEnterGameUriInterceptor(),
            )

    override fun getInterceptors() = interceptors
}
