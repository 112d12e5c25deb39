package com.lanlatix.alrivio.module.room.data

/**
 * 房间模式切换参数
 */
data class SwitchRoomModeParams(
    val targetMicMode: RoomMicMode,
    val ownerLevel: Int?,
    val gameType: Int?,
)
