/*
 * Fails entry unless the permission manager reports the current room's lucky game decor type as
 * configured. The game info is resolved first, then its type is mapped to a decor type, and only
 * then is the manager queried.
 */
package com.lanlatix.alrivio.room.chatroom.interceptor.checker

import app.log.Logger
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toDecorType
import com.lanlatix.alrivio.module.room.data.getModeInfo
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import com.lanlatix.alrivio.room.sdk.service.wpRoomService

/**
 * Show Config 检查
 * 检查项：游戏装饰是否支持该游戏（show_config）
 * 成功条件：show_config = true
 */
class ShowConfigChecker : RoomEnterChecker {

    override val description: String = "Show Config 检查"

    override suspend fun check(): CheckResult {
        // 获取游戏配置
        val luckyGameInfo = wpRoomService().luckyGame.getLuckyGameInfo()
            ?: wpRoomService().micController.getMicModeInfoMap()?.getModeInfo()?.luckyGameInfo
            ?: return CheckResult(false, "game config is null")

        // An unknown luckyGameType, or one with no decor mapping, fails here.
        val decorType = LuckyGameType.fromValue(luckyGameInfo.luckyGameType)?.toDecorType()
            ?: return CheckResult(false, "decorType is null")

        // 检查 show_config
        luckyGamePermissionManager.awaitBasicData()
        return if (luckyGamePermissionManager.isDecorConfigured(decorType)) {
            CheckResult(passed = true)
        } else {
            Logger.i(TAG, "ShowConfigChecker: show_config is false, decorType=$decorType")
            CheckResult(false, "show_config is false, decorType=$decorType")
        }
    }

    companion object {
        private const val TAG = "tag_room_enter_lucky_game_uri_interceptor"
    }
}
