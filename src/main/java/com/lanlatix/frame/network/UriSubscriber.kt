package com.lanlatix.frame.network

import com.lanlatix.frame.util.TypeUtil
import java.lang.reflect.ParameterizedType

/**
 * socket uri 订阅者
 */
interface UriSubscriber<T> {
    /**
     * 订阅的 uri
     */
    fun getUri(): String

    /**
     * 过滤器
     * true: 通知订阅者，false: 过滤掉
     */
    fun filter(data: T): Boolean

    /**
     * 收到数据
     */
    fun onReceive(data: T)

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> resolveType(data: UriSubscriber<T>): Class<T>? {
            // Reads the type argument of the first interface the concrete class declares directly.
            // This throws if the class declares no interface of its own. It returns null if that
            // interface is not parameterized or its argument does not resolve to a Class.
            val type = data::class.java.genericInterfaces[0]
            return if (type is ParameterizedType) {
                val actualTypeArgument = type.actualTypeArguments[0]
                TypeUtil.rawType(actualTypeArgument) as? Class<T>
            } else {
                null
            }
        }
    }
}
