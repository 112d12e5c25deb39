package com.lanlatix.alrivio.store.data

/**
 * type holds a fixed code per category (the goods type of a store good and of a backpack good). Reordering
 * the entries changes their ordinal but not this code. Codes from RING on were chosen; the server stand-in
 * uses the same.
 */
enum class StoreGoodType(val type:Int) {
    THEME(0),
    FRAME(1),
    CAR(2),
    RING(3),
    CHAT_BUBBLE(4),
    RED_PACKET_COVER(5),
    RED_PACKET_RAIN_SKIN(6),
    MOMENT_BACKGROUND(7),
    INFORMATION_CARD(8),
    HOME_DYNAMIC(9),
    MIC_VOICEPRINT(10),
    MIC_ANIMATION(11),
    CUSTOM_THEME(12),
    ENTRY_EFFECTS(13),
    OTHER_GOODS(14);

    companion object {
        /** The entry of a goods type code, null for a code this client does not know. */
        fun fromType(type: Int?): StoreGoodType? = entries.firstOrNull { it.type == type }
    }
}
