/*
 * Passes only when the permission manager's getProbabilityGameRoom() returns true, and otherwise
 * fails with reason "ProbabilityGameRoom version". Unlike the other two checkers shown, it reads
 * the flag without first calling awaitBasicData.
 */
package com.lanlatix.alrivio.room.chatroom.interceptor.checker

import app.log.Logger
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager

/**
 * 提审版本检查
 * 检查项：是否为概率性游戏房（提审版本），如果是提审版本则禁止进入
 */
class ReviewVersionChecker : RoomEnterChecker {

    override val description: String = "提审版本检查"

    override suspend fun check(): CheckResult {
        return if (luckyGamePermissionManager.getProbabilityGameRoom()) {
            CheckResult(passed = true)
        } else {
            Logger.i(TAG, "ReviewVersionChecker: is ProbabilityGameRoom version")
            CheckResult(false, "ProbabilityGameRoom version")
        }
    }

    companion object {
        private const val TAG = "tag_room_enter_lucky_game_uri_interceptor"
    }
}
