/*
 * Gives the router one UnoGameUriInterceptor, created once per provider and returned on each
 * getInterceptors call.
 */
package com.lanlatix.alrivio.uno

import com.lanlatix.frame.router.InterceptorProvider
import interceptor.Interceptor

class UnoActivity_IInterceptor : InterceptorProvider {

    private val uriInterceptors: Array<Interceptor> = arrayOf(
        UnoGameUriInterceptor()
    )

    override fun getInterceptors(): Array<Interceptor> = uriInterceptors
}
