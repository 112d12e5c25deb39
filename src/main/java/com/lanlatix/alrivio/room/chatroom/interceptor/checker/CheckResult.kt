package com.lanlatix.alrivio.room.chatroom.interceptor.checker

/**
 * 检查结果
 *
 * @param passed 是否通过检查
 * @param reason 不通过时的失败原因（用于日志）
 */
data class CheckResult(
    val passed: Boolean,
    val reason: String? = null
) {
    /**
     * Prints reason as null when no reason was given.
     */
    override fun toString(): String {
        return "CheckResult(passed=$passed, reason=$reason)"
    }
}
