/*
 * Passes room entry when the current user's level is at least the room level threshold from the
 * lucky game permission manager; otherwise it logs both numbers and returns them as the reason.
 */
package com.lanlatix.alrivio.room.chatroom.interceptor.checker

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import app.log.Logger

/**
 * 用户等级检查器
 *
 * 验证用户是否能进入此游戏房间
 */
class UserLevelChecker : RoomEnterChecker {
    override val description: String = "用户等级检查"

    override suspend fun check(): CheckResult {
        val userInfo = ProfileModule.instance.getSelfUserInfo()
        val userLevel = userInfo?.level ?: 0
        val levelLimit = luckyGamePermissionManager.getRoomLevelThreshold()

        // Equal passes: level 10 against threshold 10 passes, while level 5 fails with
        // "userLevel=5, required=10". A missing profile counts as level 0.
        return if (userLevel >= levelLimit) {
            CheckResult(true)
        } else {
            Logger.log(
                "tag_room_enter_lucky_game_uri_interceptor",
                "UserLevelChecker: userLevel=$userLevel, required=$levelLimit"
            )
            CheckResult(false, "userLevel=$userLevel, required=$levelLimit")
        }
    }
}
