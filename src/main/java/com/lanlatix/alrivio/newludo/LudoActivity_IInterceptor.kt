/*
 * Supplies the router with a single interceptor, a LudoGameUriInterceptor, for its chain.
 */
package com.lanlatix.alrivio.newludo

import com.lanlatix.frame.router.InterceptorProvider
import interceptor.Interceptor

class LudoActivity_IInterceptor : InterceptorProvider {

    override fun getInterceptors(): Array<Interceptor> = arrayOf(LudoGameUriInterceptor())
}
