/*
 * Receives the result of a callGame; getDataClass reads T from the implementing class's first
 * generic interface, which tells the bridge what to parse the reply data into, or gives null.
 */
package com.lanlatix.frame.game

import com.lanlatix.frame.util.cls
import java.lang.reflect.ParameterizedType

/**
 * GameCallback, T callback data model type
 *
 */
interface GameCallback<T> {
    fun onSuccess(data: T)
    fun onError(code: Int)

    companion object {
        fun <T> getDataClass(data: GameCallback<T>): Class<T>? {
            val genericInterfaces = data.javaClass.genericInterfaces.firstOrNull()
            val actualType =
                ((genericInterfaces as? ParameterizedType)?.actualTypeArguments?.get(0))?.cls() as? Class<T>
            return actualType
        }
    }
}
