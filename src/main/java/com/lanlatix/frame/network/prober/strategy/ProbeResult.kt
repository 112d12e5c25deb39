/*
 * Holds one probe outcome: a success flag, an error kind and the elapsed milliseconds. The
 * factories keep the fields consistent, because success leaves error null and failure carries a
 * HostError, with both storing the time the caller measured.
 */
package com.lanlatix.frame.network.prober.strategy

import com.lanlatix.frame.network.data.HostError

/**
 * 探测结果
 *
 * @property isSuccess 是否探测成功
 * @property error 失败时的错误类型，成功时为 null
 * @property responseTimeMs 响应时间（毫秒）
 */
data class ProbeResult(
    val isSuccess: Boolean,
    val error: HostError? = null,
    val responseTimeMs: Long = 0L
) {
    companion object {
        /**
         * 创建成功的探测结果
         */
        fun success(responseTimeMs: Long): ProbeResult =
            ProbeResult(isSuccess = true, responseTimeMs = responseTimeMs)

        /**
         * 创建失败的探测结果
         */
        fun failure(error: HostError, responseTimeMs: Long): ProbeResult =
            ProbeResult(isSuccess = false, error = error, responseTimeMs = responseTimeMs)
    }
}
