package com.lanlatix.alrivio.commonui.ext

import com.lanlatix.frame.base.Resource

fun Resource<*>.isSuccess(): Boolean = this is Resource.Success

/**
 * Returns null for a non-Success resource and also for a Success holding null.
 */
fun <T> Resource<out T>.getSuccessValue(): T? = (this as? Resource.Success)?.value
