package com.lanlatix.alrivio.module.store.data

/**
 * The kind of level a privilege good asks for (UserGoodInfo.userLevelType; userLevelMin is the level).
 * Codes chosen; the server stand-in uses the same.
 */
enum class GoodsUserLevelType(val type: Int) {
    VIP(1),
    SVIP(2),
    LEVEL(3),
    USER_WEALTH_LEVEL(4),
}
