package com.lanlatix.alrivio.room.playcenter.data

/**
 * 游戏类型
 */
enum class RoomPlayCenterGameType {
    /**
     * Constants carry no explicit value, so their names and declaration order are their only
     * identity.
     */
    LUCKY_FRUIT,
    SLOT, // 老虎机拉霸
    ROULETTE, // 轮盘
    SUPER_GIFT, // 超级礼物
    LUDO, // Ludo
    FISHING, // 捕鱼
    TEEN_PATTI,
    NEW_GREEDY,
    GREEDY_PRO
}
