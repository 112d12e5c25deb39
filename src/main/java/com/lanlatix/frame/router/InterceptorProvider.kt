/*
 * Declares one method that returns an array of Interceptor objects for implementers to supply.
 */
package com.lanlatix.frame.router

import interceptor.Interceptor

interface InterceptorProvider {
    fun getInterceptors(): Array<Interceptor>
}
