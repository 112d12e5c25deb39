/*
 * Maps integer codes to game types; fromType returns null for unknown codes.
 */
package com.lanlatix.alrivio.brainstorm.data

enum class BrainStormGameType(val type: Int) {
    MATCH(1);

    companion object {
        fun fromType(type: Int): BrainStormGameType? {
            return values().firstOrNull { it.type == type }
        }
    }
}
