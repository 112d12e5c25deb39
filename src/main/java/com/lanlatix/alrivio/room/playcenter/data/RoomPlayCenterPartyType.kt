package com.lanlatix.alrivio.room.playcenter.data

/**
 * 派对的类型
 */
enum class RoomPlayCenterPartyType {
    /**
     * Constants carry no explicit value, so their names and declaration order are their only
     * identity.
     */
    RED_PACKET, // 红包
    MIC_PK, // PK
    SINGLE_PK, // 单人pk
    TEAM_PK,
    CHAT_MATCH, // 聊天匹配
    CP_ACTIVITY_TIMER,
    CP_ACTIVITY_ENTRANCE,
    GAME_PK // PK模式的游戏
}
