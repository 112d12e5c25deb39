package com.lanlatix.alrivio.commonui.ext

import com.lanlatix.frame.base.Resource

fun Resource<*>.isSuccess(): Boolean = this is Resource.Success

/**
 * Returns null for a non-Success resource and also for a Success holding null.
 */
fun <T> Resource<out T>.getSuccessValue(): T? = (this as? Resource.Success)?.value

/**
 * Runs [action] with the value of a Success (a Failure runs nothing) and returns this resource.
 */
inline fun <T> Resource<out T>.onSuccess(action: (T) -> Unit): Resource<out T> {
    if (this is Resource.Success) action(value)
    return this
}
