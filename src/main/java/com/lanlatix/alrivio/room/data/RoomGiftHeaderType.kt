package com.lanlatix.alrivio.room.data

/**
 * Entries carry no explicit value, so reordering them changes their ordinals.
 */
enum class RoomGiftHeaderType {
    // 不能接收亲密度礼物
    CannotReceiveIntimacyGift,
    // CP礼物
    CPGift,
    // 幸运礼物
    LuckyGift,
    TrickGift,
    // 自定义礼物
    CustomGift,
    // 限时礼物
    LimitTimeGift,
    // 幸运奖池礼物
    LuckyJackpotGift,
    // 可升级礼物
    UpgradeableGift,
    EmotionGift
}
