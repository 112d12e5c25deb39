package com.lanlatix.alrivio.ludo.data

/**
 * type is a var, so changing it alters what fromType matches for every caller.
 */
enum class NetworkType(var type: Int) {
    UNKNOWN(-1),
    HTTP(0),
    SOCKET(1);

    companion object {
        // Falls back to UNKNOWN when the value is null or matches no entry.
        fun fromType(type: Int?): NetworkType {
            return NetworkType.values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
