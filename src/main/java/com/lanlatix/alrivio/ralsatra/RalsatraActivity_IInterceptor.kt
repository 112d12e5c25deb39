package com.lanlatix.alrivio.ralsatra

import com.lanlatix.frame.router.InterceptorProvider
import interceptor.Interceptor

/**
 * The router runs only the ralsatra game-entry interceptor for this activity.
 */
class RalsatraActivity_IInterceptor : InterceptorProvider {
    override fun getInterceptors(): Array<Interceptor> = arrayOf(RalsatraGameUriInterceptor())
}
