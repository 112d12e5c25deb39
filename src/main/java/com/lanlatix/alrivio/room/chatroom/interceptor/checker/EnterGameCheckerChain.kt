/*
 * Runs the added RoomEnterChecker instances one at a time in insertion order. It returns the first
 * failing CheckResult unchanged, or a new passed result once every checker passes.
 */
package com.lanlatix.alrivio.room.chatroom.interceptor.checker

import app.log.Logger

/**
 * 游戏进入检查器链
 * 按顺序执行所有检查器，任何一步失败立即返回失败结果
 */
class EnterGameCheckerChain {

    private val checkers = mutableListOf<RoomEnterChecker>()

    /**
     * 添加检查器到链中
     */
    fun addChecker(checker: RoomEnterChecker): EnterGameCheckerChain {
        checkers.add(checker)
        return this
    }

    /**
     * 执行所有检查
     * @return CheckResult 第一个失败的检查结果，如果全部通过则返回 passed=true
     */
    suspend fun check(): CheckResult {
        // An empty chain passes instead of failing, so a chain built with no checkers lets entry
        // through and only logs a warning.
        if (checkers.isEmpty()) {
            Logger.w(TAG, "EnterGameCheckerChain: no checkers in chain, return passed")
            return CheckResult(passed = true)
        }

        // 依次执行每个检查器
        val total = checkers.size
        checkers.forEachIndexed { index, checker ->
            val description = checker.description
            val result = checker.check()
            val step = index + 1
            val status = if (result.passed) "passed" else "failed"
            val reason = result.reason ?: "none"
            Logger.i(TAG, "EnterGameCheckerChain: step[$step/$total] $description = $status, reason=$reason")
            if (!result.passed) {
                // 短路：第一个失败立即返回
                Logger.i(TAG, "EnterGameCheckerChain: failed at $description, chain stopped")
                // This non-local return out of the inline forEachIndexed lambda ends check() here.
                // For example, if the 3rd of 6 checkers fails, the log shows step[3/6] and
                // checkers 4 to 6 are never called.
                return result
            }
        }

        // 所有检查都通过
        Logger.i(TAG, "EnterGameCheckerChain: all ${checkers.size} checkers passed")
        return CheckResult(passed = true)
    }

    companion object {
        private const val TAG = "tag_room_enter_lucky_game_uri_interceptor"
    }
}
