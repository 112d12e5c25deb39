/*
 * Gives the router this activity's interceptors: a single LorsaFenEnterGameInterceptor, built once
 * per provider.
 */
package com.lanlatix.alrivio.call.match

import com.lanlatix.frame.router.InterceptorProvider
import interceptor.Interceptor

class CallMatchIntentSelectActivity_IInterceptor : InterceptorProvider {
  private val interceptors: Array<Interceptor> = arrayOf(LorsaFenEnterGameInterceptor())

  override fun getInterceptors(): Array<Interceptor> = interceptors
}
