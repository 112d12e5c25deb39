/*
 * Runs the added checkers in insertion order, logs each result, and stops at the first one that
 * fails. addChecker returns the chain so calls can be chained. The list is never cleared, so
 * checkers stay in place for later runChecks calls.
 */
package permission

import app.log.Logger

/**
 * 责任链容器 + 执行引擎合一
 */
class PermissionCheckerChain {

    private val checkers = mutableListOf<PermissionChecker>()

    fun addChecker(checker: PermissionChecker): PermissionCheckerChain {
        checkers.add(checker)
        return this
    }

    /**
     * 按责任序列顺序执行检查
     * @return true 表示所有检查通过，false 表示链为空或在某一步被拒绝
     */
    fun runChecks(): Boolean {
        // An empty chain counts as denied, not as passing.
        if (checkers.isEmpty()) {
            Logger.w("tag_room_lucky_game_permission", "check: no checkers in chain, return false")
            return false
        }

        for ((index, checker) in checkers.withIndex()) {
            val desc = checker.description
            val result = checker.check()

            Logger.i(
                "tag_room_lucky_game_permission",
                "PermissionCheckerChain: step[${index + 1}/${checkers.size}] $desc = $result"
            )

            if (!result) {
                // 关键日志：记录是哪一步未通过
                Logger.i("tag_room_lucky_game_permission", "PermissionCheckerChain: failed at $desc, chain stopped")
                // Checkers after the failing one are never called.
                return false
            }
        }

        Logger.i("tag_room_lucky_game_permission", "PermissionCheckerChain: all ${checkers.size} checkers passed")
        return true
    }
}
