/*
 * Supplies CallActivity's router interceptors, a single EnterCallUriInterceptor.
 */
package com.lanlatix.alrivio.call

import com.lanlatix.frame.router.InterceptorProvider
import com.lanlatix.alrivio.call.interceptor.EnterCallUriInterceptor
import interceptor.Interceptor

class CallActivity_IInterceptor : InterceptorProvider {
    /**
     * Built once per provider, so every getInterceptors call returns the same array and
     * interceptor instance.
     */
    private val cachedInterceptors: Array<Interceptor> = arrayOf(EnterCallUriInterceptor())

    override fun getInterceptors(): Array<Interceptor> {
      return cachedInterceptors
     
    }
}
