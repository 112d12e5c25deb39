package com.lanlatix.frame.network

import com.lanlatix.frame.util.TypeUtil
import java.lang.reflect.ParameterizedType

/**
 * socket uri 订阅者
 */
abstract class UriSubscriber<T> {
    /**
     * 订阅的 uri
     */
    abstract val uri: String

    /**
     * 过滤器
     * true: 通知订阅者，false: 过滤掉
     */
    abstract fun filter(data: T?): Boolean

    /**
     * 收到数据
     */
    abstract fun onReceive(data: T)

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> resolveType(data: UriSubscriber<T>): Class<T>? {
            // Reads the type argument of the superclass the concrete class extends directly.
            // It returns null if that superclass is not parameterized or its argument does not
            // resolve to a Class.
            val type = data::class.java.genericSuperclass
            return if (type is ParameterizedType) {
                val actualTypeArgument = type.actualTypeArguments[0]
                TypeUtil.rawType(actualTypeArgument) as? Class<T>
            } else {
                null
            }
        }
    }
}
