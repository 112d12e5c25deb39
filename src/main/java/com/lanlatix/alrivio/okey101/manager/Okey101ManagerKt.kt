/*
 * Builds one Okey101Manager on the first read of okey101Manager and returns that same instance on
 * every later read.
 */
package com.lanlatix.alrivio.okey101.manager

private val lazyManager = lazy { Okey101Manager() }

val okey101Manager: Okey101GameService get() = lazyManager.value
