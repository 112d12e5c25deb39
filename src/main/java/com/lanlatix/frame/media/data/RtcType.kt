package com.lanlatix.frame.media.data

/**
 * The RTC engine of a room or call. [type] is the server's id; the ids are bits, so the app can
 * tell the server every engine it supports in one mask (MediaManager.getRtcTypes).
 */
enum class RtcType(val type: Int) {
    AGORA_RTC(1),
    T_RTC(2),
    VOLC_RTC(4),
    ZEGO_RTC(8);

    companion object {
        /** The engine of [type]; an unknown id falls back to Agora, the first engine. */
        @JvmStatic
        fun getTypeById(type: Int?): RtcType = entries.firstOrNull { it.type == type } ?: AGORA_RTC

        @JvmStatic
        fun fromValue(type: Int?): RtcType = getTypeById(type)
    }
}
