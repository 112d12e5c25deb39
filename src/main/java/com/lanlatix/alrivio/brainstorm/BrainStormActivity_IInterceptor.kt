/*
 * Gives the router this activity's interceptors: one array built once and returned on every call.
 */
package com.lanlatix.alrivio.brainstorm

import com.lanlatix.frame.router.InterceptorProvider
import interceptor.Interceptor

class BrainStormActivity_IInterceptor : InterceptorProvider {
    private val interceptors: Array<Interceptor> = arrayOf(
        BrainStormGameUriInterceptor()
    )

    override fun getInterceptors(): Array<Interceptor> = interceptors
}
