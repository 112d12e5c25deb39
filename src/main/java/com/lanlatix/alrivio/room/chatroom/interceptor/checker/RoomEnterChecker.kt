package com.lanlatix.alrivio.room.chatroom.interceptor.checker

/**
 * 房间入场校验器接口
 */
interface RoomEnterChecker {
    /**
     * 执行校验
     *
     * @return 校验结果，true 表示通过，false 表示失败
     */
    suspend fun check(): CheckResult

    /**
     * 校验器描述
     */
    val description: String
}
