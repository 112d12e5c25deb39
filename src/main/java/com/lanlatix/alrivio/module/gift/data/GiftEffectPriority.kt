package com.lanlatix.alrivio.module.gift.data

/**
 * Priority of a gift effect in the effect queue (DynamicGiftEffectLayout.buildKey): a higher value plays
 * earlier. Others' gifts are MEDIUM, the user's own MEDIUM_HIGH, big wins and rockets HIGH.
 */
enum class GiftEffectPriority(val value: Int) {
    MEDIUM(1),
    MEDIUM_HIGH(2),
    HIGH(3),
}
