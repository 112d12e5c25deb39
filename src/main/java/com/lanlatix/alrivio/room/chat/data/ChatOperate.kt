package com.lanlatix.alrivio.room.chat.data

/**
 * op is the integer code for each chat operation.
 */
enum class ChatOperate(val op: Int) {
    ROOM_OPEN(0),   // 解除房间禁麦
    ROOM_CLOSE(1),  // 房间禁麦
    USER_MUTE(2),   // 对指定人禁聊
    USER_UN_MUTE(3), // 解除指定人聊天
    GET_STATUS(4),  // 获取当前房间禁麦状态
    OPEN_FOR_MIC_USER_AND_ADMIN(5), // chat open to users on the seats and admins only (code chosen)
    ;

    companion object {
        /** The operation a status code (the room's textSwitchValue) stands for; null for an unknown code. */
        fun fromValue(op: Int): ChatOperate? = entries.firstOrNull { it.op == op }
    }
}
