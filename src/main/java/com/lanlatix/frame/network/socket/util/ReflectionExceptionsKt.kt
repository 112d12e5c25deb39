/*
 * Builds IllegalArgumentExceptions tied to a reflected method: the message is filled in with
 * String.format, then the declaring class and method name are appended, e.g. "for method
 * Api.search". newException passes no cause.
 */
package com.lanlatix.frame.network.socket.util

import java.lang.reflect.Method

/**
 * 创建异常
 */
internal fun newException(method: Method, message: String, vararg args: Any): RuntimeException {
    return newExceptionWithCause(method, null, message, *args)
}

/**
 * 创建异常
 */
internal fun newExceptionWithCause(method: Method, throwable: Throwable?, message: String, vararg args: Any): RuntimeException {
    val format = String.format(message, *args)
    val messageBuilder = StringBuilder(format)
    messageBuilder.append("\n    for method ").append(method.declaringClass.simpleName).append('.').append(method.name)
    return IllegalArgumentException(messageBuilder.toString(), throwable)
}
