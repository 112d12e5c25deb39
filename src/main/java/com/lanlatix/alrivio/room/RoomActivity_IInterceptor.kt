/*
 * Hands the router one EnterRoomUriInterceptor for RoomActivity, returning the same array instance
 * on every call.
 */
package com.lanlatix.alrivio.room

import com.lanlatix.frame.router.InterceptorProvider
import com.lanlatix.alrivio.room.interceptor.EnterRoomUriInterceptor
import interceptor.Interceptor

class RoomActivity_IInterceptor : InterceptorProvider {

    private val interceptors = arrayOf<Interceptor>(EnterRoomUriInterceptor())

    override fun getInterceptors(): Array<Interceptor> = interceptors
}
