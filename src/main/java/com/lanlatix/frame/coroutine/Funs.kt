package com.lanlatix.frame.coroutine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * 挂起函数（额外指定超时时间）
 * @param T 协程返回类型
 * @param timeoutMillis 自定义超时时间（毫秒）
 * @param block 接收 Continuation 的回调块
 * @throws TimeoutCancellationException 当超时触发时抛出
 */
public suspend inline fun <T> suspendCoroutineWithTimeout(
    timeoutMillis: Long,
    crossinline block: (Continuation<T>) -> Unit
): T {
    // 用 withTimeout 包裹 suspendCancellableCoroutine 实现超时控制
    return withTimeout(timeoutMillis) {
        // On timeout the continuation is cancelled and TimeoutCancellationException is thrown. A
        // resume from block after that is ignored.
        suspendCancellableCoroutine<T> { continuation ->
            block(continuation)
        }
    }
}
