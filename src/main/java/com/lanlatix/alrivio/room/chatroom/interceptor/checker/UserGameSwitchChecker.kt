/*
 * Fails entry unless the current user's game switch is enabled for the room's lucky game decor
 * type. It repeats ShowConfigChecker's lookup on its own, so it reads the room state again instead
 * of sharing the earlier result.
 */
package com.lanlatix.alrivio.room.chatroom.interceptor.checker

import app.log.Logger
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toDecorType
import com.lanlatix.alrivio.module.room.data.getModeInfo
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import com.lanlatix.alrivio.room.sdk.service.wpRoomService

/**
 * 用户游戏开关检查
 * 检查项：用户游戏开关
 * 成功条件：用户游戏开关 = true
 */
class UserGameSwitchChecker : RoomEnterChecker {

    override val description: String = "用户游戏开关检查"

    override suspend fun check(): CheckResult {
        // 获取游戏配置
        val luckyGameInfo = wpRoomService().luckyGame.getLuckyGameInfo()
            ?: wpRoomService().micController.getMicModeInfoMap()?.getModeInfo()?.luckyGameInfo
            ?: return CheckResult(false, "game config is null")

        val decorType = LuckyGameType.fromValue(luckyGameInfo.luckyGameType)?.toDecorType()
            ?: return CheckResult(false, "decorType is null")

        // 检查用户游戏开关
        luckyGamePermissionManager.awaitBasicData()
        return if (luckyGamePermissionManager.isGameSwitchEnabledForSelf(decorType)) {
            CheckResult(passed = true)
        } else {
            Logger.i(TAG, "UserGameSwitchChecker: user game switch is off, decorType=$decorType")
            CheckResult(false, "user game switch is off, decorType=$decorType")
        }
    }

    companion object {
        private const val TAG = "tag_room_enter_lucky_game_uri_interceptor"
    }
}
