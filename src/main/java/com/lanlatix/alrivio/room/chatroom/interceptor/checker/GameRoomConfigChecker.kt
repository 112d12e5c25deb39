/*
 * Passes room entry only when lucky game configuration exists for the current room; a miss is
 * logged under the interceptor tag and returned as a failed CheckResult with a reason.
 */
package com.lanlatix.alrivio.room.chatroom.interceptor.checker

import com.lanlatix.alrivio.module.room.data.RoomMicModeInfoUtils
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import app.log.Logger

/**
 * 游戏房配置检查器
 *
 * 校验房间信息中是否有游戏房配置（luckyGameInfo）
 */
class GameRoomConfigChecker : RoomEnterChecker {
    override val description: String = "游戏房配置检查"

    override suspend fun check(): CheckResult {
        // The lucky game service is asked first; the mic mode info map is decoded only when that
        // returns null.
        val luckyGameInfo = wpRoomService().luckyGame.getLuckyGameInfo()
            ?: wpRoomService().micController.getMicModeInfoMap()?.let { 
                RoomMicModeInfoUtils.getModeInfo(it)?.luckyGameInfo 
            }

        return if (luckyGameInfo != null) {
            CheckResult(true)
        } else {
            Logger.log("tag_room_enter_lucky_game_uri_interceptor", "GameRoomConfigChecker: not a game room")
            CheckResult(false, "not a game room")
        }
    }
}
