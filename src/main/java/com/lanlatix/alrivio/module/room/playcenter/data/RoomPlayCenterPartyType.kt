package com.lanlatix.alrivio.module.room.playcenter.data

/**
 * Parcels store constants by name, so renaming one breaks reading; reordering is harmless.
 */
enum class RoomPlayCenterPartyType {
    RED_PACKET,  // 红包
    MIC_PK,  // 连麦PK
    SINGLE_PK,  // 1v1PK
    TEAM_PK,  // TeamPK
    WEDDING_PRIVILEGE,  // 婚礼特权
    CHAT_MATCH, // 交友匹配
    CP_ACTIVITY_TIMER,
    CP_ACTIVITY_ENTRANCE,
    GAME_PK,  // GamePk
    LUCKY_NUMBER,  // 小游戏 幸运数字
    DICE,  // 骰子
    FINGER_GUESSING,  // 猜拳
    GIFTER_BATTLE // 送礼挑战
}
