/*
 * Gives the router one fixed array holding a single OblanexEnterGameUriInterceptor.
 */
package com.lanlatix.alrivio.oblanex

import com.lanlatix.frame.router.InterceptorProvider
import interceptor.Interceptor

class OblanexActivity_IInterceptor : InterceptorProvider {

    @JvmField
    val interceptors: Array<Interceptor> = arrayOf(OblanexEnterGameUriInterceptor())

    override fun getInterceptors(): Array<Interceptor> {
        // Every call returns this same array instance.
        return interceptors
    }
}
