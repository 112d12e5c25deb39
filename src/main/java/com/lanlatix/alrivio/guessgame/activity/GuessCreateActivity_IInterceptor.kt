/*
 * Gives GuessCreateActivity routing a fixed interceptor list with one GuessAnswerUriInterceptor.
 */
package com.lanlatix.alrivio.guessgame.activity

import com.lanlatix.frame.router.InterceptorProvider
import com.lanlatix.alrivio.guessgame.GuessAnswerUriInterceptor
import interceptor.Interceptor

/** *
 * 拦截器配置
 * */
class GuessCreateActivity_IInterceptor : InterceptorProvider {

    /**
     * Built once per provider; getInterceptors returns this same array on every call.
     */
    private val interceptors: Array<Interceptor> = arrayOf(
        GuessAnswerUriInterceptor(),
    )

    override fun getInterceptors(): Array<Interceptor> {
        return interceptors
    }
}
