/*
 * Passes room entry only when the room's lucky game configuration exists, its numeric type is a
 * known LuckyGameType, and that type maps to a DecorType. The configuration is looked up the same
 * way as in GameRoomConfigChecker, and each failing step returns its own reason without logging.
 */
package com.lanlatix.alrivio.room.chatroom.interceptor.checker

import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toDecorType
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfoUtils
import com.lanlatix.alrivio.room.sdk.service.wpRoomService

/**
 * 游戏类型映射检查器
 *
 * 确保游戏类型能够映射到底层 DecorType
 */
class GameTypeMappingChecker : RoomEnterChecker {
    override val description: String = "游戏类型映射检查"

    override suspend fun check(): CheckResult {
        val luckyGameInfo = wpRoomService().luckyGame.getLuckyGameInfo()
            ?: wpRoomService().micController.getMicModeInfoMap()?.let { 
                RoomMicModeInfoUtils.getModeInfo(it)?.luckyGameInfo 
            }

        val gameInfo = luckyGameInfo ?: return CheckResult(false, "game config is null")
        val luckyGameType = LuckyGameType.fromValue(gameInfo.luckyGameType)
            ?: return CheckResult(false, "unknown game type: ${gameInfo.luckyGameType}")

        // 尝试映射到 DecorType
        luckyGameType.toDecorType()
            ?: return CheckResult(false, "cannot map to DecorType: $luckyGameType")

        // Reached only when all three lookups are non-null; the mapped DecorType itself is
        // discarded.
        return CheckResult(true)
    }
}
