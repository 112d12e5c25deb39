/*
 * Hands out one shared FansDot, created on first request.
 */
package com.lanlatix.alrivio.follow.dot

private val fansDotLazy = lazy { FansDot() }
fun getFansDot() = fansDotLazy.value
