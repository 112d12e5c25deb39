/*
 * Handles one game request named by methodName and answers through ResultCallback. getRequestClass
 * reads ReqData from the first type argument of the implementing class's first generic interface,
 * giving null when that interface is not parameterised.
 */
package com.lanlatix.frame.game

import com.lanlatix.frame.util.cls
import java.lang.reflect.ParameterizedType

/**
 * 处理Game发起的消息，methodName确定唯一的接口方法
 */
interface MethodHandler<ReqData, ResData> {
    /** 处理的方法名称 */
    val methodName: String

    /** 处理的方法的具体逻辑 */
    fun handle(data: ReqData, callback: ResultCallback<ResData>)

    companion object {
        fun <T, R> getRequestClass(data: MethodHandler<T, R>): Class<T>? {
            val genericInterfaces = data.javaClass.genericInterfaces.firstOrNull()
            val actualType =
                ((genericInterfaces as? ParameterizedType)?.actualTypeArguments?.get(0))?.cls() as? Class<T>
            return actualType
        }
    }
}
